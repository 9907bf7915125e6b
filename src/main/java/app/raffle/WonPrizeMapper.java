/*
 * Converts a stored won-prize template into a WonPrizeTemplate, copying its text fields and
 * mapping its images through ActionUtils.
 */
package app.raffle;

import app.helpers.ActionUtils;
import app.prize.WonPrizeTemplate;
import collections.CollectionOps;
import collections.CollectionsKt2;
import de.tellanex.core.data.common.android.firestore.FirestoreImage;
import de.tellanex.core.data.raffle.android.model.FirestoreWonPrizeTemplate;
import images.CouponImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WonPrizeMapper {
    public final ActionUtils imageMapper;

    public WonPrizeMapper(ActionUtils imageMapper) {
        this.imageMapper = imageMapper;
    }

    /**
     * Copies uuid, title, subtitle, description and templateId unchanged. The main image comes
     * from the first source image, and the image list maps every source image in order. The first
     * list entry and the main image are therefore built from the same source image.
     */
    public WonPrizeTemplate toPrize(FirestoreWonPrizeTemplate firestoreWonPrizeTemplate) {
        String uuid = firestoreWonPrizeTemplate.getUuid();
        String title = firestoreWonPrizeTemplate.getTitle();
        String subtitle = firestoreWonPrizeTemplate.getSubtitle();
        String description = firestoreWonPrizeTemplate.getDescription();

        FirestoreImage firstOrNull = CollectionOps.firstOrNull(firestoreWonPrizeTemplate.getImages());
        this.imageMapper.getClass();
        CouponImage image = ActionUtils.toImageWrapper(firstOrNull);
        List<FirestoreImage> images = firestoreWonPrizeTemplate.getImages();

        // The result list is presized from the image count through collectionSizeOrDefault, with
        // 10 as the fallback argument.
        ArrayList arrayList = new ArrayList(CollectionsKt2.collectionSizeOrDefault(images, 10));

        Iterator<FirestoreImage> it = images.iterator();
        while (it.hasNext()) {
            arrayList.add(ActionUtils.toImageWrapper(it.next()));
        }

        String templateId = firestoreWonPrizeTemplate.getTemplateId();

        WonPrizeTemplate wonPrizeTemplate =
                new WonPrizeTemplate(uuid, title, subtitle, description, image,
                        arrayList, templateId);
        return wonPrizeTemplate;
    }
}

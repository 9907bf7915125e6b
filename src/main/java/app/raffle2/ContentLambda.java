/*
 * A composable content lambda that renders its RaffleRepository through ComparatorUtils.render,
 * with its behaviour picked by an integer variant fixed at construction. Variants 0 through 6 all
 * render the same way with no modifier, and any other value fills the maximum size. Every variant
 * skips rendering when the change flags show no new input and the composer is skipping.
 */
package app.raffle2;

import app.compare.ComparatorUtils;
import app.compose.Composer;
import app.functions.Function2;
import app.kotlin.Unit;
import app.layout.ModifierUtils;
import app.material.RaffleRepository;
import app.modifier.ModifierCompanion;

public final class ContentLambda implements Function2 {
    public final int variant;
    public final RaffleRepository content;

    /**
     * The constructor takes the repository first and the variant second, the reverse of the field
     * order.
     */
    public ContentLambda(RaffleRepository raffleRepository, int i) {
        this.variant = i;
        this.content = raffleRepository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        RaffleRepository raffleRepository = this.content;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // The call is skipped only when the low two bits of the flags equal 2 and the
                // composer is skipping. For example, flags of 6 give 6 & 3 = 2, so a skipping
                // composer jumps to the group end. Flags of 5 give 1, so the content always
                // renders.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.isSkipping()) {
                    ComparatorUtils.render(raffleRepository, null, composer, 6, 2);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.isSkipping()) {
                    ComparatorUtils.render(raffleRepository, null, composer2, 6, 2);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.isSkipping()) {
                    ComparatorUtils.render(raffleRepository, null, composer3, 6, 2);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.isSkipping()) {
                    ComparatorUtils.render(raffleRepository, null, composer4, 6, 2);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer5.isSkipping()) {
                    ComparatorUtils.render(raffleRepository, null, composer5, 6, 2);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer6.isSkipping()) {
                    ComparatorUtils.render(raffleRepository, null, composer6, 6, 2);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer7.isSkipping()) {
                    ComparatorUtils.render(raffleRepository, null, composer7, 6, 2);
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            // Reached for any variant outside 0 to 6, negatives included. It adds fillMaxSize and
            // passes 0 instead of 2 as the last argument.
            default:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer8.isSkipping()) {
                    ComparatorUtils.render(raffleRepository, ModifierUtils.fillMaxSize(ModifierCompanion.INSTANCE), composer8, 6, 0);
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit;
        }
    }
}

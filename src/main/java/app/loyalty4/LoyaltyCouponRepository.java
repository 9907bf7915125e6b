/*
 * Coupon repository built on a Firestore client. couponDocument builds the path to one user's
 * coupon collection. observeCoupons and updateStatus hand off to static helpers in
 * LoyaltyCouponsKt and pass this instance, so those helpers can reach the stored Firestore client
 * and mappers.
 */
package app.loyalty4;

import com.google.firebase.firestore.FirebaseFirestore;
import coupons.CouponRepository;
import com.google.firebase.functions.FirebaseFunctions;
import app.coupon.mapping.CouponMapper;
import app.coupon.mapping.StatusMapper;
import com.google.firebase.firestore.CollectionReference;

public final class LoyaltyCouponRepository
        implements CouponRepository
{
    public final FirebaseFirestore firestore;
    public final FirebaseFunctions auth;
    public final CouponMapper cacheSource;
    public final StatusMapper preferences;

    public LoyaltyCouponRepository(
            FirebaseFirestore firestore,
            FirebaseFunctions auth,
            CouponMapper cacheSource,
            StatusMapper preferences
    )
    {
        this.firestore = firestore;
        this.auth = auth;
        this.cacheSource = cacheSource;
        this.preferences = preferences;
    }

    /**
     * The path is users_loyalty/{userId}/user-loyalty/, then a fixed document, then its coupon
     * subcollection. The result is a collection, so callers add .document(id) to reach one coupon,
     * as CouponStatusUpdate does.
     */
    public final CollectionReference couponDocument(String userId)
    {
        return firestore
                .collection("users_loyalty")
                .document(userId)
                .collection("user-loyalty")
                .document("PENNY")
                .collection("user-loyalty-penny-coupons");
    }

    @Override
    public kotlinx.coroutines.flow.Flow observeCoupons()
    {
        return LoyaltyCouponsKt.observeCoupons(this);
    }

    @Override
    public Object updateStatus(String couponId, app.coupon.model.CouponState state, kotlin.coroutines.Continuation continuation)
    {
        return LoyaltyCouponsKt.updateStatus(this, couponId, state, continuation);
    }
}

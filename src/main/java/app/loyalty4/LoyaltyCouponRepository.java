package app.loyalty4;

import com.google.firebase.firestore.FirebaseFirestore;
import coupons.CouponRepository;
import account.AccountProvider;
import app.coupon.mapping.CouponMapper;
import app.coupon.mapping.CouponSettings;
import firestore.CollectionRef;

public final class LoyaltyCouponRepository
        implements CouponRepository
{
    public final FirebaseFirestore firestore;
    public final AccountProvider auth;
    public final CouponMapper cacheSource;
    public final CouponSettings preferences;

    public LoyaltyCouponRepository(
            FirebaseFirestore firestore,
            AccountProvider auth,
            CouponMapper cacheSource,
            CouponSettings preferences
    )
    {
        this.firestore = firestore;
        this.auth = auth;
        this.cacheSource = cacheSource;
        this.preferences = preferences;
    }

    /**
     * Despite its name, this returns the coupon collection under the user's loyalty path, not a
     * single document.
     */
    public final CollectionRef couponDocument(String userId)
    {
        return firestore
                .a("users_loyalty")
                .document(userId)
                .collection("user-loyalty")
                .document("PENNY")
                .collection("user-loyalty-penny-coupons");
    }
}

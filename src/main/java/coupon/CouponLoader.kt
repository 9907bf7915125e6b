/*
 * Supplies a coupon code and a final code. Each is read first from a preferences data store and
 * computed through the storage effects with database only when nothing is stored yet. resolveCode
 * calls loadCouponCode, so the first resolveCode call may load and cache a coupon code before it
 * resolves and stores the final code. queryCached only forwards to its effect.
 */
package coupon

import analytics.MeasurementFactory
import androidx.appcompat.widget.h1_2
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.json.JSONObject
import storage.code
import storage.couponCode
import storage.dataStoreOf
import storage.loadCodeEffect
import storage.queryCachedEffect
import storage.resolveCodeEffect

class CouponLoader(
  private val database: h1_2,
  private val settings: MeasurementFactory,
) {
  suspend fun loadCouponCode(): String? {
    val currentCoupon = settings.context.dataStoreOf().data.map {
      it.couponCode
    }.first()

    // A stored coupon code short-circuits the lookup entirely.
    if (currentCoupon != null) {
      return currentCoupon
    }

    val code = loadCodeEffect(database)

    // Cache the freshly loaded code so later calls skip the lookup
    settings.context.dataStoreOf().edit {
      it.couponCode = code
    }

    return code
  }

  suspend fun queryCached(
    featureVersion: String,
  ): JSONObject? {
    return queryCachedEffect(
      database = database,
      featureVersion = featureVersion,
    )
  }

  suspend fun resolveCode(): String {
    val currentCoupon = settings.context.dataStoreOf().data.map {
      it.code
    }.first()

    if (currentCoupon != null) {
      return currentCoupon
    }

    // This call can itself load and persist a coupon code before the final code is resolved from
    // it.
    val couponCode = loadCouponCode()
    val code = resolveCodeEffect(
      database = database,
      couponCode = couponCode,
    )

    settings.context.dataStoreOf().edit {
      // clear() drops every stored preference, including any couponCode cached by loadCouponCode,
      // so only code is left afterwards.
      it.clear()
      it.code = code
    }

    return code
  }
}

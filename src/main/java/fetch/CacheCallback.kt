/*
 * One object acts both as an OkHttp Callback that resumes the continuation in target and as a
 * one-argument function whose behavior depends on kind. Kind 0 cancels the Call held in source.
 * Kind 1 and all other kinds pass an image URL and a fresh MemoryCacheKey to a two-argument
 * function.
 */
package fetch

import Jh.n_2
import cache.MemoryCacheKey
import coupons.Coupon
import app.catalog.model.Image2
import kotlinx.coroutines.CancellableContinuation
import media.CouponImage
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import w0.R0_2
import java.io.IOException

class CacheCallback(val kind: Int, val source: Any?, val target: Any?) :
    Callback,
    (Any?) -> Any? {

    override fun onFailure(call: Call, e: IOException) {
        // A failure on a call that was already cancelled leaves the continuation alone.
        if (!call.isCanceled()) {
            (target as CancellableContinuation<Response>).resumeWith(Result.failure(e))
        }
    }

    override fun onResponse(call: Call, response: Response) {
        (target as CancellableContinuation<Response>).resumeWith(Result.success(response))
    }

    /**
     * Any kind other than 0 or 1 takes the else branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // runCatching swallows any exception thrown by cancel.
            runCatching<Any?> {
                (source as Call).cancel()
            }
            Unit
        }

        1 -> {
            val translationX = (p1 as MemoryCacheKey).key
            val listing = n_2.h1((target as Coupon).images)
            (source as Function2<String, MemoryCacheKey, Unit>)((listing as CouponImage).url, MemoryCacheKey(translationX))
            Unit
        }

        else -> {
            val translationX = (p1 as MemoryCacheKey).key
            // If the holder's value is null, the callback is not called.
            val translationY = (source as R0_2).value as Image2?
            if (translationY != null) {
                (target as Function2<String, MemoryCacheKey, Unit>)(translationY.url, MemoryCacheKey(translationX))
            }
            Unit
        }
    }
}

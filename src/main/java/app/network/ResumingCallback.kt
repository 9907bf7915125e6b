/*
 * Resumes one cancellable continuation from either an OkHttp callback or a Play Services success
 * listener: responses and success values resume it normally, and IO failures resume it with the
 * exception.
 */
package app.network

import com.google.android.gms.tasks.OnSuccessListener
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class ResumingCallback(val continuation: CancellableContinuation<Any?>) :
    Callback, OnSuccessListener<Any?> {

    override fun onFailure(call: Call, e: IOException) {
        // A failure that arrives after cancellation is dropped, because the cancellation has
        // already ended the wait.
        if (this.continuation.isCancelled) {
            return
        }
        this.continuation.resumeWith(Result.failure(e))
    }

    override fun onResponse(call: Call, response: Response) {
        this.continuation.resumeWith(Result.success(response))
    }

    override fun onSuccess(result: Any?) {
        this.continuation.resumeWith(Result.success(result))
    }
}

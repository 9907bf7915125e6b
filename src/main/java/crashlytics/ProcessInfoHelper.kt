/*
 * Builds U_2 process records through the i_2 builder and filters Crashlytics logcat output.
 * createProcessDetails makes one record from values passed in. getSameUidProcesses asks
 * ActivityManager for running processes and maps each one that shares the app's uid. The log
 * helpers all check isLoggable under the "FirebaseCrashlytics" tag.
 */
package crashlytics

import D3.i_2
import Jh.n_2
import android.app.ActivityManager
import android.content.Context
import android.util.Log
import i8.U_2

object ProcessInfoHelper {

    @JvmStatic
    fun createProcessDetails(pid: Int, importance: Int, flags: Int, processName: String): U_2 {

        val copy = i_2().apply {
            this.a = processName
            this.b = pid
            // If bit 4 of flags is set, importance is stored as 0. For example, flags=5 with
            // importance=100 gives c=0, while flags=1 gives c=100.
            this.c = if ((flags and 4) != 0) 0 else importance
            this.d = false
        }

        return copy.h()
    }

    @JvmStatic
    fun getSameUidProcesses(context: Context): ArrayList<U_2> {

        val uid = context.applicationInfo.uid
        val name = context.applicationInfo.processName

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list becomes an empty list, so the result is
        // an empty ArrayList.
        val processes = activityManager?.runningAppProcesses ?: emptyList()

        return n_2.f1(processes).filter { it.uid == uid }.mapTo(ArrayList()) { process ->
            i_2().apply {
                // A single process without a name throws and aborts the whole mapping.
                a = process.processName ?: throw NullPointerException("Null processName")
                b = process.pid
                c = process.importance
                // Only processes whose name equals the app's own processName are flagged true.
                d = (process.processName == name)
            }.h()
        }
    }

    /**
     * INFO, WARN and higher always pass; DEBUG and VERBOSE pass only when the tag is enabled for
     * that level.
     */
    fun isLoggable(logLevel: Int): Boolean =
        logLevel >= Log.INFO || Log.isLoggable("FirebaseCrashlytics", logLevel)

    fun logDebug(log: String?) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", log, null)
        }
    }

    fun logVerbose(log: String?) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", log, null)
        }
    }

    fun logWarning(log: String?, e: Exception?) {
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", log, e)
        }
    }
}

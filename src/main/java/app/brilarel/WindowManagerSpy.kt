/*
 * Three shared lambdas give reflective access to android.view.WindowManagerGlobal: the class, its
 * getInstance() result, and its mViews field made accessible. Kinds 0 and 2 start from
 * WindowManagerReflection.windowManagerClass.value and use safe calls, so they return null when
 * that value is null.
 */
package app.brilarel

import actions.ClickAction
import android.util.Log
import kotlin.jvm.internal.Lambda

// Lazy initializers for reflective access to android.view.WindowManagerGlobal; kind picks the value produced.
class WindowManagerSpy(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), ClickAction<Any?> {
    companion object {
        @JvmField
        val globalClass = WindowManagerSpy(0, 1)
        @JvmField
        val globalInstance = WindowManagerSpy(0, 2)
        @JvmField
        val viewsField = WindowManagerSpy(0, 0)
    }

    /**
     * Any kind other than 0 or 1 takes the getInstance branch, not just 2.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // setAccessible is needed because the mViews field is read from outside its class.
            0 -> WindowManagerReflection.windowManagerClass.value
                ?.getDeclaredField("mViews")
                ?.apply { isAccessible = true }
            // A missing class is logged as a warning and becomes null instead of throwing.
            1 -> try {
                Class.forName("android.view.WindowManagerGlobal")
            } catch (t: Throwable) {
                Log.w("WindowManagerSpy", t)
                null
            }
            else -> WindowManagerReflection.windowManagerClass.value
                ?.getMethod("getInstance")
                ?.invoke(null)
        }
    }
}

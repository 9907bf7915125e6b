/*
 * Click action whose argument order picks its behavior. With (value, context) it stores value in
 * OssLicensesMenuActivity.x0 and then starts that activity. With (context, value) it opens value
 * as a URL in a Custom Tab whose toolbar color is forced opaque.
 */
package app.legal

import R1.h
import S0.a_2
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity

class ExternalLinkAction private constructor(
    private val kind: Int,
    private val context: Context,
    private val value: String
) : () -> Unit {

    constructor(context: Context, value: String) : this(1, context, value)

    constructor(value: String, context: Context) : this(0, context, value)

    override fun invoke() {
        when (kind) {
            0 -> {
                OssLicensesMenuActivity.x0 = value
                // No FLAG_ACTIVITY_NEW_TASK is added, so context needs to be one that can start
                // activities on its own, such as an Activity.
                val intent = Intent(context, OssLicensesMenuActivity::class.java)
                context.startActivity(intent)
            }
            else -> {
                val color = h.getColor(context, 2131034740)
                val builder = a_2()
                val bundle = Bundle()
                // Setting the top byte makes the color fully opaque, e.g. 0x00336699 becomes
                // 0xFF336699, stored under the Custom Tabs toolbar-color extra.
                bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color or 0xFF000000.toInt())
                builder.e = bundle
                val customTabs = builder.e()
                // Any exception while opening the URL is caught and passed to A6.a_2.C, so invoke
                // does not throw for it.
                try {
                    customTabs.r(context, Uri.parse(value))
                } catch (e: Exception) {
                    A6.a_2.C("Could not open Chrome custom tab for URL $value", e)
                }
            }
        }
    }
}

/*
 * Groups Compose helpers, a label and an image row, with two blocking lookups. The emoji font
 * lookup scans content providers answering the emoji font action, takes the first system one,
 * gathers its signing certificates and builds a font request. The event query hands work to an
 * executor and waits on a latch for its callback.
 */
package emoji.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.os.Build
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import gallery.ImageRowContent
import theme.Dimens
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

object EmojiUtils
{
    @Composable
    fun emojiLabel(text: String, modifier: Modifier = Modifier) {
        ca.c_2.l(modifier) {
            Text(text)
        }
    }

    fun createFontProvider(context: Context): x2.q_2? {
        // Both branches build a helper with the same argument 21; API 28 and newer get the x2.c_2
        // subtype.
        val instance: Pb.e_2 = if (Build.VERSION.SDK_INT >= 28) {
            x2.c_2(21)
        } else {
            Pb.e_2(21)
        }
        val packageManager: PackageManager = context.getPackageManager()
        D.e_2.z(packageManager, "Package manager required to locate emoji font provider")
        val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
        var it: ProviderInfo? = null
        for (resolveInfo:ResolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
            val providerInfo = resolveInfo.providerInfo
            if (providerInfo != null) {
                val applicationInfo: ApplicationInfo? = providerInfo.applicationInfo
                // Only providers that ship with the system image are accepted.
                if (applicationInfo != null && applicationInfo.flags and 1 == 1) {
                    it = providerInfo
                    break
                }
            }
        }
        val fontRequest: B.c_2? = if (it != null) {
            try {
                val authority: String? = it.authority
                val packageName: String = it.packageName
                // Every signature of the provider package goes, in returned order, into one
                // certificate set; a package that has vanished throws NameNotFoundException.
                val packageInfo: Array<Signature> = instance.m(packageManager, packageName)
                val arrayList: MutableList<ByteArray> = arrayListOf()
                for (signature in packageInfo) {
                    arrayList.add(signature.toByteArray())
                }
                B.c_2(
                    authority,
                    Collections.singletonList(arrayList),
                    packageName, "emojicompat-emoji-font"
                )
            } catch (e: PackageManager.NameNotFoundException) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                null
            }
        } else {
            null
        }
        // Null when no system provider matched or its package could not be read.
        return fontRequest?.let { x2.q_2(x2.p_2(context, it)) }
    }

    @Composable
    fun imageGallery(images: hi.b_2, modifier: Modifier, contentPadding: PaddingValues) {
        // The content lambda is rebuilt only when images changes.
        val content = remember(images) { ImageRowContent(images, 1) }
        LazyRow(
            modifier = modifier,
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            content = content,
        )
    }

    fun queryHistoricalEvents(events: List<e4.d_2>, strategy: String, extensionApi: e4.g_2): Int {
        return try {
            val countDownLatch = CountDownLatch(1)
            var matchCount = 0
            val requests = events.toTypedArray()
            // Only the exact, case-sensitive string "ordered" passes true; any other strategy
            // passes false.
            val ordered = strategy == "ordered"
            val eventHistoryAsync = v4.g_2.l.j
            // With no event history, nothing counts the latch down, so the call waits the full
            // second and returns 0.
            if (eventHistoryAsync != null) {
                val queryEventHistoryTask = w4.a_2(requests, ordered, eventHistoryAsync) { result ->
                    matchCount = result
                    countDownLatch.countDown()
                }
                ((eventHistoryAsync.c as Lazy<*>).value as ExecutorService).submit(queryEventHistoryTask)
            }
            // The result is read after at most one second, whether or not the query finished.
            countDownLatch.await(1000, TimeUnit.MILLISECONDS)
            // Holds the callback's count if it ran before the wait ended, otherwise 0.
            matchCount
        } catch (e: Exception) {
            N9.x_2.S(
                "LaunchRulesEngine",
                "historicalEventsQuerying", "Unable to retrieve historical events, caused by the exception: " + e.getLocalizedMessage()
            )
            0
        }
    }
}

/*
 * Turns message, button and text models into display widgets, checking the required colors and
 * text as it goes, and turns a coupon into a two-entry parameter map. It also parses a
 * reporting-settings JSON object, with defaults for absent keys, and writes a GIF drawable's raw
 * bytes to a file. It points a media retriever at an asset descriptor and builds an input-stream
 * fetcher from a registry. The companion functions are stateless apart from the float table held
 * in FloatCacheHolder. On an instance, only the digester choice depends on kind, and several
 * lifecycle hooks do nothing.
 */
package app.content

import messaging.ButtonModel
import messaging.MessageModel
import messaging.TextModel
import tables.FloatCacheHolder
import storage.Settings
import androidx.datastore.core.CorruptionException
import app.datastore3.Releasable
import app.raffle.ui2.ExceptionLimit
import app.util.ParcelComposeUtils
import android.content.res.AssetFileDescriptor
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.Log
import display.ButtonContent
import display.ButtonWidget
import display.TextContent
import encoding.Decoder
import encoding.Options
import digesting.Digester
import maps.Bundle2
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import engine.CacheOptions
import engine.Resource
import engine.Sink
import hashing.DigestWriter
import reportsettings.SettingsSource
import loading.Fetcher
import loading.InputStreamType
import loading.Loader
import loading.Registry
import org.json.JSONObject
import media.Encoder
import transcoding.Transcoder
import tuples.Pair2
import events.Event
import events.Listener
import gif.GifDrawable
import gifio.GifWriter
import mapping.CouponMapper
import streams.StreamFetcher

/**
 * The kind value is read only by createDigester, so every other override behaves the same for any
 * kind.
 */
class CompositeHandler(val kind: Int) : Settings, Digester, Transcoder, SettingsSource, Loader, Encoder, Releasable, Decoder, Listener {
    companion object {

        // Lazily allocates the shared 91-entry table on first access.
        @JvmStatic
        val floatBuffer: FloatArray
            get() {
                // The array is kept in FloatCacheHolder rather than here, so every caller gets the
                // same instance and sees writes made through it by others.
                var cache = FloatCacheHolder.cache
                if (cache == null) {
                    cache = FloatArray(91)
                    FloatCacheHolder.cache = cache
                }
                return cache
            }

        @JvmStatic
        fun buildCouponParams(coupon: coupons.Coupon): Bundle2 {
            // The map has exactly two entries, coupon_id and coupon_name, taken from the coupon
            // and its details.
            return ParcelComposeUtils.immutableMapOf (
                Pair2("coupon_id", coupon.id),
                Pair2("coupon_name", coupon.details.name),
            )
        }

        @JvmStatic
        fun buildButtonModel(message: MessageModel, buttonModel: ButtonModel): ButtonWidget {
            val titleBuilder = newTitleBuilder(message)
            // A button equal to ButtonModel.none() leaves the content unset, so the widget carries
            // only the title, which may itself be null.
            if (buttonModel != ButtonModel.none()) {
                // Empty strings are turned into null here, so the require checks below reject a
                // missing color and an empty one alike.
                val color = if (!TextUtils.isEmpty(buttonModel.color)) buttonModel.color else null
                var textContent: TextContent? = null
                if (buttonModel.hasText()) {
                    val textModel = buttonModel.text
                    val text = if (!TextUtils.isEmpty(textModel.text)) textModel.text else null
                    val textColor = if (!TextUtils.isEmpty(textModel.color)) textModel.color else null
                    // A text model without a color throws IllegalArgumentException, but null or
                    // empty text is allowed and passed on as null.
                    require(
                        !(
                                TextUtils.isEmpty(
                                    textColor
                                )
                                )
                    ) { "Text model must have a color" }
                    textContent = TextContent(text, textColor)
                }
                require(
                    !(
                            TextUtils.isEmpty(
                                color
                            )
                            )
                ) { "Button model must have a color" }
                // If the button has no text, textContent is still null and this throws, so any
                // button other than none needs both a color and text.
                requireNotNull(textContent) { "Button model must have text" }
                titleBuilder.content = ButtonContent(textContent, color)
            }
            return ButtonWidget(titleBuilder.name as String?, titleBuilder.content as ButtonContent?)
        }

        @JvmStatic
        fun buildTextModel(textModel: TextModel): TextContent {
            val color = if (!TextUtils.isEmpty(textModel.color)) textModel.color else null
            val text = if (!TextUtils.isEmpty(textModel.text)) textModel.text else null
            require(
                !(
                        TextUtils.isEmpty(
                            color
                        )
                        )
            ) { "Text model must have a color" }
            return TextContent(text, color)
        }

        @JvmStatic
        fun newTitleBuilder(message: MessageModel): navigation.NavDeepLinkSpec {
            val titleBuilder = navigation.NavDeepLinkSpec(17, false)
            // The name stays unset when the title is null or empty, and the widget built later
            // then gets a null title.
            if (!TextUtils.isEmpty(message.title)) {
                val title = message.title
                if (!TextUtils.isEmpty(title)) titleBuilder.name = title
            }
            return titleBuilder
        }
    }

    override val label: String?
        get() = null

    override fun reset() {}
    override fun createDigester(): Any {
        // Kind 11 yields a Sink. Any other value yields a SHA-256 DigestWriter, and a missing
        // algorithm is rethrown unchecked.
        when (kind) {
            11 -> return Sink()
            else -> try {
                return DigestWriter(MessageDigest.getInstance("SHA-256"))
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
        }
    }

    override fun recoverFrom(corruptionException: CorruptionException): Any? {
        // Corrupted data is rethrown rather than replaced with defaults, so the read that hit it
        // fails.
        throw corruptionException
    }

    override val isEnabled: Boolean
        get() = true

    override fun onEvent(event: Event) {}

    /**
     * The priority is 1 whatever the options are.
     */
    override fun getPriority(options: Options): Int {
        return 1
    }

    override fun parseSettings(couponMapper: CouponMapper, jsonObject: JSONObject): reportsettings.Settings {
        // The version is read but its value is discarded.
        jsonObject.optInt("settings_version", 0)
        val cacheDuration = jsonObject.optInt("cache_duration", 3600)
        val uploadRate = jsonObject.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = jsonObject.optDouble("on_demand_backoff_base", 1.2)
        val backoffDuration = jsonObject.optInt("on_demand_backoff_step_duration_seconds", 60)
        val eventLimit: ExceptionLimit
        // Without a session object, the limit falls back to 8, because an empty JSONObject has no
        // such key.
        if (jsonObject.has("session")) {
            val sessionJson = jsonObject.getJSONObject("session")
            eventLimit = ExceptionLimit(sessionJson.optInt("max_custom_exception_events", 8))
        } else {
            eventLimit = ExceptionLimit(
                JSONObject().optInt(
                    "max_custom_exception_events",
                    8
                )
            )
        }
        // Unlike the other keys, a missing features object makes getJSONObject throw
        // JSONException, which ends the parse.
        val featuresJson = jsonObject.getJSONObject("features")
        val reportingEnabled = featuresJson.optBoolean("collect_reports", true)
        val anrEnabled = featuresJson.optBoolean("collect_anrs", false)
        val buildIdEnabled = featuresJson.optBoolean("collect_build_ids", false)
        val cacheOptions = CacheOptions(reportingEnabled, anrEnabled, buildIdEnabled)
        // Without expires_at and with the default cache_duration of 3600, the expiry is now plus
        // 3,600,000 ms. The 1000L factor widens the product to Long before it is added.
        val expiresAt =
            if (jsonObject.has("expires_at")) jsonObject.optLong("expires_at") else System.currentTimeMillis() + cacheDuration * 1000L
        return reportsettings.Settings(
            expiresAt,
            eventLimit,
            cacheOptions,
            uploadRate,
            backoffBase,
            backoffDuration
        )
    }

    override fun writeGif(resource: Any, file: File, options: Options): Boolean {
        // Casting with as throws ClassCastException if the resource does not hold a GifDrawable,
        // and that exception is not caught below.
        val resource2 = resource as Resource<*>
        val drawable = resource2.get() as GifDrawable
        var success: Boolean
        try {
            // A read-only view has its own position, so writing it out does not move the position
            // of the drawable's source buffer.
            GifWriter.write(
                drawable.state.frameLoader.source.data.asReadOnlyBuffer(),
                file
            )
            success = true
        } catch (e: IOException) {
            // Level 5 is Log.WARN, so the failure is logged only when warnings are enabled for the
            // GifEncoder tag, and false is returned either way.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            success = false
        }
        return success
    }

    override fun setSource(retriever: MediaMetadataRetriever, obj: Any) {
        val afd = obj as AssetFileDescriptor
        // The offset and length limit the retriever to the asset's slice of a file descriptor that
        // may hold other data.
        retriever.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    override fun flush(event: Event) {
        // The event runs at once on the calling thread, with no queuing.
        event.execute()
    }

    override fun onProgress(progress: Long, max: String?) {}

    override fun createFetcher(registry: Registry): Fetcher? {
        // The fetcher wraps whichever loader the registry holds for turning InputStreamType into
        // InputStream.
        return StreamFetcher(
            registry.getLoader(
                InputStreamType::class.java, InputStream::class.java
            )
        )
    }

    override fun shutdown() {}
}

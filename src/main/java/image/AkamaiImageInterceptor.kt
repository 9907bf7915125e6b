/*
 * Rewrites requests whose data is an AkamaiImage, then hands every request to chain.b, passing
 * other requests through unchanged. For a URI that matches the pattern, it adds webp output, a
 * quality taken from the image's mode and the current tab, and a fit size when both dimensions are
 * known. Automatic quality on the Mobile tab also sets a Save-Data header.
 */
package image

import de.tellanex.core.domain.config.image.ImageQuality
import navigation.NavDeepLinkSpec
import settings.ImageSettings

class AkamaiImageInterceptor(
    private val settings: ImageSettings,
    private val networkStatus: NavDeepLinkSpec,
) : U3.j_2 {

    /**
     * Read once on first use and kept for the lifetime of this instance, so later changes in its
     * source are not seen here.
     */
    private val imageQuality: ImageQuality? by lazy { networkStatus.imageQuality() }

    override suspend fun a(chain: U3.l_2): Any {
        var request = chain.d
        val data = request.b
        if (data is AkamaiImage) {
            val updated = Z3.i_2.a(request)

            // Resolve requested size
            val (width, height) = when (data.size) {
                is AkamaiImage.ImageSize.Scaled -> {
                    val chainSize = chain.e
                    // A -1 dimension becomes null. For example, 300 by -1 gives (300, null), so
                    // the fit parameter below is skipped.
                    val w = (chainSize.a as? a4.a_2)?.b?.takeIf { it > -1 }
                    val h = (chainSize.b as? a4.a_2)?.b?.takeIf { it > -1 }
                    Pair(w, h)
                }
                AkamaiImage.ImageSize.Original -> Pair(null, null)
            }

            // Resolve quality
            val quality = when (val qualityMode = data.quality) {
                is AkamaiImage.QualityMode.Auto -> {
                    if (settings.currentTab() == CouponTab.Mobile) {
                        // Without a quality config, the Mobile tab falls back to 30 and every
                        // other tab to 50.
                        imageQuality?.mobile ?: 30
                    } else {
                        imageQuality?.wifi ?: 50
                    }
                }
                is AkamaiImage.QualityMode.Fixed -> qualityMode.quality.coerceIn(0, 100)
            }

            // Construct Akamai URL
            val originalUrl = data.uri
            // Only URLs that match the pattern get the extra parameters. For example, a 300 by 200
            // size at quality 30 adds output-quality 30 and fit around|300:200.
            val newUrl = if (AkamaiImageUrls.imageUrlPattern.matches(originalUrl)) {
                val builder = Ri.p_2().apply { g(null, originalUrl) }.c().f()
                builder.b("output-format", "webp")
                builder.b("output-quality", quality.toString())
                if (width != null && height != null) {
                    builder.b("fit", "around|$width:$height")
                }
                builder.c()
            } else {
                Ri.p_2().apply { g(null, originalUrl) }.c()
            }

            // Log transformation
            val logger = K3.g_2.c
            val msg = "Converted to Akamai image url: $newUrl"
            if ((logger.b as K3.d_2).a <= K3.h.Verbose) {
                logger.F(K3.h.Verbose, "", msg, null)
            }

            updated.c = newUrl

            // Add Save-Data header if needed
            if (data.quality == AkamaiImage.QualityMode.Auto && settings.currentTab() == CouponTab.Mobile) {
                // The header set is created and stored on the request only when it is absent.
                val headers = updated.o
                    ?: C.X_2(1).also { updated.o = it }
                headers.a("Save-Data", "on")
            }

            // Replaces the original, so the call below uses the rewritten URL and headers.
            request = updated.a()
        }
        return chain.b(request)
    }
}

/*
 * Renders raffle promotion cards in Compose from a PromoTemplate. drawTemplateCard is the shared
 * builder: it paints a rounded gradient card, lays the two corner images behind everything, then
 * stacks the logo, an optional badge label, a centered title and whatever slot content the caller
 * passes. drawPlayableTemplate fills that slot with a play button, while drawSideTemplate passes
 * no slot and only picks which not-playable title to show. Hex color strings that fail to parse
 * fall back to white text or a transparent gradient. In inspection mode the corner images become
 * placeholders instead of remote loads.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.prize.BackgroundColors
import app.prize.ButtonStyle
import app.prize.PromoBadgeTemplate
import app.prize.PromoTemplate
import app.prize.Style
import app.prize.ButtonTemplate
import app.theme.AppColors
import app.theme.AppDimens
import app.colors.parseColor as parseHexColor
import app.image.CouponImage
import coil.compose.AsyncImage
import emoji.ui.EmojiChipHost
import image.AkamaiImage
import app.components.PlaceholderImage

object RaffleBannerComposables {

    val bannerHeight: Float = 47f

    private val obj = PromoTemplate(
        "Jetzt einen von 200.000 Coca-Cola Sofortgewinnen erspielen!",
        "Nächste Chance auf einen von 200.000 Sofortgewinnen ab morgen früh!",
        "Danke für deine Teilnahme am Gewinnspiel!",
        CouponImage("https://images.example/imgs/raffle/campaign-2022/container/campaignlogo/horizontal.png"),
        null,
        PromoBadgeTemplate("Jetzt neu !", CouponImage("https://images.example/imgs/raffle/campaign-2022/container/promo_badge_image.png")),
        Style(BackgroundColors("#F00000", "#660000"), "#FFFFFF"),
        CouponImage("https://images.example/imgs/raffle/campaign-2022/container/banner/element_left.png"),
        CouponImage("https://images.example/imgs/raffle/campaign-2022/container/banner/element_right.png"),

        ButtonTemplate("Jetzt spielen", null, ButtonStyle("#ffd200", "#404B5B"))
    )

    /**
     * Draws a 20dp-high pill whose start corners are rounded and end corners square. subtext is
     * used as an image uri, not as text: when it is non-null a square icon (kept square by
     * aspectRatio(1f) against the fixed row height) sits before the title, and when it is null
     * only the title is shown.
     */
    @Composable
    fun drawLabel(title: String, subtext: String?, color: Color, modifier: Modifier) {
        Row(
            modifier = modifier
                .height(20.dp)
                .background(
                    AppColors.paletteColor1,
                    RoundedCornerShape(topStart = AppDimens.cornerRadius, bottomStart = AppDimens.cornerRadius)
                )
                .padding(horizontal = AppDimens.paddingMedium)
        ) {
            if (subtext != null) {
                AsyncImage(
                    AkamaiImage(uri = subtext), null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .aspectRatio(1f)
                        .padding(horizontal = AppDimens.paddingSmall)
                )
            }
            Text(
                title,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = AppDimens.paddingSmall),
                color = color,
                style = MaterialTheme.typography.headlineSmall
            )
        }
    }



    /**
     * title is passed apart from template so callers can choose which of the template's titles to
     * show. content runs last inside the Column's ColumnScope, so slot code can call align and
     * lands below the title.
     */
    @Composable
    fun drawTemplateCard(
        title: String,
        template: PromoTemplate,
        modifier: Modifier,
        content: @Composable ColumnScope.() -> Unit = {}
    ) {
        // parseHexColor returns null on failure, so both ends are checked before a gradient is
        // built.
        val startColor = parseHexColor(template.style.backgroundColors.startColor)
        val style = template.style
        val endColor = parseHexColor(style.backgroundColors.endColor)
        // Falls back to a plain background when either gradient color cannot be parsed
        val gradientColors = if (startColor != null && endColor != null) listOf(startColor, endColor) else null
        // The shadow and the background use the same rounded shape so the elevation outline
        // matches the painted card. With the transparent fallback pair only the shadow remains
        // visible.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .shadow(AppDimens.paddingMedium, RoundedCornerShape(AppDimens.paddingMedium))
                .background(
                    Brush.linearGradient(gradientColors ?: listOf(Color.Transparent, Color.Transparent)),
                    RoundedCornerShape(AppDimens.paddingMedium)
                )
        ) {
            // Drawn first inside the Box so the Column below paints over it; template.leftCorner
            // feeds the start-aligned slot and template.rightCorner the end-aligned one, and a null
            // url leaves that slot empty.
            drawImagePair(template.leftCorner?.url, template.rightCorner?.url)
            Column(modifier = Modifier.fillMaxWidth()) {
                // SpaceBetween pins the logo to the start and the badge to the end. Without a
                // badge the logo stands alone at the start.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    // The logo is 70dp high and, through aspectRatio(3f), 210dp wide.
                    AsyncImage(
                        AkamaiImage(uri = template.logo.url), null,
                        modifier = Modifier.height(70.dp).aspectRatio(3f)
                    )
                    val badge = template.badge
                    // A blank title hides the whole label even when the badge has an image, for
                    // example "" or "   ".
                    if (badge.title.isNotBlank()) {
                        drawLabel(
                            badge.title,
                            badge.image?.url,
                            parseHexColor(style.fontColor) ?: Color.White,
                            Modifier.padding(top = 12.dp)
                        )
                    }
                }
                // The fixed 270dp width wraps long titles into a centered block. The color falls
                // back to white like the badge text, and the shadow is offset 2px right and down.
                Text(
                    title,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .width(270.dp)
                        .padding(bottom = AppDimens.paddingLarge),
                    color = parseHexColor(style.fontColor) ?: Color.White,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium.copy(
                        shadow = Shadow(Color.Black, Offset(2f, 2f), 0.5f)
                    )
                )
                content()
            }

        }
    }



    /**
     * The button goes into the card's slot, centered under the title with the same bottom padding
     * the title uses.
     */
    @Composable
    fun drawPlayableTemplate(template: PromoTemplate, onPlayButtonClick: () -> Unit, modifier: Modifier = Modifier) {
        drawTemplateCard(template.title, template, modifier) {
            EmojiChipHost.TemplateButton(template.button, onPlayButtonClick, Modifier.align(Alignment.CenterHorizontally).padding(bottom = AppDimens.paddingLarge))
        }

    }

    /**
     * isExpired selects titleNotPlayableExpired, otherwise titleNotPlayable is used. No slot
     * content is given, so this card has no button.
     */
    @Composable
    fun drawSideTemplate(template: PromoTemplate, isExpired: Boolean, modifier: Modifier = Modifier) {
        drawTemplateCard(if (isExpired) template.titleNotPlayableExpired else template.titleNotPlayable, template, modifier)

    }

    /**
     * title and subtitle are image urls, not text. Both boxes take weight 1f and share the row
     * equally, and aspectRatio 2.25 sets their height. For example, a 360dp row gives two boxes of
     * 180dp by 80dp. A null url leaves its box empty, but the box still takes up space.
     */
    @Composable
    fun drawImagePair(title: String?, subtitle: String?, modifier: Modifier = Modifier) {
        Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // The same Modifier value is used for both boxes; each Box gets its own weight share
            // from it.
            val imageModifier = Modifier.weight(1f).aspectRatio(2.25f)
            Box(modifier = imageModifier) {
                if (title != null) {
                    // Remote images are not loaded in previews
                    if (LocalInspectionMode.current) {
                        PlaceholderImage(modifier = Modifier.fillMaxSize(), contentScale = ContentScale.None)
                    } else {
                        // TopStart anchors the left image to the card's outer corner; the right
                        // box uses TopEnd to mirror it.
                        AsyncImage(
                            AkamaiImage(uri = title), null,
                            modifier = Modifier.fillMaxSize(),
                            alignment = Alignment.TopStart
                        )
                    }
                }
            }
            Box(modifier = imageModifier) {
                if (subtitle != null) {
                    // Same preview check as the left box, so both slots behave alike in inspection
                    // mode.
                    if (LocalInspectionMode.current) {
                        PlaceholderImage(modifier = Modifier.fillMaxSize(), contentScale = ContentScale.None)
                    } else {
                        AsyncImage(
                            AkamaiImage(uri = subtitle), null,
                            modifier = Modifier.fillMaxSize(),
                            alignment = Alignment.TopEnd
                        )
                    }
                }
            }
        }
    }




}

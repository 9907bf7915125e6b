/*
 * Renders the prize screens with Jetpack Compose and resolves kotlinx.serialization serializers by
 * class or type. AuthStateContent picks what to show from an AuthUiState and owns the sign-in
 * activity launcher, showing an error dialog above the content when needed. ImagePreview collects
 * a view model's state, starts loading once and hands a non-null Prize to ItemCard, which turns
 * the prize's theme color strings into gradient, accent and warning colors. The serializer helpers
 * build serializer lists in type-argument order and feed them to genericSerializerOrNull, which
 * picks serializers for standard collection, map, pair, triple and array classes by list index.
 */
@file:JvmName("AuthErrorDialog")

package app.prize3

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import auth.AuthKind
import auth.AuthUiState
import colors.toColorOrNull
import components.ColorBand
import components.EmptyState
import components.LoadingSpinner
import components.RewardDetails
import components.RewardSummary
import dialog.MessageDialog
import dimens.Dimens
import format.availabilityText
import gallery.RewardImageRow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.TripleSerializer
import model.RewardStatus
import notice.NotInitializedMessage
import rewards.RewardLabel
import rewards.availableCount
import severity.Severity
import topbar.PrizeTopBar
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType

@Composable
fun AuthStateContent(
    authUiState: AuthUiState,
    notSignedInContent: @Composable BoxScope.(onSignInClick: () -> Unit) -> Unit,
    onConfirmErrorDialog: () -> Unit,
    onAuthRequestResult: (ActivityResult) -> Unit,
    modifier: Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    indicatorColor: Color? = null,
    onSignInClick: () -> Unit,
    signedInContent: @Composable BoxScope.() -> Unit
) {
    // The launcher is registered on every path through the composition, not only inside the
    // not-signed-in branch, so it already exists when a sign-in click launches it; its result goes
    // straight to onAuthRequestResult.
    val launcher = rememberLauncherForActivityResult(C2.J_2(3), onAuthRequestResult)
    // Only generic auth errors are reported through the error dialog
    val showErrorDialog = remember(authUiState) {
        (authUiState as? AuthUiState.Generic)?.kind == AuthKind.Generic
    }
    Box(modifier, contentAlignment = contentAlignment) {
        when (authUiState) {
            AuthUiState.Idle -> Unit
            // A Generic state shares this branch with Loading: the NotInitialized kind shows a
            // message, and every other kind shows the spinner, so a Generic error shows a spinner
            // behind the dialog.
            AuthUiState.Loading, is AuthUiState.Generic -> {
                val kind = (authUiState as? AuthUiState.Generic)?.kind
                if (kind == AuthKind.NotInitialized) {
                    NotInitializedMessage(Modifier.align(Alignment.Center), indicatorColor)
                } else {
                    LoadingSpinner(Modifier.align(Alignment.Center))
                }
            }
            is AuthUiState.NotInitialized -> notSignedInContent {
                onSignInClick()
                launcher.launch(authUiState.request)
            }
            is AuthUiState.SignedIn -> signedInContent()
        }
    }
    // Placed after the Box so the dialog is composed on top of whichever branch was drawn.
    if (showErrorDialog) {
        ErrorDialog(onConfirmErrorDialog)
    }
}

@Composable
fun ImagePreview(
    viewModel: PrizeDetailsViewModel,
    onImageClick: (Int, String) -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val uiState by viewModel.uiState.collectAsState()
    // Keyed on Unit, so load runs once when ImagePreview enters the composition and is not
    // repeated on recomposition.
    LaunchedEffect(Unit) {
        viewModel.load()
    }
    // Zero content insets keep the Scaffold from adding system-bar padding; ItemCard applies
    // systemBarsPadding itself.
    Scaffold(
        modifier = modifier,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        val item = uiState
        // A null state means nothing has loaded yet, so the spinner stays until the view model
        // emits a Prize.
        if (item != null) {
            ItemCard(item, onCloseClick, Modifier.padding(innerPadding), onImageClick)
        } else {
            LoadingIndicator(Modifier.padding(innerPadding))
        }
    }
}

@Composable
fun ItemCard(
    item: Prize,
    onCloseClick: () -> Unit,
    modifier: Modifier,
    onImageClick: (Int, String) -> Unit
) {
    val gradientStart = item.theme.gradient.startColor.toColorOrNull()
    val theme = item.theme
    val gradientEnd = theme.gradient.endColor.toColorOrNull()
    // Both theme colors must parse for a real gradient; if either one fails, the background is
    // transparent from top to bottom.
    val gradientColors = runCatching {
        if (gradientStart != null && gradientEnd != null) {
            listOf(gradientStart, gradientEnd)
        } else {
            listOf(Color.Transparent, Color.Transparent)
        }
    }.getOrElse {
        // Plain surface background when no gradient can be built
        listOf(MaterialTheme.colorScheme.surface, MaterialTheme.colorScheme.surface)
    }
    Box(
        modifier
            .fillMaxWidth()
            .systemBarsPadding()
            .background(Brush.verticalGradient(gradientColors))
    ) {
        // The whole card scrolls as one column, so long reward details stay reachable on small
        // screens.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            val sponsor = item.sponsor
            val title = sponsor.title.text
            val logoUrl = sponsor.logo?.url
            val accentColor = theme.accentColor
            PrizeTopBar(
                onCloseClick,
                title,
                accentColor.toColorOrNull() ?: LocalContentColor.current,
                null,
                logoUrl
            )
            val reward = item.reward
            // Warn when the reward is already activated or nothing is left
            val statusColor = android.support.v4.media.session.a_2.R(
                if (reward.status != RewardStatus.Activated && reward.availableCount() >= 1) {
                    Severity.Normal
                } else {
                    Severity.Warning
                }
            )
            RewardLabel(
                availabilityText(reward.availableCount()),
                Modifier.padding(start = Dimens.cardPadding, top = Dimens.cardPadding, end = Dimens.cardPadding),
                color = statusColor
            )
            Column(Modifier.padding(Dimens.contentSpacing)) {
                RewardImageRow(
                    item.reward,
                    accentColor.toColorOrNull() ?: MaterialTheme.colorScheme.surface,
                    null,
                    onImageClick
                )
                RewardSummary(
                    accentColor.toColorOrNull() ?: Color.Unspecified,
                    item.reward,
                    Modifier.padding(top = Dimens.contentSpacing)
                )
                t0.j0_2.d(
                    Modifier.fillMaxWidth().padding(top = Dimens.contentSpacing),
                    2,
                    accentColor.toColorOrNull() ?: MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
                )
                ColorBand(
                    sponsor.brandColor.toColorOrNull() ?: MaterialTheme.colorScheme.surface,
                    accentColor.toColorOrNull() ?: Color.Unspecified,
                    Modifier.padding(top = Dimens.sectionSpacing)
                )
                RewardDetails(
                    accentColor.toColorOrNull() ?: Color.Unspecified,
                    item.reward,
                    item.details,
                    Modifier.padding(top = Dimens.contentSpacing)
                )
            }
        }
    }
}

@Composable
fun EmptyStatePlaceholder(modifier: Modifier) {
    EmptyState(stringResource(2131755541), painterResource(2131165519), modifier)
}

@Composable
fun ErrorDialog(onDismiss: () -> Unit) {
    val message = stringResource(2131755535)
    // The same callback serves both the confirm button and dismissal, so closing the dialog in
    // either way has one effect.
    MessageDialog(stringResource(android.R.string.ok), onDismiss, onDismiss, text = message)
}

@Composable
fun LoadingIndicator(modifier: Modifier) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LoadingSpinner()
    }
}

// Serializers for the built-in generic types; anything else is looked up as a compiled serializer
fun KClass<Any>.genericSerializerOrNull(
    serializers: ArrayList<KSerializer<Any?>>,
    elementClassifierProvider: () -> KClassifier?
): KSerializer<out Any?>? {
    val serializer: KSerializer<out Any?>? = when {
        // Index 0 holds the element or key serializer, index 1 the value serializer and index 2
        // the third Triple part, so the list must follow the order of the type arguments.
        this == Collection::class || this == List::class || this == MutableList::class || this == ArrayList::class ->
            Di.c_2(serializers[0], 0)
        this == HashSet::class -> Di.c_2(serializers[0], 1)
        this == Set::class || this == MutableSet::class || this == LinkedHashSet::class ->
            Di.c_2(serializers[0], 2)
        this == HashMap::class -> Di.F_2(serializers[0], serializers[1], 0)
        this == Map::class || this == MutableMap::class || this == LinkedHashMap::class ->
            Di.F_2(serializers[0], serializers[1], 1)
        this == Map.Entry::class -> MapEntrySerializer(serializers[0], serializers[1])
        this == Pair::class -> PairSerializer(serializers[0], serializers[1])
        this == Triple::class -> TripleSerializer(serializers[0], serializers[1], serializers[2])
        // The provider is called only for arrays, and its classifier is cast to KClass<Any> as the
        // element class.
        java.isArray -> ArraySerializer(elementClassifierProvider() as KClass<Any>, serializers[0])
        else -> null
    }
    // When no built-in case matches, the class and all argument serializers are passed on to a
    // further lookup.
    return serializer ?: Di.c0_2.d(this, *serializers.toTypedArray())
}

fun W9.a_2.serializerForType(type: KType): KSerializer<Any?> =
    x.a_2.c(this, type, true) ?: Di.c0_2.i(Di.c0_2.h(type))

fun KClass<Any>.serializerForClass(): KSerializer<Any> =
    serializerForClassOrNull() ?: Di.c0_2.i(this)

fun W9.a_2.serializerForTypeOrNull(type: KType): KSerializer<Any?>? =
    x.a_2.c(this, type, false)

fun KClass<Any>.serializerForClassOrNull(): KSerializer<Any>? =
    Di.c0_2.d(this) ?: Di.i0_2.a[this] as KSerializer<Any>?

// Returns null when a type argument has no serializer and missing ones are tolerated
fun W9.a_2.serializersForTypeArguments(
    typeArguments: List<KType>,
    failOnMissing: Boolean
): ArrayList<KSerializer<Any?>>? {
    if (!failOnMissing) {
        // The return inside the lambda leaves the whole function, so the first type argument
        // without a serializer yields null and no partial list is returned.
        return typeArguments.mapTo(ArrayList(typeArguments.size)) {
            serializerForTypeOrNull(it) ?: return null
        }
    }
    // Here each argument goes through serializerForType, so the list never holds nulls and keeps
    // the argument order that genericSerializerOrNull indexes.
    return typeArguments.mapTo(ArrayList(typeArguments.size)) { serializerForType(it) }
}

package app.highlight

import androidx.compose.ui.Modifier
import app.reveal.LayoutHolder

/** Marks [modifier]'s element as the onboarding highlight [target]; the holder's state shows it. */
fun LayoutHolder.swapWithPlaceholder(modifier: Modifier, target: Any): Modifier = modifier

/*
 * Composables that draw one grid cell for a shopping-list item. shoppingItem is the entry point:
 * it wraps a Box in click and long-click handling and draws listItemRow, which shows an image or
 * placeholder above a caption. On top of that it layers an optional badge label, a type icon,
 * dividers, a dimming overlay and a fading checkbox, in that order. Later children of a Box draw
 * above earlier ones, so that order sets what covers what. The nullable checked parameter
 * separates selection mode (non-null) from normal display (null), and labels appear only in normal
 * display.
 */
package app.shopping

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.format.dateFormatter
import app.placeholder.ItemPlaceholder
import app.shoppinglist.ShoppingItemType
import app.shoppinglist.ShoppingListItem
import app.shoppinglist.quantityText
import app.text.placeholderText
import app.theme.AppColors
import app.theme.AppDimens
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.time.LocalDateTime

/**
 * Used as the inset of both dividers in shoppingItem, so the lines stop short of the cell edges.
 */
val itemSpacing = AppDimens.paddingSmall

// Label drawn on a rounded badge background.
@Composable
internal fun itemText(text: String, modifier: Modifier) {
  // Padding is applied both before and after the background. The outer medium padding keeps the
  // badge away from the cell edge, and the inner small padding keeps the text away from the badge
  // edge.
  Text(
    text = text,
    modifier = modifier
      .padding(AppDimens.paddingMedium)
      .background(AppColors.accent, RoundedCornerShape(AppDimens.paddingSmall))
      .padding(AppDimens.paddingSmall),
    overflow = TextOverflow.Ellipsis,
    maxLines = 2,
    style = MaterialTheme.typography.headlineMedium.copy(color = Color.White, fontWeight = FontWeight.Medium),
  )
}

// Image (or a name placeholder) above the item's caption.
@Composable
internal fun listItemRow(item: ShoppingListItem) {
  val context = LocalContext.current
  Column(horizontalAlignment = Alignment.CenterHorizontally) {
    // Declared var because a quantity prefix may be added below, before the caption is drawn.
    var text = item.title
    when (item.type) {
      // Custom items show a placeholder built from their title. Its weight of 2 against the
      // caption's 1 gives it two thirds of the column height.
      ShoppingItemType.Custom -> ItemPlaceholder(
        placeholderText(text),
        AppColors.highlight,
        Modifier.padding(AppDimens.paddingMedium).weight(2f),
      )
      else -> {
        val imageUrl = item.image?.url
        // A non-Custom item without an image URL draws nothing above the caption, so the weighted
        // caption takes the whole column.
        if (imageUrl != null) {
          // Keyed on the URL, so the request is rebuilt only when the URL changes and not on every
          // recomposition.
          val request = remember(imageUrl) {
            ImageRequest.Builder(context)
              .data(imageUrl)
              .placeholder(2131165517)
              .crossfade(true)
              .build()
          }
          AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier
              .padding(start = AppDimens.imagePadding, top = AppDimens.paddingSmall, end = AppDimens.imagePadding)
              .weight(2f),
          )
        }
      }
    }
    // Unchecked items show their quantity in front of the name
    if (!item.checked) {
      // A null quantity leaves the bare name.
      val quantity = item.quantity
      if (quantity != null) {
        // For example, "Milk" with a quantity becomes the output of quantityText, then a space,
        // then "Milk". Checked items skip this step and show only the name.
        text = "${quantityText(quantity)} $text"
      }
    }
    // Weight 1 against the image's or placeholder's weight 2 gives the caption the lower third of
    // the column.
    caption(text, Modifier.fillMaxSize().weight(1f))
  }
}

/**
 * Chooses an icon by the position of the type in its enum. Ordinals 1 and 2 get a drawable, and
 * any other type returns early, so no Image is added.
 */
@Composable
internal fun itemIcon(item: ShoppingListItem, modifier: Modifier) {
  val painter: Painter? = when (item.type.ordinal) {
    1 -> painterResource(2131165547)
    2 -> painterResource(2131165542)
    else -> null
  }
  if (painter == null) return
  Image(
    painter = painter,
    contentDescription = null,
    modifier = modifier.width(AppDimens.iconSize).height(AppDimens.iconSize),
  )
}

// Translucent overlay that dims a checked item.
@Composable
internal fun divider(modifier: Modifier = Modifier) {
  // Fills the whole parent Box with half-transparent white. shoppingItem draws it after the row,
  // label, icon and dividers, so it fades all of them.
  Box(Modifier.fillMaxSize().background(Color.White.copy(alpha = 0.5f), RectangleShape))
}

@Composable
internal fun caption(text: String, modifier: Modifier) {
  // Horizontal padding narrows the centred text so that two-line captions don't touch the cell
  // sides.
  Box(
    modifier = modifier.padding(start = AppDimens.paddingMedium, end = AppDimens.paddingMedium),
    contentAlignment = Alignment.Center,
  ) {
    // The explicit size and weight override the matching values from bodyMedium, so only the rest
    // of that style applies.
    Text(
      text = text,
      fontSize = 12.sp,
      fontWeight = FontWeight.Bold,
      textAlign = TextAlign.Center,
      maxLines = 2,
      style = MaterialTheme.typography.bodyMedium,
    )
  }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun shoppingItem(
  item: ShoppingListItem,
  onClick: () -> Unit,
  modifier: Modifier,
  onLongClick: (() -> Unit)?,
  showEndDivider: Boolean,
  checked: Boolean?,
) {
  // Remembered so the press and ripple state survive recomposition of the cell.
  val interactionSource = remember { MutableInteractionSource() }
  Box(
    modifier = modifier.combinedClickable(
      interactionSource = interactionSource,
      indication = LocalIndication.current,
      onLongClick = onLongClick,
      onClick = onClick,
    )
  ) {
    listItemRow(item)
    // Labels are only shown while no selection state is given
    if (checked == null) {
      // Precedence: a type label if the item has one; otherwise a start-date label when the date
      // range begins in the future; otherwise no label.
      val label: String? = if (item.hasTypeLabel()) {
        stringResource(
          when (item.type.ordinal) {
            // Ordinals 0 and 2 each have their own string, and every other ordinal falls back to
            // the shared third string.
            0 -> 2131755579
            2 -> 2131755576
            else -> 2131755577
          }
        )
      } else {
        val itemDate = item.dateRange
        if (itemDate != null) {
          val now = LocalDateTime.now()
          val date = itemDate.from
          // isAfter is strict, so a range starting exactly now or earlier gives no label. A range
          // starting tomorrow shows its formatted date.
          if (date.isAfter(now)) {
            // Any dots in the formatted date are replaced with commas before the date is put into
            // the string.
            stringResource(2131755578, dateFormatter.format(date).replace(".", ","))
          } else {
            null
          }
        } else {
          null
        }
      }
      if (label != null) {
        itemText(label, Modifier.align(Alignment.TopStart))
      }
    }
    // Drawn whether or not selection is active. In selection mode the checkbox, added later at the
    // same corner, sits above the icon.
    itemIcon(item, Modifier.align(Alignment.TopEnd).padding(AppDimens.paddingMedium))
    // The vertical line on the right edge separates this cell from its neighbour and uses
    // onSurface at 12% opacity.
    if (showEndDivider) {
      VerticalDivider(
        modifier = Modifier
          .padding(vertical = itemSpacing)
          .fillMaxHeight()
          .width(1.dp)
          .align(Alignment.CenterEnd),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f),
      )
    }
    HorizontalDivider(modifier = Modifier.padding(horizontal = itemSpacing).align(Alignment.BottomCenter))
    // This reads the item's own checked flag, not the selection parameter, so completed items stay
    // dimmed even while they are being selected.
    if (item.checked) {
      divider()
    }
    AnimatedVisibility(
      visible = checked != null,
      modifier = Modifier.align(Alignment.TopEnd),
      enter = fadeIn(),
      exit = fadeOut(),
    ) {
      // With a null onCheckedChange the checkbox takes no input, so taps reach the Box's
      // combinedClickable. checked == true turns the nullable value into false when it is null.
      Checkbox(checked = checked == true, onCheckedChange = null)
    }
  }
}

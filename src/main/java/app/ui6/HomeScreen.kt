/*
 * Builds the category picker screen. CategoryScreen collects the view model's state, shows a
 * centered spinner while loading, and otherwise flattens every section into one list that
 * CategorySection renders as an adaptive grid under a title with a close button. The highlighted
 * cell and the auto-scroll follow the selectedUuid passed in by the caller. Toggling a cell is
 * reported back to the view model through selectCategory, while cell taps and the close button go
 * straight to the caller's callbacks. Message and Header are independent pieces: a card with a
 * text button, and a title row with an action.
 */
package app.ui6

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.AppColors
import app.theme.AppDimens
import app.ui.category.CategoryItem
import app.ui.widgets.CloseButton
import app.ui.widgets.ProgressIndicator
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Minimum cell width for the adaptive grid, which fits as many columns as this allows, e.g. three
 * columns in 300dp of free width before padding and spacing are taken out.
 */
val CategoryCellMinSize = 100.dp

/**
 * Stacks a title, a subtitle and a text button in a rounded, shadowed card; only the button reacts
 * to onClick.
 */
@Composable
fun Message(
    title: String,
    subtitle: String,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    elevation: Dp = 2.dp,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(AppDimens.cornerRadius),
        shadowElevation = elevation,
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = title)
            Text(text = subtitle)
            TextButton(onClick = onClick) {
                Text(text = text)
            }
        }
    }
}

/**
 * Renders a titled grid of categories with a close button; the highlight and the auto-scroll
 * depend only on selectedUuid.
 */
@Composable
fun CategorySection(
    selectedUuid: String,
    categories: ImmutableList<Category>,
    onCloseClick: () -> Unit,
    onCategoryClick: (Category) -> Unit,
    onCategorySelectedChange: (Category, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val gridState = rememberLazyGridState()
    // Bring the selected category into view whenever the selection changes
    LaunchedEffect(selectedUuid) {
        // The effect is keyed only on selectedUuid, so a new categories list alone does not
        // rescroll. Grid indices equal list indices because the title sits outside the grid: the
        // uuid at position 4 scrolls to item 4, and a missing uuid gives -1, which skips
        // scrolling.
        val index = categories.indexOfFirst { it.uuid == selectedUuid }
        if (index >= 0) {
            gridState.scrollToItem(index)
        }
    }
    Box(modifier = modifier.fillMaxWidth()) {
        // Clipping comes before the background, so the white fill follows the shape with only its
        // top corners rounded.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = AppDimens.cornerRadius, topEnd = AppDimens.cornerRadius))
                .background(Color.White)
        ) {
            Text(
                text = stringResource(2131755500),
                modifier = Modifier.fillMaxWidth().padding(vertical = AppDimens.contentPadding),
                color = AppColors.textPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge,
            )
            LazyVerticalGrid(
                columns = GridCells.Adaptive(CategoryCellMinSize),
                state = gridState,
                contentPadding = PaddingValues(AppDimens.contentPadding),
                verticalArrangement = Arrangement.spacedBy(AppDimens.cornerRadius),
                horizontalArrangement = Arrangement.spacedBy(AppDimens.cornerRadius),
            ) {
                items(categories.size) { index ->
                    val category = categories[index]
                    // Each cell compares its own uuid with selectedUuid, so at most one cell is
                    // highlighted when uuids are unique.
                    CategoryItem(
                        category = category,
                        isSelected = category.uuid == selectedUuid,
                        onClick = { onCategoryClick(category) },
                        onSelectedChange = { selected -> onCategorySelectedChange(category, selected) },
                    )
                }
            }
        }
        // Declared after the column inside the Box, so it is drawn on top of the panel.
        CloseButton(
            onClick = onCloseClick,
            colorFilter = ColorFilter.tint(AppColors.textPrimary),
        )
    }
}

@Composable
fun Loading(modifier: Modifier = Modifier) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ProgressIndicator()
    }
}

/**
 * Recomposes whenever uiState emits while the lifecycle is at least started.
 */
@Composable
fun CategoryScreen(
    selectedUuid: String,
    onCloseClick: () -> Unit,
    onCategoryClick: (Category) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CategoryViewModel,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on Unit, so onScreenShown runs once each time this screen enters composition, not on
    // recomposition, and nothing is undone on disposal.
    DisposableEffect(Unit) {
        viewModel.onScreenShown()
        onDispose { }
    }
    Scaffold(
        modifier = modifier,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) {
            if (uiState.isLoading) {
                Loading()
            } else {
                CategorySection(
                    selectedUuid = selectedUuid,
                    categories = uiState.sections.flatMap { it.categories }.toImmutableList(),
                    onCloseClick = onCloseClick,
                    onCategoryClick = onCategoryClick,
                    onCategorySelectedChange = { category, _ -> viewModel.selectCategory(category.uuid) },
                )
            }
        }
    }
}

/**
 * Puts a title and an action button in one row. The title takes the width the button leaves and is
 * cut with an ellipsis after two lines, so the button keeps its space.
 */
@Composable
fun Header(title: String, actionText: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = AppColors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.titleMedium,
        )
        TextButton(onClick = onClick) {
            Text(text = actionText)
        }
    }
}

package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue

/** A sheet counts as open while it is shown or on its way there. */
@OptIn(ExperimentalMaterial3Api::class)
fun SheetState.isOpen(): Boolean = isVisible || targetValue != SheetValue.Hidden

/*
 * Constrains an element in a Compose ConstraintLayout relative to a given button row reference.
 * Linking start and end to the parent's edges centers it horizontally, and its bottom is tied to
 * the row.
 */
package com.mineto.digital.msco.core2.scanner.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ScannerButtonRowConstraints(private val buttonRow: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // Keeps the element 16dp above the button row.
        scope.bottom.linkTo(this.buttonRow.top, 16.dp)
    }
}

/*
 * Constraint block that links each of an element's four edges to the parent's matching edge,
 * centering it both horizontally and vertically within the parent.
 */
package com.mineto.digital.msco.core2.scanner.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object ScannerOverlaySecondConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}

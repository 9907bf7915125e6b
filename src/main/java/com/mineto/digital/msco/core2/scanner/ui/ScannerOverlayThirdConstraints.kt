/*
 * Constraint block that anchors an element to its parent's bottom edge and centers it
 * horizontally, leaving its top edge unconstrained.
 */
package com.mineto.digital.msco.core2.scanner.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object ScannerOverlayThirdConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}

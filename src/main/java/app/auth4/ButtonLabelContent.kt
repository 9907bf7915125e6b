/*
 * Shows the employee ID call-to-action string as a row label, with fixed color and text style
 * values.
 */
package app.auth4

import P0.t_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import t0.j2_2
import t0.r2_2

object ButtonLabelContent {

    /**
     * This is an extension invoke on RowScope, so it can only be called where a RowScope receiver
     * is in scope, such as inside a Row.
     */
    @Composable
    operator fun RowScope.invoke() {
        j2_2.b(
            text = stringResource(R.string.employee_id_cta),
            color = t_2.f,
            style = r2_2.a.current.c,
        )
    }
}

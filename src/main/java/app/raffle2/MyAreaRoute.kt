/*
 * A serializable singleton route with a fixed serial name and a fixed short toString.
 */
package app.raffle2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.tellanex.app.main.view.MainRoutes.MyPenny")
data object MyAreaRoute {
    override fun toString(): String = "MyPenny"
}

package benefit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Route to the detail screen of a Payback entitlement.
 */
@Serializable
@SerialName("de.tellanex.feature.benefit.view.BenefitsRoutes.PaybackEntitlementDetail")
public data class PaybackEntitlementDetail constructor(
  public val shortName: String,
)

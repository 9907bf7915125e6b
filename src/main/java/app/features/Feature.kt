/*
 * Pairs each feature switch with where its value comes from. Every entry here has either a Remote
 * Config key or a local flag name, never both, and the other is null.
 */
package app.features

/**
 * The app's feature switches (the toggles AppModule registers): most read a Remote Config key,
 * four read a local flag of the flags store, which only the device (developer settings) changes.
 */
enum class Feature(val remoteConfigKey: String?, val localFlag: String?) {
    EmployeeCard("feature_toggle_employee_card", null),
    PaybackVouchers("feature_toggle_payback_burn", null),
    Usercentrics("feature_toggle_usercentrics", null),
    BrochureQuantityButton(null, "FLAG_BROCHURE_QUANTITY_BUTTON"),
    GfkTracking("feature_toggle_tracking_gfk", null),
    Loyalty(null, "FLAG_LOYALTY"),
    NewCodeScreen(null, "FLAG_NEW_CODE_SCREEN"),
    GlueckspennyPennyLogin("feature_toggle_glueckspenny_penny_login", null),
    RoundUp(null, "FLAG_ROUND_UP"),
}

/*
 * Holds the optional discount label that Coupon carries as labeling.
 */
package coupon

data class Labeling(val discount: Label?)

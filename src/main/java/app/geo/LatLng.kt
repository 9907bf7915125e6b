/*
 * A coordinate pair. isValid is inclusive, so the poles and ±180 pass.
 */
package app.geo

/**
 * A point on the earth in degrees.
 */
data class LatLng(val latitude: Double, val longitude: Double) {
    companion object {
        fun isValid(latitude: Double, longitude: Double): Boolean =
            latitude in -90.0..90.0 && longitude in -180.0..180.0
    }
}

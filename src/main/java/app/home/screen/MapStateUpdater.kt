/*
 * Implements one two-argument function whose behavior is chosen by the integer variant fixed at
 * construction. Some variants read a value out of the second argument. Most write that value onto
 * the Google Maps marker held by a MarkerNode receiver, or onto the node's own callback slots. The
 * last two build kotlinx.serialization serializers for a parameterized class. Each variant expects
 * particular argument types, and a mismatch fails with ClassCastException only when invoke runs.
 * The file-level suppressions allow calls to internal serialization functions and the unchecked
 * generic casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.home.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import app.maps.CameraPositionState
import com.google.maps.android.compose.MarkerNode
import com.google.maps.android.compose.MarkerState
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.parametrizedSerializerOrNull
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.serializersForParameters

// Shared two-argument lambda bodies, selected by [variant].
class MapStateUpdater(val variant: Int) : (Any?, Any?) -> Any? {
   override fun invoke(receiver: Any?, value: Any?): Any? {
      return when (variant) {
         // Variants 0 and 1 ignore both arguments and return Unit. ShoppingListPreview passes them
         // as the two-string navigation callbacks.
         0 -> Unit
         1 -> Unit
         // Returns the uuid of the item's data, so callers can use it as a stable key.
         2 -> (value as Item).data.uuid
         3 -> (value as CameraPositionState).position
         4 -> {
            (receiver as MarkerNode).marker.isFlat = value as Boolean
            Unit
         }
         5 -> {
            (receiver as MarkerNode).marker.setIcon(value as BitmapDescriptor?)
            Unit
         }
         6 -> {
            // The Offset's x and y go straight through as the anchor fractions; no conversion is
            // applied.
            val anchor = value as Offset
            (receiver as MarkerNode).marker.setInfoWindowAnchor(anchor.x, anchor.y)
            Unit
         }
         7 -> {
            (receiver as MarkerNode).marker.position = value as LatLng
            Unit
         }
         8 -> {
            (receiver as MarkerNode).marker.rotation = value as Float
            Unit
         }
         9 -> {
            val marker = (receiver as MarkerNode).marker
            marker.snippet = value as String?
            // Refresh an open info window so it shows the new text.
            if (marker.isInfoWindowShown) {
               marker.showInfoWindow()
            }
            Unit
         }
         10 -> {
            (receiver as MarkerNode).marker.tag = value
            Unit
         }
         11 -> {
            val marker = (receiver as MarkerNode).marker
            marker.title = value as String?
            // Refresh an open info window so it shows the new text.
            if (marker.isInfoWindowShown) {
               marker.showInfoWindow()
            }
            Unit
         }
         12 -> {
            (receiver as MarkerNode).marker.isVisible = value as Boolean
            Unit
         }
         13 -> {
            (receiver as MarkerNode).marker.zIndex = value as Float
            Unit
         }
         // Variants 14 to 19 replace handlers stored on the node itself, not on the Google Maps
         // marker.
         14 -> {
            (receiver as MarkerNode).onMarkerClick = value as (Marker) -> Boolean
            Unit
         }
         15 -> {
            (receiver as MarkerNode).onInfoWindowClick = value as (Marker) -> Unit
            Unit
         }
         16 -> {
            (receiver as MarkerNode).onInfoWindowClose = value as (Marker) -> Unit
            Unit
         }
         17 -> {
            (receiver as MarkerNode).onInfoWindowLongClick = value as (Marker) -> Unit
            Unit
         }
         18 -> {
            (receiver as MarkerNode).infoWindow = value as (@Composable (Marker) -> Unit)?
            Unit
         }
         19 -> {
            (receiver as MarkerNode).infoContent = value as (@Composable (Marker) -> Unit)?
            Unit
         }
         20 -> {
            (receiver as MarkerNode).marker.alpha = value as Float
            Unit
         }
         21 -> {
            val anchor = value as Offset
            (receiver as MarkerNode).marker.setAnchor(anchor.x, anchor.y)
            Unit
         }
         22 -> {
            (receiver as MarkerNode).marker.isDraggable = value as Boolean
            Unit
         }
         23 -> (value as MarkerState).position
         // Always a span of 2, whatever the arguments are.
         24 -> GridItemSpan(2)
         25 -> {
            val clazz = receiver as KClass<Any>
            val types = value as List<KType>
            // The !! throws if serializersForParameters returns null, so an unresolvable type
            // argument fails here.
            val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
            // The lambda reports the classifier of the first type argument. Because it reads
            // types[0], an empty list fails if the lambda is called.
            clazz.parametrizedSerializerOrNull(serializers) { types[0].classifier }
         }
         else -> {
            // Any variant other than 0 to 25 lands here. It differs from variant 25 only in
            // wrapping the serializer as nullable, and a null result stays null through ?.
            val clazz = receiver as KClass<Any>
            val types = value as List<KType>
            val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
            clazz.parametrizedSerializerOrNull(serializers) { types[0].classifier }?.nullable
         }
      }
   }
}

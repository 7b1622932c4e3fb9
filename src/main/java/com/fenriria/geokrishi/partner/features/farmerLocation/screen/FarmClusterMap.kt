/*
 * Shows a Google Map whose farm markers are grouped by a ClusterManager, and reports the farm the
 * user picks through the two MutableState parameters. The manager is created on the first
 * MapEffect run and remembered. Each change to items reruns the effect, which sets the listeners,
 * info window adapter and renderer again, then replaces all items and reclusters. Tapping a
 * cluster zooms to fit its members. Tapping an item's info window parses its snippet as a
 * FarmDetail and, if it has an id, sets selectedFarm and then isFarmSelected.
 */
package com.fenriria.geokrishi.partner.features.farmerLocation.screen

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.fenriria.geokrishi.partner.features.dashboard.model.ClusterInfoWindowAdapter
import com.fenriria.geokrishi.partner.features.dashboard.model.ClusterRender
import com.fenriria.geokrishi.partner.features.dashboard.model.CustomClusterItem
import com.fenriria.geokrishi.partner.features.farmerLocation.model.FarmResponse
import com.fenriria.geokrishi.partner.utils.GsonUtils
import com.fenriria.geokrishi.partner.utils.Logger

@OptIn(MapsComposeExperimentalApi::class)
@SuppressLint("PotentialBehaviorOverride")
@Composable
fun FarmClusterMap(
    items: List<CustomClusterItem>,
    isFarmSelected: MutableState<Boolean>,
    selectedFarm: MutableState<Int?>,
    zoomDone: Boolean,
    cameraPositionState: CameraPositionState,
    isFromMainDash: Boolean,
    currentView: View,
    compositionContext: CompositionContext,
    context: Context
) {
    GoogleMap(
        properties = MapProperties(isMyLocationEnabled = true),
        uiSettings = MapUiSettings(
            zoomControlsEnabled = false,
            myLocationButtonEnabled = false,
            zoomGesturesEnabled = true
        ),
        cameraPositionState = cameraPositionState,
    ) {
        // Kept in remember so the same manager and its items survive recomposition; it stays null
        // until MapEffect first supplies the GoogleMap instance.
        var clusterManager by remember { mutableStateOf<ClusterManager<CustomClusterItem>?>(null) }
        // Keyed on items, so a new list reruns this block: the existing manager is reused, but its
        // listeners, adapter and renderer are assigned again.
        MapEffect(items) { map ->
            map.setMaxZoomPreference(100.0f)
            if (clusterManager == null) {
                clusterManager =
                    ClusterManager<CustomClusterItem>(context, map)
            }
            clusterManager?.setOnClusterClickListener { cluster ->
                val latLngBounds = LatLngBounds.builder()
                // The bounds grow to cover every item in the tapped cluster, so two farms at
                // opposite corners give a box spanning both.
                cluster.items.forEach { latLngBounds.include(it.position) }
                // The 100 is padding in pixels around the bounds, which keeps markers at the edge
                // off the screen border.
                map.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        latLngBounds.build(),
                        100
                    )
                )
                // Returning true marks the cluster click as handled.
                true
            }
            // The adapter is set on the marker collection, which holds the individual items;
            // currentView must be a ViewGroup, or the cast throws ClassCastException.
            clusterManager?.markerCollection?.setInfoWindowAdapter(
                ClusterInfoWindowAdapter(
                    currentView as ViewGroup,
                    compositionContext,
                    isFromMainDash
                )
            )
            clusterManager?.setOnClusterItemInfoWindowClickListener {
                val farmDetail =
                    GsonUtils.toGsObject(
                        it?.itemSnippet,
                        FarmResponse.FarmDetail::class.java
                    )
                Logger.log("Marker clicked in custom info window in cluster manager ${farmDetail?.id}")
                // If the parsed detail or its id is null, neither state changes; otherwise
                // selectedFarm gets the id before the selection flag is raised.
                farmDetail?.id?.let { farmId ->
                    selectedFarm.value = farmDetail.id
                    isFarmSelected.value = true
                }
            }

            clusterManager?.renderer = ClusterRender(
                context,
                map, clusterManager!!
            )
            // Clearing before adding leaves the manager holding exactly the current list, so
            // removed farms disappear and no farm is added twice across reruns.
            clusterManager?.clearItems()
            clusterManager?.addItems(items)
            // Recomputes the groups and draws them with the renderer assigned just above.
            clusterManager?.cluster()
        }

        // Keyed on isMoving, this runs when movement starts and again when it stops; only the stop
        // calls onCameraIdle, so the manager reclusters for the new zoom and viewport.
        LaunchedEffect(cameraPositionState.isMoving) {
            if (cameraPositionState.isMoving.not()) {
                clusterManager?.onCameraIdle()
            }
        }
    }
}

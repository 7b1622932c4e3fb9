/*
 * Turns farms into map cluster items. The camera starts at the user's project centre. Two
 * remembered flags are shared with FarmClusterMap: whether a farm was chosen, and which id. An
 * effect keyed on the chosen flag acts on each selection once, then clears the flag. The item list
 * is rebuilt only when the farms list changes.
 */
package com.fenriria.geokrishi.partner.features.farmerLocation.screen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.ui.platform.LocalView
import androidx.navigation.NavController
import com.fenriria.geokrishi.partner.features.dashboard.model.CustomClusterItem
import com.fenriria.geokrishi.partner.features.farmerLocation.model.FarmResponse
import com.fenriria.geokrishi.partner.navigation.Screen
import com.fenriria.geokrishi.partner.sharedpreferences.User
import com.fenriria.geokrishi.partner.utils.GsonUtils
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.rememberCameraPositionState

/**
 * The farms as clustered markers around the project's centre. Choosing a farm's info window hands
 * its id to onFarmSelected, or, with none (the home dashboard), opens the farm location screen.
 */
@Composable
fun GoogleMapClustering(
    appMetaData: User?,
    farms: List<FarmResponse.FarmDetail>?,
    context: Context,
    navController: NavController,
    isDashboard: Boolean,
    onFarmSelected: ((Int) -> Unit)?
) {
    // Both states are handed to FarmClusterMap and read by the effect below.
    val isFarmSelected = remember { mutableStateOf(false) }
    val selectedFarm = remember { mutableStateOf<Int?>(null) }
    // Zoom 12 at the project centre. A null user or null centre coordinates fall back to 0.0.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(
            LatLng(appMetaData?.center_lat ?: 0.0, appMetaData?.center_lon ?: 0.0), 12f
        )
    }
    // Farms without lat or lon are dropped. A marker's title is the farmer name, else the farm
    // name, else "". The farm itself is passed along as a JSON string.
    val items = remember(farms) {
        farms.orEmpty().filter { it.lat != null && it.lon != null }.map {
            CustomClusterItem(LatLng(it.lat!!, it.lon!!), it.farmerName ?: it.name.orEmpty(), GsonUtils.toGsString(it))
        }
    }
    FarmClusterMap(
        items, isFarmSelected, selectedFarm, false, cameraPositionState, isDashboard,
        LocalView.current, rememberCompositionContext(), context
    )
    // The effect restarts each time the flag changes. Example: the flag turns true with id 7, so
    // it is set back to false and 7 is handed on. That reset starts the effect again, but the
    // check then fails, so the selection is not handled twice.
    LaunchedEffect(isFarmSelected.value) {
        val farmId = selectedFarm.value
        if (isFarmSelected.value && farmId != null) {
            isFarmSelected.value = false
            if (onFarmSelected == null) navController.navigate(Screen.FarmerLocationScreen.route)
            else onFarmSelected(farmId)
        }
    }
}

/*
 * Shows the farm map on the dashboard inside a padded box and draws it only once the farms flow
 * holds a non-null value. Farms and app metadata are both collected as state, so the map
 * recomposes when either changes. GoogleMapClustering is called with isDashboard set to true.
 */
package com.fenriria.geokrishi.partner.features.dashboard.screen

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.fenriria.geokrishi.partner.features.dashboard.state.DashBoardState
import com.fenriria.geokrishi.partner.features.farmerLocation.screen.GoogleMapClustering

@Composable
fun MapLoadSection(
    uiState: () -> DashBoardState,
    context: Context,
    isExpanded: Boolean,
    navController: NavHostController
) {
    val farms = uiState().farms.collectAsState().value
    val appMetaData = uiState().appMetaData.collectAsState().value

    Box(modifier = Modifier
        .fillMaxSize()
        .padding(
            start = if (isExpanded) 10.dp else 4.dp, // left
            top= if(isExpanded) 20.dp else 8.dp,
            end = if (isExpanded) 10.dp else 4.dp, // right
            bottom = if (isExpanded) 10.dp else 4.dp // bottom
        )) {
        // While farms is null the box stays empty. The trailing null is passed positionally as the
        // last argument of GoogleMapClustering.
        farms?.let {
            GoogleMapClustering(
                appMetaData = appMetaData,
                farms = farms.data,
                context = context,
                navController = navController,
                isDashboard = true,
                null
            )
        }
    }
}

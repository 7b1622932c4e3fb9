package com.fenriria.geokrishi.partner.features.dashboard.model

import com.google.maps.android.clustering.ClusterManager
import com.fenriria.geokrishi.partner.features.farmerLocation.model.FarmResponse
import com.fenriria.geokrishi.partner.utils.GsonUtils
import com.fenriria.geokrishi.partner.utils.Logger

/**
 * On Click of the Marker info window on the Map, the farm detail from the snippet is parsed and logged
 *
 */
class CustomInfoWindowClick : ClusterManager.OnClusterItemInfoWindowClickListener<CustomClusterItem> {
    override fun onClusterItemInfoWindowClick(item: CustomClusterItem?) {
        val clickedFarmData = item?.itemSnippet
        // This relies on the snippet being JSON for FarmResponse.FarmDetail; a null item also
        // passes a null string here.
        val clickedFarmDetail = GsonUtils.toGsObject(clickedFarmData, FarmResponse.FarmDetail::class.java)
        // Reading id assumes the parse returned a non-null object.
        Logger.log("Marker clicked in custom info window ${clickedFarmDetail.id}")
    }
}

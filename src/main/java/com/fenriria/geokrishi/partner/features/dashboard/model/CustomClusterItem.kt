package com.fenriria.geokrishi.partner.features.dashboard.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * @param itemPosition is the geographical position of the cluster item.
 * @param itemTitle is the title of this cluster item.
 * @param itemSnippet is the description text to be displayed on the marker info window on the map.
 */
data class CustomClusterItem(
    val itemPosition: LatLng,
    val itemTitle: String,
    val itemSnippet: String,
) : ClusterItem {
    /**
     * The clustering library reads these getters to place markers and fill the info window, so
     * they must return the constructor values.
     */
    override fun getPosition(): LatLng {
        return itemPosition
    }

    override fun getTitle(): String {
        return itemTitle
    }

    /**
     * The snippet is expected to hold farm detail JSON, since the info window click handler parses
     * it back into a FarmDetail.
     */
    override fun getSnippet(): String {
        return itemSnippet
    }

    override fun getZIndex(): Float? = null

}

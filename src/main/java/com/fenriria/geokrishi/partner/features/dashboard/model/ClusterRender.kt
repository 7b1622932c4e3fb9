package com.fenriria.geokrishi.partner.features.dashboard.model

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.fenriria.geokrishi.partner.R

/**
 * Defines the rendering behavior for the [CustomClusterItem] on the Map
 */
class ClusterRender(
    private val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<CustomClusterItem>
) :
    DefaultClusterRenderer<CustomClusterItem>(context, map, clusterManager) {


    /**
     * Set how locations are rendered.
     *
     * @param item the item that should get rendered.
     * @param markerOptions the marker options to customize markers.
     */
    override fun onBeforeClusterItemRendered(item: CustomClusterItem, markerOptions: MarkerOptions) {
        // Every item gets the same red marker icon, so individual markers carry no per-item
        // styling beyond their title and snippet.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.red_map_marker))
        markerOptions.alpha(SELECTED_ALPHA)
        markerOptions.title(item.itemTitle)
        markerOptions.snippet(item.itemSnippet)
    }

    /**
     * Get color for this specific cluster.
     * @param clusterSize size of the current cluster
     * @return color for the current cluster.
     */
    override fun getColor(clusterSize: Int): Int {
        // The clusterSize argument is ignored, so clusters of any size are drawn in one color.
        return ContextCompat.getColor(context, R.color.menu_fragment_item_color)
    }

    /**
     * Get the minimum cluster size in order for a cluster to be formed.
     * - e.g. setting this to 5 would mean 4 items would not form clusters but 5 would.
     * @return minimum number of items in the cluster.
     */
    override fun getMinClusterSize(): Int {
        // Groups of fewer than 10 nearby items are shown as separate markers; 9 stay separate
        // while 10 collapse into one cluster.
        return 10

    }

    /**
     * SELECTED_ALPHA is 1.0, so markers are drawn fully opaque.
     */
    companion object {
        /**
         * alpha value of a rendered marker
         */
        const val SELECTED_ALPHA = 1.0F
    }
}

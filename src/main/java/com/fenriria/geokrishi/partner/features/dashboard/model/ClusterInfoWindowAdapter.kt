/*
 * Renders Google Maps info windows for markers by composing Jetpack Compose content into a
 * ComposeView. Each info window request creates a fresh ComposeView and attaches it to the
 * supplied viewGroup. It then links the view to the shared parent composition context and composes
 * MarkerContent for that marker. MarkerContent shows the marker title as a heading. When the
 * snippet is set, it parses the snippet as JSON into a FarmResponse.FarmDetail to show crop photos
 * and, outside the main dashboard, a tappable text link. A white triangle placed under the card
 * gives the window its pointer shape.
 */
package com.fenriria.geokrishi.partner.features.dashboard.model

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.Marker
import com.google.gson.GsonBuilder
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.HeadingTextCompo
import com.fenriria.geokrishi.partner.features.farmerLocation.model.FarmResponse
import com.fenriria.geokrishi.partner.features.farmerLocation.screen.Triangle
import com.fenriria.geokrishi.partner.ui.theme.LightGreen as lightGreen
import com.fenriria.geokrishi.partner.utils.CustomFontSize
import com.fenriria.geokrishi.partner.utils.Logger
import com.fenriria.geokrishi.partner.utils.ToastUtils

/**
 * viewGroup hosts each new ComposeView, compositionContext becomes the parent of every composed
 * window so composition locals from the caller reach MarkerContent, and isFromMainDash set to true
 * hides the text link.
 */
class ClusterInfoWindowAdapter(
    private val viewGroup: ViewGroup,
    private val compositionContext: CompositionContext,
    private val isFromMainDash: Boolean
) : GoogleMap.InfoWindowAdapter {

    /**
     * A new view is created and attached on every call, so two requests never share one
     * composition.
     */
    private fun getInfoWindowView(): ComposeView {
        val context = viewGroup.context
        val composeView = ComposeView(context)
        viewGroup.addView(composeView)
        return composeView
    }

    /**
     * Maps calls getInfoContents only when getInfoWindow returns null, and getInfoWindow below
     * never does, so in practice the whole window, frame included, comes from MarkerContent.
     */
    override fun getInfoContents(marker: Marker): View =
        getInfoWindowView().applyAndRemove(compositionContext) { MarkerContent(marker) }

    override fun getInfoWindow(marker: Marker): View =
        getInfoWindowView().applyAndRemove(compositionContext) { MarkerContent(marker) }

    // Composes the content, then detaches the view again if it was attached to a MapView
    private fun ComposeView.applyAndRemove(
        parentContext: CompositionContext,
        content: @Composable () -> Unit
    ): ComposeView {
        // The parent must be set before setContent so the first composition already inherits it.
        setParentCompositionContext(parentContext)
        setContent(content)
        (parent as? MapView)?.removeView(this)
        return this
    }

    @Composable
    fun MarkerContent(marker: Marker) {
        val mContext = LocalContext.current
        // Remembered within this view's own composition, so each new info window starts again at
        // 0.
        var farmerId by remember {
            mutableStateOf(0)
        }
        Box(
            modifier = Modifier
                .background(Color.Transparent)
        ) {
            Column(
                modifier = Modifier.background(Color.Transparent),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    modifier = Modifier
                        .background(Color.White)
                        .padding(start = 4.dp, top = 10.dp, end = 4.dp, bottom = 0.dp)
                ) {

                    Row(
                        modifier = Modifier.padding(horizontal = 4.dp, vertical = 0.dp),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The second Image is drawn over the first, both centred, so the farmer
                        // icon sits on the background image.
                        Box(contentAlignment = Alignment.Center) {
                            Image(
                                painter = painterResource(id = R.drawable.bg_img),
                                contentDescription = null
                            )

                            Image(
                                painter = painterResource(id = R.drawable.farmer_icon_small),
                                contentDescription = null
                            )
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                        // marker.title is nullable, and Kotlin string concatenation turns a null
                        // title into the text "null ".
                        HeadingTextCompo(
                            marker.title + " ",
                            CustomFontSize.mediumFontSize(),
                            color = lightGreen,
                            maxLines = 2
                        )
                    }
                    // With a null or empty snippet nothing is parsed, and the card shows only the
                    // title row and the bottom spacer.
                    if(!marker.snippet.isNullOrEmpty()) {
                        // Snippet text that is not valid JSON makes fromJson throw here, outside
                        // the try block further down.
                        val data : FarmResponse.FarmDetail =
                            GsonBuilder().create().fromJson(marker.snippet, FarmResponse.FarmDetail::class.java)
                        val crops = data.crops
                        if (!crops.isNullOrEmpty()) {
                            LazyRow(modifier = Modifier.padding(10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp),) {
                                // This try covers only the registration of items inside the
                                // LazyRow builder, not the later composition of each item.
                                try {
                                    // A crop with a null or empty photo emits nothing. If no crop
                                    // has a photo, the row is empty but keeps its 10dp padding.
                                    items(crops) { crop ->
                                        if (!crop.photo.isNullOrEmpty()) {
                                            // The URL is the imageBaseUrl string resource followed
                                            // by crop.photo, with no separator added.
                                            // allowHardware(false) keeps the decoded bitmap
                                            // drawable on a software canvas.
                                            Image(
                                                painter = rememberAsyncImagePainter(
                                                    ImageRequest.Builder(LocalContext.current).data(
                                                        mContext.getString(R.string.imageBaseUrl) + crop.photo
                                                    )
                                                        .allowHardware(false).build()
                                                ),
                                                contentDescription = null,
                                                modifier = Modifier.size(50.dp),
                                                contentScale = ContentScale.FillWidth
                                            )
                                            // Together with spacedBy(10.dp), two adjacent 50dp
                                            // photos end up 15dp apart: the 5dp spacer inside the
                                            // item plus the 10dp row spacing.
                                            Spacer(modifier = Modifier.width(5.dp))
                                        }

                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                        }else{
                            // Stands in for the crop row when the crop list is null or empty.
                            Spacer(modifier = Modifier.height(5.dp))
                        }

                        // The link is only composed off the main dashboard. The main dashboard
                        // card ends after the crops.
                        if (!isFromMainDash) {
                            HeadingTextCompo(
                                "पुरा विवरण हेर्नुहोस ",
                                CustomFontSize.mediumFontSize(),
                                Modifier.clickable {
                                    // The !! throws if the parsed detail has no id.
                                    farmerId = data.id!!
                                    Logger.log("inside here")
                                    ToastUtils.showToastMessage(mContext, "You clicked here")
                                },
                                color = lightGreen,
                                maxLines = 2
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(5.dp))
                }
                // The rotation flips the Triangle below the white card so it forms the pointer
                // under the window.
                Box(modifier = Modifier.rotate(180f).offset(y = 3.dp)){
                    Triangle(Color.White)
                }
            }
        }
    }
}

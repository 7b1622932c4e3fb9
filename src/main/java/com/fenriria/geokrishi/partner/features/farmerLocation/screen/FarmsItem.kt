/*
 * Draws one white, full-width row for a farm: its name in semibold text, then a horizontally
 * scrolling strip of 50 dp crop thumbnails. Coil loads each thumbnail from a URL made by appending
 * the crop's photo path to the imageBaseUrl string resource. When crops is null or empty, the
 * strip is left out and only the name shows. A crop whose photo is null or empty is skipped on its
 * own.
 */
package com.fenriria.geokrishi.partner.features.farmerLocation.screen

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.farmerLocation.model.FarmResponse

@Composable
fun FarmsItem(
    name: String,
    crops: List<FarmResponse.FarmDetail.Crop>?,
    context: Context
) {
    // The column's 24 dp start padding adds to the text's own 24 dp, so the name starts 48 dp from
    // the left edge.
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(start = 24.dp)
            .fillMaxWidth()
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = name,
                textAlign = TextAlign.Start,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(start = 24.dp, top = 16.dp)
            )
            if (!crops.isNullOrEmpty()) {
                // The LazyRow shares the Row with the name, so thumbnails begin right after the
                // text and scroll sideways when they overflow.
                LazyRow(modifier = Modifier.padding(8.dp)) {
                    items(crops) { item ->
                        if (!item?.photo.isNullOrEmpty()) {
                            // The base string and the photo path are joined with nothing between
                            // them, so any slash must come from one of the two;
                            // allowHardware(false) asks Coil for a software bitmap instead of a
                            // hardware one.
                            Image(
                                painter = rememberAsyncImagePainter(
                                        model = ImageRequest
                                            .Builder(
                                                LocalContext.current
                                            )
                                            .data(context.getString(R.string.imageBaseUrl) + (item?.photo))
                                            .allowHardware(false)
                                            .build()
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(50.dp),
                                contentScale = ContentScale.FillWidth
                            )
                            // The gap follows each thumbnail that is drawn, so a skipped crop
                            // leaves no empty space.
                            Spacer(modifier = Modifier.width(5.dp))
                        }
                    }
                }
            }
        }
    }
}

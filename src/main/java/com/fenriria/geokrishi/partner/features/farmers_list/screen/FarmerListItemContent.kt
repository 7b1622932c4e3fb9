/*
 * Renders farmer list entries: a grid extension emits one cell per paged farmer, and a card class
 * lays out one farmer's photo, name, optional ward number, and optional horizontal rows of crops
 * and livestock. The card delegates crop images to CropLazyRowContent, passing its Context so crop
 * photo URLs can be built from a string resource. Livestock is shown as text values through a
 * scoped helper, not as images. Each optional section appears only when its data is present and
 * non-empty.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.AppendTextCompos
import com.fenriria.geokrishi.partner.features.common.AppendTextValueCompose
import com.fenriria.geokrishi.partner.features.farmers_list.event.FarmerListEvent
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerList
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerLiveStock

/**
 * Emits exactly itemCount grid cells, and an index whose paged item is still null renders an empty
 * cell rather than a card.
 */
fun LazyGridScope.renderItems(
    list: LazyPagingItems<FarmerList.Result>,
    onHandleEvent: (FarmerListEvent) -> Unit
) {
    items(
        count = list.itemCount
    ) { index ->
        list[index]?.let { farmerList ->
            FarmerDetailCard(farmerList, remember(onHandleEvent) { { event: FarmerListEvent -> onHandleEvent(event) } })
        }
    }
}

/**
 * Builds a single farmer's card from one result; the Context is used only to resolve the crop
 * image base URL.
 */
class FarmerListItemContent(private val farmer : FarmerList.Result, private val context: Context) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .padding(24.dp)
                .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ){
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(30.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A missing or empty photo falls back to the person drawable, and the person
                // drawable is also shown while a real photo loads; unlike crop photos, the farmer
                // photo is used as the full address with no base URL added.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(
                            if (farmer.photo.isNullOrEmpty()) R.drawable.ic_person
                            else "${farmer.photo}"
                        )
                        .crossfade(true)
                        .build(),
                    contentDescription = "fpp",
                    modifier = Modifier
                        .size(75.dp)
                        .border(
                            2.dp,
                            Color.White,
                            shape = CircleShape
                        )
                        .clip(CircleShape)
                        .background(Color.White),
                    placeholder = painterResource(id = R.drawable.ic_person),
                    contentScale = ContentScale.Crop
                )

                // First and last names are joined with a single space under the localized farmer
                // label.
                AppendTextCompos(
                    title = stringResource(id = R.string.farmer),
                    appendText = farmer.firstName+" "+farmer.lastName
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The ward line is added only when a ward number exists; the leading space separates
            // the value from its title.
            farmer.wardNo?.let {
                AppendTextCompos(
                    title = stringResource(id = R.string.ward_no),
                    appendText = " "+farmer.wardNo,
                )
            }

            // The crop row and its 5dp gap appear only when the crop list is non-null and has at
            // least one crop.
            if(!farmer.crops.isNullOrEmpty()){
                Spacer(modifier = Modifier.height(5.dp))
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Runs the crop content against this LazyRow's scope, adding one image per
                    // crop.
                    CropLazyRowContent(farmer.crops, context)(this)
                }
            }
            // The 4dp gap is added on every card, whether or not crops or livestock are shown.
            Spacer(modifier = Modifier.height(4.dp))
            if(!farmer.livestock.isNullOrEmpty()){
                Spacer(modifier = Modifier.height(5.dp))
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // The null check repeats so a non-null list reaches the helper.
                    farmer.livestock?.let { livestockItems(it) }
                }
            }
        }
    }

    /**
     * Each animal gets its own row, which stays empty when the animal has no value.
     */
    fun LazyListScope.livestockItems(animals : List<FarmerLiveStock>) = items(animals){animal ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            animal.value?.let {
                AppendTextValueCompose(value = it)
            }
        }
    }
}

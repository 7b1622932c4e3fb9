/*
 * Fills a lazy list scope with one 95dp crop image and a 3dp spacer per crop, so a caller can run
 * it inside a LazyRow builder by passing that row's scope.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.screen

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerList

class CropLazyRowContent(private val crops: List<FarmerList.Result.Crop>, private val context: Context) :(LazyListScope)->Unit{
    override fun invoke(item: LazyListScope) {
        // With a null key, items are identified by position, so a reordered crop list rebuilds
        // each image's state.
        item.items(
            items = crops,
            key = null,
            contentType = { null },
            itemContent = { crop ->
                Image(
                    painter = if(crop.photo.isNullOrEmpty()){
                        // A crop with a null or empty photo shows a fixed error icon instead of
                        // attempting a network load.
                        painterResource(R.drawable.baseline_error_outline_24)
                    }else{
                        // The stored photo is a relative path joined to a base URL string
                        // resource, e.g. photo "x.jpg" becomes that base followed directly by
                        // "x.jpg".
                        rememberAsyncImagePainter(context.getString(R.string.imageBaseUrl)+crop.photo)
                    },
                    contentDescription = null,
                    modifier = Modifier.size(95.dp)
                )
                Spacer(modifier = Modifier.height(3.dp))
            }
        )
    }
}

/*
 * Renders one crop image at 50dp with a 3dp vertical gap below it, so stacked crops are spaced
 * apart. A non-empty photo path is appended to the imageBaseUrl string resource and loaded
 * asynchronously through Coil. A null or empty path shows the loader drawable instead. No content
 * description is set, so accessibility services get no label for the image.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.screen

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerList

/**
 * Draws one crop image in the farmer detail card.
 */
@Composable
fun farmerDetailCropItem(
    item: FarmerList.Result.Crop,
    context: Context,
) {
    Image(
      painter = if (!item.photo.isNullOrEmpty()) {
        rememberAsyncImagePainter(
          model = context.getString(R.string.imageBaseUrl) + item.photo
        )
        } else {
        painterResource(R.drawable.loader)
      },
      contentDescription = null,
      modifier = Modifier.size(50.dp)
    )
    Spacer(modifier = Modifier.height(3.dp))
}

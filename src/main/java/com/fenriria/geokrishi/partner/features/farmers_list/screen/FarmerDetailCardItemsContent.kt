package com.fenriria.geokrishi.partner.features.farmers_list.screen

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerList

/**
 * Draws one crop image in the farmer detail card, looked up by its position in items.
 */
class FarmerDetailCardItemsContent(
  private val items: List<FarmerList.Result.Crop>,
  private val context: Context,
) {
  @Composable
  public operator fun LazyItemScope.invoke(
    index: Int,
  ) {
    // Throws if index is outside items, so items must be the same list the lazy list was sized
    // from.
    val item = items.get(index)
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
    // Keeps a small gap below each image.
    Spacer(modifier = Modifier.height(3.dp))
  }
}

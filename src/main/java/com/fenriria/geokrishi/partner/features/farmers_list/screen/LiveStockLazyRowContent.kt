/*
 * Fills a lazy list scope with one 95dp livestock image and a 3dp spacer per animal, for a caller
 * to run inside a LazyRow builder with that row's scope. With a null key, items are identified by
 * their position.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.screen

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
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerLiveStock

class LiveStockLazyRowContent(private val livestock: List<FarmerLiveStock>):(LazyListScope)->Unit{
    override fun invoke(item: LazyListScope) {
        item.items(
            items = livestock,
            key = null,
            contentType = { null },
            itemContent = { animal ->
                Image(
                    painter = if(animal.photo.isNotEmpty()){
                        rememberAsyncImagePainter(animal.photo.toString())
                    }else{
                        // An empty photo shows the fixed error icon instead of attempting a load.
                        painterResource(R.drawable.baseline_error_outline_24)
                    },
                    contentDescription = null,
                    modifier = Modifier.size(95.dp)
                )
                Spacer(modifier = Modifier.height(3.dp))
            }
        )
    }
}

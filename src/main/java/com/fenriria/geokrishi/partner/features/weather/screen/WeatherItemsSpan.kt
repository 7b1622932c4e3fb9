/*
 * Adapts a per-item span function to the index-based form that a lazy grid uses. It passes the
 * span scope, together with the item taken from the captured list, to the wrapped function.
 */
package com.fenriria.geokrishi.partner.features.weather.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.fenriria.geokrishi.partner.features.weather.model.WeatherResponse.WeatherItem

class WeatherItemsSpan(
    private val span: (LazyGridItemSpanScope, WeatherItem) -> GridItemSpan,
    private val items: List<WeatherItem>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The index must fall inside the captured list, so the list has to match the grid's item
     * count.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, items[index])
}

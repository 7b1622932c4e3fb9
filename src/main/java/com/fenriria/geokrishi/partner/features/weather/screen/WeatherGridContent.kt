/*
 * Supplies weather cells to a lazy grid: invoke adds one cell per item with default key and span,
 * and passes the item, the context and a position to ExpandedWeatherDetail.
 */
package com.fenriria.geokrishi.partner.features.weather.screen

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.fenriria.geokrishi.partner.features.weather.model.WeatherResponse

class WeatherGridContent(
    private val weatherList: List<WeatherResponse.WeatherItem>,
    private val context: Context
) : Function1<LazyGridScope, Unit> {
    override fun invoke(scope: LazyGridScope) {
        scope.items(
            count = weatherList.size,
            key = null,
            span = null,
            contentType = { index: Int ->
                null
            }
        ) { index: Int ->
            val item = weatherList[index]
            ExpandedWeatherDetail(
                data = item,
                context = context,
                indexOf = weatherList.indexOf(item)
            )
        }
    }
}

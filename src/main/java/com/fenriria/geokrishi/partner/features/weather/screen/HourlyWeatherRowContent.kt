/*
 * Supplies hourly weather rows to a lazy list: when invoked with a LazyListScope, it adds one row
 * per hourly item, each drawn by ExpandedWeatherDetailHourly with the shared context.
 */
package com.fenriria.geokrishi.partner.features.weather.screen

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.fenriria.geokrishi.partner.features.weather.model.HourlyWeatherResponse

class HourlyWeatherRowContent(
    private val hourlyWeatherList: List<HourlyWeatherResponse.HourlyItem>,
    private val context: Context
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // With a null key each row is keyed by its position, so if the list is reordered, row
        // state follows the index rather than the item.
        scope.items(
            count = hourlyWeatherList.size,
            key = null,
            contentType = {
                null
            },
            itemContent = { index: Int ->
                ExpandedWeatherDetailHourly(
                    data = hourlyWeatherList[index],
                    context = context
                )
            }
        )
    }
}

/*
 * Adapts a per-item key function to an index-based one: it looks up the item at the given index
 * and returns that item's key.
 */
package com.fenriria.geokrishi.partner.features.weather.screen

import com.fenriria.geokrishi.partner.features.weather.model.WeatherResponse.WeatherItem

class WeatherItemsKey(
    private val key: (WeatherItem) -> Any,
    private val items: List<WeatherItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

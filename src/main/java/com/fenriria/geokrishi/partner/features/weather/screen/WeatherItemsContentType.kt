/*
 * Content-type function for weather items. It returns null for every item, so all items report the
 * same content type.
 */
package com.fenriria.geokrishi.partner.features.weather.screen

import com.fenriria.geokrishi.partner.features.weather.model.WeatherResponse.WeatherItem

object WeatherItemsContentType : (WeatherItem) -> Nothing? {
    override fun invoke(item: WeatherItem): Nothing? = null
}

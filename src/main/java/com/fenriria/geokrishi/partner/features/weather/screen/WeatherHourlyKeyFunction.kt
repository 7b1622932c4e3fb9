/*
 * Turns an item key function into an index key: invoke returns the key of items[index].
 */
package com.fenriria.geokrishi.partner.features.weather.screen

private class WeatherHourlyKeyFunction(
    private val key: ((Any) -> Any),
    private val items: List<Any>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}

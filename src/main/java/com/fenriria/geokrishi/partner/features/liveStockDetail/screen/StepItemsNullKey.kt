package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

// Default content type for the step items: none.
private object StepItemsNullKey : (Any?) -> Nothing? {
    /**
     * Returning null gives every step item no specific content type.
     */
    override fun invoke(item: Any?) = null
}

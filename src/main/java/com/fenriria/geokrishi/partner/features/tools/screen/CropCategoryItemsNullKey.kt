package com.fenriria.geokrishi.partner.features.tools.screen

// Default content type: every item gets null
class CropCategoryItemsNullKey : (Any?) -> Any? {
    /**
     * Every item gets the same null value, whatever is passed in.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}

package com.fenriria.geokrishi.partner.retrofit_two

/** The callers' name for RetroHelper2, whose companion holds SERVER_ERROR_MESSAGE. */
typealias RetroHelper = RetroHelper2<Any>

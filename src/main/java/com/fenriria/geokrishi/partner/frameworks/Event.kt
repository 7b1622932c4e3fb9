/*
 * Memberless generic marker type; ScreenState's confirm dialog carries one.
 */
package com.fenriria.geokrishi.partner.frameworks

interface Event<T>

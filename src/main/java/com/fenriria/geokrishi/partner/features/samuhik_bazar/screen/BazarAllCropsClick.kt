/*
 * Click handler for the all-crops card: it drops whatever index it receives and sends a plain
 * GetProductList event.
 */
package com.fenriria.geokrishi.partner.features.samuhik_bazar.screen

import com.fenriria.geokrishi.partner.features.samuhik_bazar.event.SamuhikBazarEvent

internal class BazarAllCropsClick(
    private val onHandleEvent: (SamuhikBazarEvent) -> Unit,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        onHandleEvent(SamuhikBazarEvent.GetProductList)
    }
}

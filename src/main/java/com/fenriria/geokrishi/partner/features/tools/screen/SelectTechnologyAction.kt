/*
 * Click callback that reports where item sits in technologyList by sending
 * OnSelectedFishCultureTechnologyIndexChanged through onHandleEvent.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import com.fenriria.geokrishi.partner.features.tools.event.ToolsEvent
import com.fenriria.geokrishi.partner.features.tools.model.FishCultureTechnology

class SelectTechnologyAction(
    private val onHandleEvent: (ToolsEvent) -> Unit,
    private val technologyList: List<FishCultureTechnology>,
    private val item: FishCultureTechnology,
) : () -> Unit {
    override fun invoke() {
        // indexOf compares with equals and returns the first match, or -1 if item is absent; e.g.
        // an item equal to the third entry sends 2.
        onHandleEvent(
            ToolsEvent.OnSelectedFishCultureTechnologyIndexChanged(
                technologyList.indexOf(
                    item
                )
            )
        )
    }
}

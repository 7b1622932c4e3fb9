package com.fenriria.geokrishi.partner.features.csaContent.screen

import com.fenriria.geokrishi.partner.features.csaContent.event.CsaContentEvent
import com.fenriria.geokrishi.partner.features.csaContent.model.CsaActivity

internal class CsaActivityChangedListener(
    private val onHandleEvent: (CsaContentEvent) -> Unit,
    private val activity: CsaActivity,
) : (Int) -> Unit {
    /**
     * The Int argument is ignored; the event always carries the activity bound at construction.
     */
    override fun invoke(it: Int) {
        onHandleEvent.invoke(CsaContentEvent.EventOnCsaActivityChanged(activity))
    }
}

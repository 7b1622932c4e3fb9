/*
 * Lists the actions that a CSA content screen reports: a screen-state change, a category change, a
 * change to a marked-as-read activity, a change to the current activity, a data fetch, and loading
 * a page of the filtered activity list. The class is sealed, so a when over these events can be
 * exhaustive.
 */
package com.fenriria.geokrishi.partner.features.csaContent.event

import com.fenriria.geokrishi.partner.features.csaContent.model.CSACategory
import com.fenriria.geokrishi.partner.features.csaContent.model.CsaActivity
import com.fenriria.geokrishi.partner.frameworks.Event
import com.fenriria.geokrishi.partner.frameworks.ScreenState

sealed class CsaContentEvent : Event<CsaContentEvent> {
    data class EventOnScreenStateChanged(val screenState: ScreenState) : CsaContentEvent()

    data class EventOnCategoryChanged(val csaCategory: CSACategory) : CsaContentEvent()

    data class EventOnMarkAsReadActivityChanged(val activity: CsaActivity) : CsaContentEvent()

    data class EventOnCsaActivityChanged(val activity: CsaActivity) : CsaContentEvent()

    object EventOnFetchData : CsaContentEvent()

    /**
     * page selects which page of the filtered activity list to load.
     */
    data class EventOnLoadFilteredCsaActivityList(val page: Int) : CsaContentEvent()
}

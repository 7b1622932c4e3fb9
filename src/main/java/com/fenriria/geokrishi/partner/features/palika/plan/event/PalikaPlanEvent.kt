/*
 * Defines a closed set of three events: a payload-free list request, one carrying a flow of paged
 * plan results, and one carrying a ScreenState.
 */
package com.fenriria.geokrishi.partner.features.palika.plan.event

import androidx.paging.PagingData
import com.fenriria.geokrishi.partner.features.palika.plan.model.PalikaPlan
import com.fenriria.geokrishi.partner.frameworks.Event
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import kotlinx.coroutines.flow.Flow

/**
 * Being sealed, a `when` over these subclasses can be exhaustive without an else branch.
 */
sealed class PalikaPlanEvent : Event<PalikaPlanEvent> {
    object GetPalikaPlanList : PalikaPlanEvent()
    data class EventSetPalikaPlanData(
        val data: Flow<PagingData<PalikaPlan.Result>>
    ) : PalikaPlanEvent()

    data class EventOnScreenStateChanged(
        val screenState: ScreenState
    ) : PalikaPlanEvent()
}

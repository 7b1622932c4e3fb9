/*
 * Defines the closed set of messages for the farmer list feature: data classes carry a payload,
 * such as screen state, a paged farmer flow, an id, a chosen farmer, a crop with its position, or
 * query text.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.event

import androidx.paging.PagingData
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerCrop
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerList
import com.fenriria.geokrishi.partner.frameworks.Event
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import kotlinx.coroutines.flow.Flow

sealed class FarmerListEvent : Event<FarmerListEvent> {
    data class EventOnScreenStateChanged(val screenState: ScreenState) : FarmerListEvent()
    /**
     * Holds the paged results as a Flow, so the receiver collects it to get pages instead of
     * reading a finished list.
     */
    data class EventSetFarmerData(val data: Flow<PagingData<FarmerList.Result>>) : FarmerListEvent()
    data class SetFarmerDetail(val id: Int) : FarmerListEvent()
    data class GetFarmerDetail(val farmer: FarmerList.Result) : FarmerListEvent()
    data class GetFarmerListByCrop(val crop: FarmerCrop, val index: Int) : FarmerListEvent()
    data class SearchQueryChanged(val query: String) : FarmerListEvent()

    /**
     * These three carry no payload; being objects, each is a single instance, so repeated triggers
     * compare equal.
     */
    object GetFarmerListBySearch : FarmerListEvent()
    object GetFarmerList : FarmerListEvent()
    object GetCropsList : FarmerListEvent()
}

/*
 * Holds the CSA content screen's UI state as separate MutableStateFlow fields, each with its own
 * initial value, so observers can collect or read each field independently and writers replace one
 * field's value at a time rather than the whole state.
 */
package com.fenriria.geokrishi.partner.features.csaContent.state

import com.fenriria.geokrishi.partner.features.csaContent.model.CSAActivityInfo
import com.fenriria.geokrishi.partner.features.csaContent.model.CSACategory
import com.fenriria.geokrishi.partner.features.csaContent.model.CsaActivity
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.frameworks.ViewState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Is itself a ScreenState and a ViewState of its own type, while also carrying a separate
 * screenState flow.
 */
class CsaContentState : ScreenState(), ViewState<CsaContentState> {
  val screenState: MutableStateFlow<ScreenState> = MutableStateFlow(ScreenState.EMPTY)

  /**
   * The list flows here start as null, a value kept distinct from an empty list.
   */
  val csaCategories: MutableStateFlow<List<CSACategory>?> = MutableStateFlow(null)

  val csaActivities: MutableStateFlow<List<CsaActivity>?> = MutableStateFlow(null)

  val csaActivityDetail: MutableStateFlow<List<CSAActivityInfo>?> = MutableStateFlow(null)
  val selectedCsaActivityDetail: MutableStateFlow<CSAActivityInfo?> = MutableStateFlow(null)

  val isCsaActivityDetailDialogOpen: MutableStateFlow<Boolean> = MutableStateFlow(false)
  val markAsRead: MutableStateFlow<Boolean> = MutableStateFlow(false)
  val selectedCategory: MutableStateFlow<CSACategory?> = MutableStateFlow(null)
  val selectedActivity: MutableStateFlow<CsaActivity?> = MutableStateFlow(null)
  val loadMoreButtonClickDisable: MutableStateFlow<Boolean> = MutableStateFlow(false)
  val activityList: MutableStateFlow<List<CsaActivity>?> = MutableStateFlow(null)
  /**
   * Paging starts at page 1 with 5 items per page; both flows are nullable Ints.
   */
  val actPageSize: MutableStateFlow<Int?> = MutableStateFlow(5)
  val actPageNumber: MutableStateFlow<Int?> = MutableStateFlow(1)
}

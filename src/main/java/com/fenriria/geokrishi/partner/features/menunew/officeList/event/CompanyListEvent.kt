/*
 * Defines the closed set of events the company list screen can raise. Because the class is sealed,
 * a when over CompanyListEvent can be exhaustive without an else branch.
 */
package com.fenriria.geokrishi.partner.features.menunew.officeList.event

import com.fenriria.geokrishi.partner.frameworks.Event
import com.fenriria.geokrishi.partner.frameworks.ScreenState

sealed class CompanyListEvent: Event<CompanyListEvent> {
     object SetDistrictId : CompanyListEvent ()
     /**
      * The two click events differ only in their category's type: a nullable String here, and a
      * nullable Int below.
      */
     data class OnSubMenuClick(val category:String?) : CompanyListEvent ()
     data class OnSubMenuClickForGov(val category:Int?) : CompanyListEvent ()
     data class EventOnScreenStateChanged(val screenState: ScreenState):CompanyListEvent()
}

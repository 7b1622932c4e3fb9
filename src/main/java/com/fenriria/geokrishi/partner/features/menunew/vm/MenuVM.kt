/*
 * Backs a menu screen: it builds a fixed list of nine menu entries, records which entry was
 * selected, and keeps a list of title segments that are joined into the app bar title. Each event
 * is handled in its own coroutine on viewModelScope. Selecting an entry replaces the last title
 * segment with the entry's name. A title change appends a segment prefixed with "-", and
 * UpdateTitle drops the last segment. Every value lives in the flows of the single MenuState made
 * by initState, so an entry can only be selected after newTitlesList holds at least one segment.
 */
package com.fenriria.geokrishi.partner.features.menunew.vm

import androidx.lifecycle.viewModelScope
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.menunew.event.MenuEvent
import com.fenriria.geokrishi.partner.features.menunew.model.MenuItems
import com.fenriria.geokrishi.partner.features.menunew.state.MenuState
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.repository.CommonRepository
import com.fenriria.geokrishi.partner.utils.GsonUtils
import com.fenriria.geokrishi.partner.utils.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MenuVM(
    val application: MainApplication,
    val repository: CommonRepository,
) : BaseVM<MenuEvent, MenuState>() {

    override fun initState(): MenuState = MenuState()

    /**
     * Events are not serialized: each one launches a separate coroutine, and all of them mutate
     * the same state object.
     */
    override fun onHandleEvent(event: MenuEvent) {
        viewModelScope.launch {
            when (event) {
                MenuEvent.SetMenuItemLists -> {
                    getMenuItems()
                }

                is MenuEvent.OnSelectedMenuItem -> {
                    onMenuClickedForData(event.menu)
                }
                is MenuEvent.OnAppTitleChanged -> {
                    // If newTitlesList is null, list is null and the add is skipped, so the flow
                    // stays null and updateTitle does nothing. Otherwise, with ["Menu"] and title
                    // "Rice", the list becomes ["Menu", "-Rice"].
                    val list = state.newTitlesList.value?.toMutableList()
                    list?.add("-${event.title}")
                    state.newTitlesList.value = list
                    setState(state)
                    // The title is rebuilt without popping. In the example above, appBarTitle
                    // becomes "Menu-Rice".
                    updateTitle()
                }
                is MenuEvent.UpdateTitle -> {
                    // This is the back path: the last segment is removed only while more than one
                    // segment remains.
                    updateTitle(true)
                }
                else -> {}
            }
        }
    }


    override fun screenState(): MutableStateFlow<ScreenState> = state.screenState

    override fun <T> onSuccess(data: T) {
        TODO("Not yet implemented")
    }

    private suspend fun getMenuItems() {
        // The id values run 0 to 8 in list order and are stored as selectedMenuId on selection.
        // The governmentOffices entry sets no slug and keeps the MenuItems default.
        state.menuItemList.value = listOf(
            MenuItems(
                id = 0,
                name = application.getString(R.string.agricultureMarket),
                icon = R.drawable.ic_krishi_bazar,
                slug = "market"
            ),
            MenuItems(
                id = 1,
                name = application.getString(R.string.agricultureInsurance),
                icon = R.drawable.agri_insurence,
                slug = "insurance"
            ),
            MenuItems(
                id = 2,
                name = application.getString(R.string.agricultureNews),
                icon = R.drawable.agri_news,
                slug = "news"
            ),
            MenuItems(
                id = 3,
                name = application.getString(R.string.agricultureLoan),
                icon = R.drawable.agri_loan,
                slug = "bank_loan"
            ),
            MenuItems(
                id = 4,
                name = application.getString(R.string.newTechnologyAndIdea),
                icon = R.drawable.ic_new_agri_technology,
                slug = "latest_agri_technology"
            ),
            MenuItems(
                id = 5,
                name = application.getString(R.string.governmentOffices),
                icon = R.drawable.agrovet_directory
            ),

            MenuItems(
                id = 6,
                name = application.getString(R.string.agriculture_Institute),
                icon = R.drawable.ic_calculate,
                slug = "educational_institution"
            ),
            MenuItems(
                id = 7,
                name = application.getString(R.string.non_Government_offices),
                icon = R.drawable.non_governement_org,
                slug = "non_governmental_org"
            ),
            MenuItems(
                id = 8,
                name = application.getString(R.string.boardAndOffice),
                icon = R.drawable.institution_board,
                slug = "committees"
            ),
        )
        // All nine entries are replaced at once, so calling this again resets the list without
        // adding duplicates.
        setState(state)

    }

    /**
     * Does nothing when the list is null or empty. With isBackPressed true, the list ["A", "-B",
     * "-C"] becomes ["A", "-B"] and the title becomes "A-B".
     */
    private fun updateTitle(isBackPressed: Boolean = false) {
        if (!state.newTitlesList.value.isNullOrEmpty()) {
            // Popping is only allowed above one segment, so the root title is never removed by a
            // back press.
            if (state.newTitlesList.value!!.size > 1) {
                if (isBackPressed) {
                    state.newTitlesList.value =
                        state.newTitlesList.value!!.toMutableList().apply {
                            removeLast()
                        }
                    setState(state)
                }
                // The segments are joined with no separator, because later segments already carry
                // their own leading "-".
                state.appBarTitle.value = state.newTitlesList.value!!.fold("") { acc, next ->
                    "$acc$next"
                }
            } else {
                // A lone segment is shown unchanged, whatever the value of isBackPressed.
                state.appBarTitle.value = state.newTitlesList.value!![0].toString()
            }
            Logger.log("new list ${GsonUtils.toGsString(state.newTitlesList.value)}")
            Logger.log("appBarTitle ${state.appBarTitle.value}")
            setState(state)
        }
    }

    /**
     * Requires newTitlesList to be non-null and non-empty, because the last segment is replaced
     * rather than appended. Selecting "News" with ["Menu"] gives ["News"], and selecting "Loan"
     * next gives ["Loan"].
     */
    private fun onMenuClickedForData(menu: MenuItems) {
        state.selectedMenu.value = menu
        state.appBarTitle.value = menu.name
        state.selectedMenuId.value = menu.id
        val list = state.newTitlesList.value!!.toMutableList()
        list.removeLast()
        list.add(menu.name)
        state.newTitlesList.value = list
        setState(state)
    }
}

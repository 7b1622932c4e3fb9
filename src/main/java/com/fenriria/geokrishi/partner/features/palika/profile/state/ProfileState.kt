/*
 * Observable state for the palika profile screen, held as mutable flows: the profile items (null
 * until set), a selected crop index, a title and the current screen state.
 */
package com.fenriria.geokrishi.partner.features.palika.profile.state

import com.fenriria.geokrishi.partner.features.palika.profile.model.ProfileItem
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.frameworks.ViewState
import kotlinx.coroutines.flow.MutableStateFlow

class ProfileState :
    ScreenState(),
    ViewState<ProfileState> {

    val profileItems : MutableStateFlow<List<ProfileItem>?> = MutableStateFlow(null)
    /**
     * Starts at -2, which is outside any list index.
     */
    val selectedCropIndex : MutableStateFlow<Int> = MutableStateFlow(-2)

    val title : MutableStateFlow<String> = MutableStateFlow("")

    val screenState : MutableStateFlow<ScreenState > = MutableStateFlow(ScreenState.EMPTY)

}

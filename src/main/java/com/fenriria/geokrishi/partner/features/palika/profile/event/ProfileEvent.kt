/*
 * Events a profile screen can send: request the list, set loaded items, or replace the screen
 * state. Because the class is sealed, a when over it can be exhaustive.
 */
package com.fenriria.geokrishi.partner.features.palika.profile.event

import com.fenriria.geokrishi.partner.features.palika.profile.model.ProfileItem
import com.fenriria.geokrishi.partner.frameworks.Event
import com.fenriria.geokrishi.partner.frameworks.ScreenState

sealed class ProfileEvent : Event<ProfileEvent> {

    data class EventSetProfileData(val data: List<ProfileItem>) : ProfileEvent()

    object GetProfileList : ProfileEvent()
    data class EventOnScreenStateChanged(val screenState: ScreenState) : ProfileEvent()
}

/*
 * Builds a click handler that ignores its Int argument and sends EventOnCategoryChanged carrying
 * the captured category to the given event callback.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

import com.fenriria.geokrishi.partner.features.csaContent.event.CsaContentEvent
import com.fenriria.geokrishi.partner.features.csaContent.model.CSACategory

internal fun CsaCategorySelected(onHandleEvent: (CsaContentEvent) -> Unit, csaCategory: CSACategory) = { _: Int -> onHandleEvent(CsaContentEvent.EventOnCategoryChanged(csaCategory = csaCategory)) }

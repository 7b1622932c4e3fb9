/*
 * Renders one fertilizer card in a lazy grid for a given cell index, taking the urea, DAP, MOP,
 * lime or organic manure amount from a GovFCRes response. Each index has a fixed color, label and
 * unit, with labels and units read from the passed Context's string resources. The same isExpanded
 * flag goes to every card. Only indices 0 to 4 produce a card, and any other index composes
 * nothing.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import android.content.Context

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.tools.model.GovFCRes
import com.fenriria.geokrishi.partner.ui.theme.lightBlue
import com.fenriria.geokrishi.partner.ui.theme.LightBlueThree as lightBlueThree
import com.fenriria.geokrishi.partner.ui.theme.LightGreen as lightGreen
import com.fenriria.geokrishi.partner.ui.theme.LightGreenThree as lightGreenThree
import com.fenriria.geokrishi.partner.ui.theme.yellowLight

class FertilizerAmountCard(
    private val context: Context,
    private val data: GovFCRes,
    private val isExpanded: Boolean
) {

    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        when (index) {
            0 -> {
                // Urea appends a newline and one space to its amount, while indices 1 to 3 append
                // a space, a newline and a space.
                CardElement(
                    yellowLight,
                    context.getString(R.string.urea),
                    data.urea + "\n ", context.getString(R.string.kgPerRopani),
                    isExpanded
                )
            }

            1 -> {
                CardElement(
                    lightGreenThree,
                    context.getString(R.string.dap),
                    data.dap + " \n ",
                    context.getString(R.string.kgPerRopani),
                    isExpanded
                )
            }

            2 -> {
                CardElement(
                    lightGreen,
                    context.getString(R.string.mop),
                    data.mop + " \n ",
                    context.getString(R.string.kgPerRopani),
                    isExpanded
                )

            }

            3 -> {
                CardElement(
                    lightBlueThree,
                    context.getString(R.string.lime),
                    data.lime + " \n ",
                    context.getString(R.string.kgPerRopani),
                    isExpanded
                )
            }

            4 -> {
                // Organic manure passes its amount unpadded and uses the pertiRopani unit string
                // instead of kgPerRopani.
                CardElement(
                    lightBlue,
                    context.getString(R.string.organic_manure),
                    data.organicManure,
                    context.getString(R.string.pertiRopani),
                    isExpanded
                )

            }
        }
    }

}

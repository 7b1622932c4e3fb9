/*
 * Draws the rows of a shed-area table and computes its totals. ShedGroupItem builds a
 * ShedDetailRowItem over one list and invokes it for a lazy list index. The row finds the item's
 * position in data, uses that position to pick a head count from shedDetail, and shows the count
 * beside internal and external area multiplied by it. addShedAreaTotals repeats the same
 * position-to-count mapping over the whole list and adds into two Ref.DoubleRef holders, so a
 * change to either mapping must be made in both places.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.fenriria.geokrishi.partner.features.common.TableCell
import com.fenriria.geokrishi.partner.features.tools.model.GroupDetails
import com.fenriria.geokrishi.partner.features.tools.model.ShedDetails

import kotlin.jvm.internal.Ref

/**
 * Renders one table row per list item; addShedAreaTotals sums the same area products for the
 * totals. The order of data fixes which head count each row uses.
 */
class ShedDetailRowItem(
    private val items: List<GroupDetails>,
    private val data: List<GroupDetails>,
    private val shedDetail: ShedDetails?,
    private val column2Weight: Float,
    private val column1Weight: Float,
) {

    /**
     * Calling an instance draws the row at index in items; its count column depends on where that
     * item sits in data, not on index itself.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {

        // index must lie in 0 until items.size, otherwise List.get throws
        // IndexOutOfBoundsException.
        val item = items[index]

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 4.dp
                )
                .background(Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // indexOf compares by equals and returns the first match, so equal duplicates all get
            // the first entry's count. An item absent from data gives -1 and falls to the else
            // branch.
            val itemDetailsIndex =
                data.indexOf(item)

            // A null name adds no first cell, and the remaining cells share the row by their
            // weights.
            item.name?.let {
                TableCell(
                    text = it,
                    weight = column1Weight
                )
            }
            // The row's position in data picks the head count its areas are multiplied by
            when (itemDetailsIndex) {
                // Each count branch writes three cells: the count, then internal and external area
                // times that count. The !! on shedDetail's count and on the areas throws
                // NullPointerException when any of them is null.
                0 -> {
                    TableCell(
                        text = shedDetail?.padaPadiNumberTill3Months.toString(),
                        weight = column2Weight
                    )
                    // For example, internalArea 2.25 with a count of 4 formats 9.0 as "9.0".
                    // String.format without a Locale uses the device default, so some locales show
                    // "9,0".
                    TableCell(
                        text = String.format(
                            "%.1f",
                            item.internalArea!! * shedDetail?.padaPadiNumberTill3Months!!
                        ),
                        weight = column2Weight
                    )
                    TableCell(
                        text = String.format(
                            "%.1f",
                            item.externalArea!! * shedDetail?.padaPadiNumberTill3Months!!
                        ),
                        weight = column2Weight
                    )
                }

                1 -> {
                    TableCell(
                        text = shedDetail?.padaNumberTill3MonthsTo12Months.toString(),
                        weight = column2Weight
                    )
                    TableCell(
                        text = String.format(
                            "%.1f",
                            item.internalArea!! * shedDetail?.padaNumberTill3MonthsTo12Months!!
                        ),
                        weight = column2Weight
                    )
                    TableCell(
                        text = String.format(
                            "%.1f",
                            item.externalArea!! * shedDetail?.padaNumberTill3MonthsTo12Months!!
                        ),
                        weight = column2Weight
                    )
                }

                2 -> {
                    TableCell(
                        text = shedDetail?.padiNumberTill3MonthsTo7Months.toString(),
                        weight = column2Weight
                    )
                    TableCell(
                        text = String.format(
                            "%.1f",
                            item.internalArea!! * shedDetail?.padiNumberTill3MonthsTo7Months!!
                        ),
                        weight = column2Weight
                    )
                    TableCell(
                        text = String.format(
                            "%.1f",
                            item.externalArea!! * shedDetail?.padiNumberTill3MonthsTo7Months!!
                        ),
                        weight = column2Weight
                    )
                }

                3 -> {
                    TableCell(
                        text = shedDetail?.groupNumber.toString(),
                        weight = column2Weight
                    )
                    TableCell(
                        text = String.format(
                            "%.1f",
                            item.internalArea!! * shedDetail?.groupNumber!!
                        ),
                        weight = column2Weight
                    )
                    TableCell(
                        text = String.format(
                            "%.1f",
                            item.externalArea!! * shedDetail?.groupNumber!!
                        ),
                        weight = column2Weight
                    )
                }
                // Row five uses groupNumber / 5 as its count. Its cells use plain toString()
                // rather than the one-decimal format of the rows above.
                4 -> {
                    val groupByFive =
                        (shedDetail?.groupNumber!! / 5)
                    TableCell(
                        text = groupByFive.toString(),
                        weight = column2Weight
                    )
                    TableCell(
                        text = (item.internalArea!! * groupByFive).toString(),
                        weight = column2Weight
                    )
                    TableCell(
                        text = (item.externalArea!! * groupByFive).toString(),
                        weight = column2Weight
                    )
                }

                else -> {

                    // Rows past the fifth have no head count. They show "-" and their areas
                    // unscaled.
                    TableCell(
                        text = "-",
                        weight = column2Weight
                    )
                    // These areas are shown as they are, matching the factor 1.0 that
                    // addShedAreaTotals uses for the same rows.
                    TableCell(
                        text = item.internalArea!!.toString(),
                        weight = column2Weight
                    )
                    TableCell(
                        text = item.externalArea!!.toString(),
                        weight = column2Weight
                    )
                }
            }
        }
    }
}

/**
 * Adds every row's area products into the totals, scaled as its row shows them: the same product
 * that is shown is added, so with internalArea 1.5 and a count of 4 the cell shows "6.0" and 6.0
 * is added. Summed from the whole list outside composition, so a row that recomposes, or is never
 * composed off screen, still counts once.
 */
internal fun addShedAreaTotals(
    data: List<GroupDetails>,
    shedDetail: ShedDetails?,
    totalInternalArea: Ref.DoubleRef,
    totalExternalArea: Ref.DoubleRef
) {
    // Sums are added onto whatever the refs already hold, so the caller must reset both elements
    // to 0.0 before each call. Otherwise sums from an earlier pass carry over.
    data.forEach { item ->
        val count: Double = when (data.indexOf(item)) {
            // A null shedDetail or count throws here, after the earlier rows have already been
            // added to the totals.
            0 -> shedDetail?.padaPadiNumberTill3Months!!.toDouble()
            1 -> shedDetail?.padaNumberTill3MonthsTo12Months!!.toDouble()
            2 -> shedDetail?.padiNumberTill3MonthsTo7Months!!.toDouble()
            3 -> shedDetail?.groupNumber!!.toDouble()
            4 -> (shedDetail?.groupNumber!! / 5).toDouble()
            else -> 1.0
        }
        // element is changed in place, which is how the sums reach the caller through the Ref
        // objects.
        totalInternalArea.element += item.internalArea!! * count
        totalExternalArea.element += item.externalArea!! * count
    }
}

/**
 * Passes data as both items and data, so each row's count follows its own position in the list. A
 * new ShedDetailRowItem is built each time this item composes.
 */
@Composable
fun LazyItemScope.ShedGroupItem(
    data: List<GroupDetails>,
    shedDetail: ShedDetails?,
    column2Weight: Float,
    column1Weight: Float,
    index: Int
) {
    ShedDetailRowItem(
        data,
        data,
        shedDetail,
        column2Weight,
        column1Weight
    )(this, index)
}

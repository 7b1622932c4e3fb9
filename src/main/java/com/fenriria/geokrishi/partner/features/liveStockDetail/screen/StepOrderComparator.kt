/*
 * Orders steps by their order value; compareValues puts null steps or null orders first.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

import com.fenriria.geokrishi.partner.features.liveStockDetail.model.LiveStockDetailResponse.Phase.ActivityInfo.Step

class StepOrderComparator<T> : Comparator<Step?> {
    override fun compare(o1: Step?, o2: Step?): Int {
        return compareValues(o1?.order, o2?.order)
    }
}

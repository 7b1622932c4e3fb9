package com.fenriria.geokrishi.partner.utils

import java.util.Locale
import kotlin.math.floor

/**
 * Area arithmetic for the fish culture form. Areas are in square metres.
 */
object DoubleOperation {
    /**
     * Square metres in one bigha and one kattha. Both the area and its remainder below are divided
     * by these.
     */
    private const val SQUARE_METRES_PER_BIGHA = 6772.63
    private const val SQUARE_METRES_PER_KATTHA = 338.63

    /**
     * Length times width in whole square metres, or "" when either is not a number.
     */
    fun calculateAreaFromLengthAndWidth(length: String, width: String): String {
        val lengthValue = length.toDoubleOrNull() ?: return ""
        val widthValue = width.toDoubleOrNull() ?: return ""
        // toInt truncates rather than rounds: "12.5" × "4.3" = 53.75 gives "53".
        return (lengthValue * widthValue).toInt().toString()
    }

    /**
     * The area in bigha.
     */
    fun getInBigha(area: Double): String =
        String.format(Locale.US, "%.2f", area / SQUARE_METRES_PER_BIGHA)

    /**
     * What the area holds beyond its whole bigha, in kattha.
     */
    fun getInKattha(area: Double, bigha: Double): String =
        String.format(Locale.US, "%.2f", (area - floor(bigha) * SQUARE_METRES_PER_BIGHA) / SQUARE_METRES_PER_KATTHA)
}

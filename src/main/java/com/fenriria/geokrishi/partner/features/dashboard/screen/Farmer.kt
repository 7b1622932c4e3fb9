/*
 * Renders a dashboard card that shows the current number of farmers next to a farmer image and
 * opens the farmer data screen when tapped. The count is collected from a StateFlow in
 * DashBoardState, so the card recomposes whenever that count changes.
 */
package com.fenriria.geokrishi.partner.features.dashboard.screen

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.CardWithImageText
import com.fenriria.geokrishi.partner.features.dashboard.state.DashBoardState
import com.fenriria.geokrishi.partner.navigation.Screen

@Composable
fun Farmer(
    uiState: () -> DashBoardState,
    context: Context,
    isExpanded: Boolean,
    navController: NavController
) {

    val image = painterResource(id = R.drawable.kisan)
    // The title is the count, a space, then the localized farmer label. For example, a count of 12
    // becomes "12" followed by the title_farmer string.
    val noOfFarmers = uiState().noOfFarmers.collectAsState().value



        // isExpanded switches between two sizings: a 75dp image, 28sp text and 10dp start and
        // bottom padding, or 40dp, 16sp and 4dp. Top and end padding stay zero, the image has
        // square corners, and the title may wrap to two lines.
        CardWithImageText(
            image = image,
            title = "$noOfFarmers ${context.getString(R.string.title_farmer)}",
            imageSize = if (isExpanded) 75.dp else 40.dp,
            fontSize = if (isExpanded) 28.sp else 16.sp,
            action = { navController.navigate(Screen.FarmerDataScreen.route) },
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = if (isExpanded) 10.dp else 4.dp, // left
                    top = 0.dp, // top
                    end = 0.dp, // right
                    bottom = if (isExpanded) 10.dp else 4.dp // bottom
                ),
            imageShape = RoundedCornerShape(0.dp),
            maxLines = 2
        )

}

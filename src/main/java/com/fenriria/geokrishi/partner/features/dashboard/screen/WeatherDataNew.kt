/*
 * Draws a tappable sky-blue weather strip on the dashboard from two flows in DashBoardState: app
 * metadata, used only for navigation, and a forecast list. When the list has entries, the first
 * one fills a lead block with an icon loaded from OpenWeatherMap's image service and its day
 * temperature marked आज. The remaining entries scroll sideways as WeatherItem cells labelled by
 * weekday. The isExpanded flag switches paddings, icon size and text size between a large and a
 * compact layout.
 */
package com.fenriria.geokrishi.partner.features.dashboard.screen

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.HeadingTextCompo
import com.fenriria.geokrishi.partner.features.dashboard.state.DashBoardState
import com.fenriria.geokrishi.partner.features.withHilt.home.component.WeatherItem
import com.fenriria.geokrishi.partner.navigation.Screen
import com.fenriria.geokrishi.partner.ui.theme.LightSkyBlue
import com.fenriria.geokrishi.partner.utils.FormatDecimal
import com.fenriria.geokrishi.partner.utils.GsonUtils
import com.fenriria.geokrishi.partner.utils.Logger
import com.fenriria.geokrishi.partner.utils.WeatherUtil

@Composable
fun SetWeatherDataNew(navController: NavController,context: Context, isExpanded:Boolean,uiState: () -> DashBoardState) {

    // collectAsState subscribes during composition, and the clickable lambda captures this value,
    // so a tap acts on the metadata from the latest recomposition.
    val appMetaDataResponse = uiState().appMetaData.collectAsState().value

    Logger.log("weather hit here SetWeatherDataNew ")
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = if (isExpanded) 10.dp else 4.dp, end = if (isExpanded) 10.dp else 4.dp, top = 0.dp , bottom = if (isExpanded) 10.dp else 4.dp)
            .background(LightSkyBlue)
            .clickable {
                if (appMetaDataResponse!=null)
                {
                    if (appMetaDataResponse?.project_name != null) {
                        // The project name, encoded, becomes the locationName query argument of the
                        // weather route; the row does nothing on tap when metadata or its project
                        // name is null.
                        navController.navigate(Screen.WeatherScreen.route + "?locationName=" + Uri.encode(appMetaDataResponse?.project_name))
                    }

                }
            },
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The icon starts at 50.dp and grows to 75.dp once the image loads; remember keeps that
        // size across recompositions. The size is used only when expanded, since the compact
        // layout fixes the icon at 24.dp.
        val imageSize = remember { mutableStateOf(50.dp) }
        val weatherData = uiState().weather.collectAsState().value

        val weatherlList =weatherData?.list

        Logger.log("weather hit here screen "+ GsonUtils.toGsString(weatherlList))

        // With a null or empty forecast list nothing is drawn inside the row, but the background
        // strip still shows and can still be tapped.
        if (!weatherlList.isNullOrEmpty())
        {
            val weatherIcon = weatherlList[0]?.weather?.get(0)?.icon
            val imageUrl = "https://openweathermap.org/img/wn/$weatherIcon@2x.png"
            val placeholderDrawable = painterResource(id = R.drawable.loader)

            Image(
                painter = rememberAsyncImagePainter(
                    model = imageUrl, placeholder = placeholderDrawable, onSuccess = {
                        imageSize.value = 75.dp
                    },
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(if (isExpanded) imageSize.value else 24.dp)

            )
            // The day temperature passes through FormatDecimal.getIntFromDecimol and gets "° C"
            // added, with आज on a second line; maxLines = 2 keeps both lines visible.
            HeadingTextCompo(
                text = FormatDecimal.getIntFromDecimol(weatherlList[0]?.temp?.day)+"° C\n  आज",
                fontSize = if (isExpanded) 28.sp else 16.sp,
                modifier = Modifier,
                maxLines = 2
            )

            // This gap separates today's block from the scrolling forecast.
            Spacer(modifier = Modifier.width(if (isExpanded) 8.dp else 4.dp))
            LazyRow() {
                items(weatherlList){

                    // The first entry is already shown above as today's weather
                    if (weatherlList?.indexOf(it) != 0) {
                        val temp =
                            FormatDecimal.getIntFromDecimol(it?.temp?.day)
                        // A missing dt falls back to 0L, and the pattern "EEE" turns the timestamp
                        // into a short weekday name such as Mon.
                        val date = WeatherUtil.getWeatherDay(
                            it?.dt ?: 0L,
                            context,
                            "EEE"
                        )
                        val weatherIcon = it?.weather?.get(0)?.icon
                        // Each cell gets the converted temperature, the weekday label, the raw
                        // icon code and the layout flag, so it scales the same way as the lead
                        // block.
                        WeatherItem("", temp, date, weatherIcon,isExpanded)
                        Spacer(modifier = Modifier.width(if (isExpanded) 8.dp else 2.dp))
                    }
                }

            }
        }



    }
}

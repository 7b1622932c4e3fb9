/*
 * Draws a day's weather card: a cloud image stretched to fill the available size, then a column
 * with the location name, the word for today with the date, and a row holding the condition icon
 * beside the temperature and the translated description. The date, icon, temperature and
 * description all come from the first item of the list. The location name comes from a flow in the
 * state that uiState returns, and collecting it makes the text redraw when it changes. The
 * expanded flag changes only the two top font sizes.
 */
package com.fenriria.geokrishi.partner.features.weather.screen

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.HeadingTextCompo
import com.fenriria.geokrishi.partner.features.common.NormalTextCompo
import com.fenriria.geokrishi.partner.features.weather.model.WeatherResponse.WeatherItem
import com.fenriria.geokrishi.partner.features.weather.state.WeatherState
import com.fenriria.geokrishi.partner.utils.FormatDecimal
import com.fenriria.geokrishi.partner.utils.WeatherUtil

@Composable
fun WeatherDayContent(
    context: Context,
    weatherList: List<WeatherItem>?,
    uiState: () -> WeatherState,
    isExpanded: Boolean
) {
    Image(
        painter = painterResource(id = R.drawable.cloud),
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize(),
        contentScale = ContentScale.FillBounds
    )
    Column(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // formattedDate stays null when the list or the first item's timestamp is null. On an
        // empty list, get(0) throws.
        val today: String = context.getString(R.string.today)
        var formattedDate: String? = null
        weatherList?.get(0)?.dt?.let { dt ->
            formattedDate = WeatherUtil.getWeatherDay(dt, context, "dd/MM/yyyy")
        }

        // uiState is called on each recomposition, and collectAsState subscribes to the flow it
        // returns.
        val locationName by uiState().locationName.collectAsState()
        NormalTextCompo(
            title = locationName,
            color = Color.White,
            fontSize = if (isExpanded) 24.sp else 18.sp
        )

        Spacer(modifier = Modifier.height(4.dp))
        NormalTextCompo(
            title = today + "," + formattedDate,
            color = Color.White,
            fontSize = if (isExpanded) 20.sp else 18.sp
        )
        Row(
            modifier = Modifier.padding(top = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            val errorImageSize = 50.dp
            val successImageSize = 130.dp
            // remember keeps the size across recompositions. It starts at 50 dp, so the loader or
            // error image stays small. The onSuccess callback below raises it to 130 dp, and
            // because this is a MutableState, the Image redraws at that size.
            val imageSize: MutableState<Dp> = remember {
                mutableStateOf(value = errorImageSize)
            }

            val imageUrl: String =
                "https://openweathermap.org/img/wn/${weatherList!![0].weather?.get(0)?.icon}@2x.png"
            val placeholderImage = painterResource(id = R.drawable.loader)

            // The loader drawable is shown when loading fails
            val painter = rememberAsyncImagePainter(model = imageUrl,
                error = placeholderImage,
                onSuccess = {
                    imageSize.value = successImageSize
                }
            )

            // Display the image
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(imageSize.value)
            )

            // Builds two lines: the day temperature as the integer that FormatDecimal returns,
            // followed by "° C", then the English description mapped through WeatherUtil. The
            // description must be non-null because of !!. maxLines = 2 fits exactly these two
            // lines.
            val data = "${FormatDecimal.getIntFromDecimol(weatherList[0].temp?.day)}° C" +
                    "\n${
                        WeatherUtil.getNepaliWeatherNameByEnglishName(
                            weatherList[0].weather?.get(0)?.description!!, context
                        )
                    }"
            HeadingTextCompo(
                text = data,
                fontSize = 30.sp,
                modifier = Modifier,
                color = Color.White,
                maxLines = 2
            )
        }
    }
}

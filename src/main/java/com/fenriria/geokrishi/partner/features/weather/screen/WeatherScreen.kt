/*
 * Builds the weather report screen in Compose: a card for the first daily forecast, a seven-column
 * grid of daily items, and a horizontal row of hourly items. WeatherPage collects the view model's
 * state flow, then the screen-state flow held inside that state, and passes them to three parts.
 * InitDependency sends the load events once, ManageScreenState reacts to loading, error, success
 * and navigate states, and ScaffoldScreen draws whatever daily and hourly responses are present.
 * On success the screen state's payload is sent back to the view model as hourly data, and the
 * state is then reset to EMPTY. The detail composables draw one daily or hourly item, load its
 * icon from openweathermap.org by icon code and turn its English description into a local name
 * through WeatherUtil.
 */
package com.fenriria.geokrishi.partner.features.weather.screen

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.DialogMessage
import com.fenriria.geokrishi.partner.features.common.NormalTextCompo
import com.fenriria.geokrishi.partner.features.common.ProgressScreen
import com.fenriria.geokrishi.partner.features.common.ToolBar
import com.fenriria.geokrishi.partner.features.weather.event.WeatherEvent
import com.fenriria.geokrishi.partner.features.weather.model.HourlyWeatherResponse
import com.fenriria.geokrishi.partner.features.weather.model.WeatherResponse
import com.fenriria.geokrishi.partner.features.weather.state.WeatherState
import com.fenriria.geokrishi.partner.features.weather.vm.WeatherVM
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.ui.theme.MediumSkyBlue as mediumSkyBlue
import com.fenriria.geokrishi.partner.ui.theme.secondary
import com.fenriria.geokrishi.partner.utils.FormatDecimal
import com.fenriria.geokrishi.partner.utils.Logger
import com.fenriria.geokrishi.partner.utils.WeatherUtil

@Composable
fun WeatherPage(
    navController: NavHostController,
    isExpanded: Boolean = false,
    viewModel: WeatherVM
) {
    //region variable declaration
    val context = LocalContext.current
    // screenState is a flow nested inside the UI state, so it is collected from whichever state
    // object is current in this composition.
    val uiState = viewModel.uiStateUI.collectAsState()
    val screenState = uiState.value.screenState.collectAsState()
    //endregion

    InitDependency(viewModel, uiState = {
        uiState.value
    })
    // ManageScreenState and ScaffoldScreen both send their events through the same
    // viewModel.onHandleEvent.
    ManageScreenState(context, screenState = screenState.value, navController, onHandleEvent = {
        viewModel.onHandleEvent(it)
    })
    // The state is passed as a lambda, so ScaffoldScreen reads the current value when it runs
    // instead of taking a fixed snapshot here.
    ScaffoldScreen(
        context,
        uiState = {
            uiState.value
        },
        navController,
        onHandleEvent = {
            viewModel.onHandleEvent(it)
        },
        isExpanded = isExpanded
    )
}

@Composable
fun ScaffoldScreen(
    context: Context,
    uiState: () -> WeatherState,
    navHostController: NavHostController,
    onHandleEvent: (WeatherEvent) -> Unit,
    isExpanded: Boolean,
) {
    // Both responses are read from the current state and stay null until the view model publishes
    // them; while daily data is null, nothing is drawn below the toolbar.
    val dailyWeatherResponse: WeatherResponse? =
        uiState().dailyWeather.collectAsState().value

    val hourlyWeather: HourlyWeatherResponse? =
        uiState().hourlyWeather.collectAsState().value

    // The list can still be null when the response object exists, and that also hides the content.
    val dailyWeather = dailyWeatherResponse?.list

    val hourlyWeatherList = hourlyWeather?.list

    Scaffold(
        topBar = {
            ToolBar(
                title = context.getString(R.string.weather_report),
                true,
                navHostController
            ) {
                // ScaffoldScreenNoOp is given as the toolbar's trailing lambda.
                ScaffoldScreenNoOp()
            }
        }
    ) { values ->
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(values)
            ) {
                Column(
                    Modifier
                        .fillMaxSize()
                ) {
                    // The hourly row sits inside this check, so hourly data is shown only when a
                    // daily list is also present.
                    if (dailyWeather != null) {
                        // fillMaxHeight(.32f) gives the card 32% of the column's height; a 640dp
                        // column gives it about 205dp.
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .fillMaxHeight(.32f),
                            elevation = 4.dp
                        ) {
                            WeatherDayContent(context, dailyWeather, uiState,isExpanded)
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        // Seven fixed columns with 48dp gaps: on a 411dp-wide screen, 411 − 32
                        // padding = 379, and 379 − 6×48 = 91, which leaves 13dp per column.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(7),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(48.dp)
                        ) {
                            // WeatherGridContent returns a block that is applied to this grid
                            // scope to add the items.
                            WeatherGridContent(dailyWeather, context)(this)
                        }
                        Spacer(modifier = Modifier.height(16.dp))

                        if (hourlyWeatherList != null) {
                            LazyRow(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(secondary)
                                    .padding(16.dp),
                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {

                                // This uses the same pattern as the grid: the returned block is
                                // invoked with the LazyRow scope.
                                HourlyWeatherRowContent(hourlyWeatherList, context)(this)
                            }
                        }
                    }
                }
            }
        }
    }

@Composable
fun ManageScreenState(
    context: Context,
    screenState: ScreenState,
    navHostController: NavHostController,
    onHandleEvent: (WeatherEvent) -> Unit
) {
    // The flag is remembered across recompositions, and the error dialog reads it to decide
    // whether it is open.
    val showError = remember {
        mutableStateOf(false)
    }
    when (screenState) {
        is ScreenState.LOADING -> {
            ProgressScreen(navHostController = navHostController, stringResource(R.string.please_wait))
        }

        is ScreenState.ERROR -> {
            // The message is logged on every composition while the state remains ERROR.
            val errorMessage: String = screenState.error
            Logger.log("show error message : " + errorMessage)
            // The flag is set to true on each ERROR composition; OK clears it and resets the state
            // to EMPTY, which leaves this branch so the dialog is not reopened.
            showError.value = true
            DialogMessage(isDialogMessageOpen = showError,
                navHostController = navHostController, message = errorMessage,
                onClickOK = {
                    showError.value = !showError.value
                    emptyScreenState(onHandleEvent)
                },
                showOkButton = false, onClickCancel = {
                    ManageScreenStateNoOp()
                })
        }

        is ScreenState.SUCCESS<*> -> {

            // The success payload is read as the hourly response, matching the data the hourly row
            // displays.
            val data = screenState.data as HourlyWeatherResponse
            // The data is stored first and the state is reset afterwards, so each success is
            // forwarded once and not again on the next recomposition.
            onHandleEvent(WeatherEvent.EventSetHourlyWeatherData(data))
            emptyScreenState(onHandleEvent)
        }

        is ScreenState.NAVIGATE -> {

            // NAVIGATE only resets the state to EMPTY; no navigation is done in this branch.
            emptyScreenState(onHandleEvent)

        }

        else -> {
        }
    }
}

/**
 * This is a plain function, not a composable, so click handlers and branches can call it to send
 * the EMPTY screen state.
 */
fun emptyScreenState(onHandleEvent: (WeatherEvent) -> Unit) {
    onHandleEvent(
        WeatherEvent.EventOnScreenStateChanged(
            ScreenState.EMPTY
        )
    )
}

@Composable
fun InitDependency(viewModel: WeatherVM, uiState: () -> WeatherState) {
    // The Unit key runs the block only when the screen enters composition. The location event is
    // sent before the daily and hourly list requests.
    LaunchedEffect(Unit) {
        viewModel.onHandleEvent(WeatherEvent.SetLatLongAndLocation)
        viewModel.onHandleEvent(WeatherEvent.GetDailyWeatherList)
        viewModel.onHandleEvent(WeatherEvent.GetHourlyWeatherList)
    }
}

/**
 * Draws one daily forecast item as a card: the icon, the localized description and a day label. An
 * index of 0 is labelled with the "today" string, and any other index formats dt with the pattern
 * "EEE". The description and dt are forced non-null with !!, so an item missing either throws
 * here.
 */
@Composable
fun ExpandedWeatherDetail(
    data: WeatherResponse.WeatherItem,
    context: Context,
    indexOf: Int
) {
    Card(
        modifier = Modifier
            .padding(vertical = 4.dp),
        elevation = 4.dp
    ) {
        Column(
            modifier = Modifier
                .background(secondary),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The size starts at 50dp, and the holder is handed to
            // ExpandedWeatherDetailImageSuccess, whose success callback may change it.
            val imageSize = remember { mutableStateOf(50.dp) }
            // Only the first weather entry supplies the icon code and the description.
            val icon = data.weather?.get(0)?.icon
            Image(
                painter = rememberAsyncImagePainter(
                    model = "https://openweathermap.org/img/wn/$icon@2x.png",
                    placeholder = painterResource(id = R.drawable.loader),
                    error = painterResource(id = R.drawable.loader),
                    onSuccess = ExpandedWeatherDetailImageSuccess(imageSize)
                ),
                contentDescription = null,
                modifier = Modifier.size(imageSize.value),
                contentScale = ContentScale.FillWidth
            )
            val weatherName = data.weather?.get(0)?.description
            val weatherNepaliName = WeatherUtil.getNepaliWeatherNameByEnglishName(
                weatherName!!,
                context
            )

            NormalTextCompo(
                title = weatherNepaliName,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                fontSize = 18.sp
            )

            val weatherDay = if (indexOf == 0) {
                context.getString(R.string.today)
            } else {
                WeatherUtil.getWeatherDay(
                    data.dt!!,
                    context,
                    "EEE"
                )

            }

            NormalTextCompo(
                title = weatherDay,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                textAlign = TextAlign.Center,
                fontSize = 25.sp
            )

        }
    }
}

/**
 * Draws one hourly item: a day label from dt with "EEE", a time label with "hh a", an icon, the
 * localized description over two lines, and the temperature. This icon has no placeholder or error
 * image, unlike the daily card.
 */
@Composable
fun ExpandedWeatherDetailHourly(
    data: HourlyWeatherResponse.HourlyItem,
    context: Context
) {
    Card(
        shape = RoundedCornerShape(12.dp),
        elevation = 4.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(mediumSkyBlue)
                .padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            NormalTextCompo(
                title = WeatherUtil.getWeatherDay(data.dt!!, context, "EEE"),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                fontSize = 18.sp
            )
            // After the !! check on the line above, data.dt is used here without a second
            // assertion.
            NormalTextCompo(
                title = WeatherUtil.getWeatherDay(data.dt, context, "hh a"),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                fontSize = 16.sp
            )
            Image(
                painter = rememberAsyncImagePainter(
                    model = "https://openweathermap.org/img/wn/${
                        data.weather?.get(0)?.icon
                    }@2x.png"
                ),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                contentScale = ContentScale.FillWidth
            )
            val weatherName = data.weather?.get(0)?.description
            val weatherNepaliName = WeatherUtil.getNepaliWeatherNameByEnglishName(
                weatherName!!,
                context
            )
            // The first two words go on their own lines; a one-word name leaves the second blank.
            val splitedName = weatherNepaliName.split(" ")

            // For a three-word name, only the first two words are shown and the third is dropped.
            NormalTextCompo(
                title = splitedName[0] + "\n" + splitedName.getOrElse(1) { "" },
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                fontSize = 16.sp
            )

            // The temperature is passed as it is, possibly null, to FormatDecimal, and "°C" is
            // appended to the string it returns.
            NormalTextCompo(
                title = FormatDecimal.getIntFromDecimol(
                    data.main?.temp
                ) + "°C",
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                fontSize = 16.sp
            )
        }
    }
}

/*
 * Draws a Jetpack Compose login screen and passes user input and state changes to a login view
 * model and a session view model. LoginPage collects both models' state flows, asks the login
 * model once for help numbers, then hands everything to ScaffoldScreen, which draws the form and
 * reacts to the login screen state. Pressing the login button checks both fields, fetches a
 * Firebase Messaging token and passes it to FcmTokenReceivedAction; a successful login is saved
 * into the session model, followed by a session check. Both state handlers act on a screen state
 * during composition and then send an event that sets it back to EMPTY, so the same branch does
 * not keep running while that state stays in place.
 */
package com.fenriria.geokrishi.partner.features.login.screen

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import com.google.firebase.messaging.FirebaseMessaging
import com.fenriria.fieldvisitrecord.sharedvm.SessionScreenState
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.DialogMessage
import com.fenriria.geokrishi.partner.features.common.HeadingTextCompo
import com.fenriria.geokrishi.partner.features.common.ProgressScreen
import com.fenriria.geokrishi.partner.features.login.event.LoginEvent
import com.fenriria.geokrishi.partner.features.login.model.LoginResponse
import com.fenriria.geokrishi.partner.features.login.state.LoginScreennState
import com.fenriria.geokrishi.partner.features.login.state.LoginState
import com.fenriria.geokrishi.partner.features.login.vm.LoginVm
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.navigation.Screen
import com.fenriria.geokrishi.partner.sharedvm.SessionEvent
import com.fenriria.geokrishi.partner.sharedvm.SessionVM
import com.fenriria.geokrishi.partner.ui.theme.lightDarkBrown
import com.fenriria.geokrishi.partner.ui.theme.MediumDarkBrown as mediumDarkBrown
import com.fenriria.geokrishi.partner.ui.theme.primary
import com.fenriria.geokrishi.partner.utils.Logger

/**
 * Entry composable that ties the login and session view models to the screen and routes each
 * model's events back to its own onHandleEvent.
 */
@Composable
fun LoginPage(
    navHostController: NavHostController,
    viewModel: LoginVm,
    sessionVM: SessionVM,
    isExpanded: Boolean
) {
    val context = LocalContext.current
    // The state object comes from a flow, and its screenState is itself a flow, so each model's
    // state needs two collectAsState calls, one per level.
    val uiState = viewModel.uiStateUI.collectAsState().value
    val screenState = uiState.screenState.collectAsState().value
    val sessionUiState = sessionVM.uiStateUI.collectAsState().value
    val sessionScreenState = sessionUiState.screenState.collectAsState().value

    // Runs the one-time startup request before anything reacts to state.
    InitDependency(
        uiState = uiState,
        sessionVM = sessionVM,
        loginVm = viewModel

    )

    // Session states are handled here, beside the form, so a session that resolves after login
    // triggers navigation without going through the login model.
    ManageSessionScreenState(
        uiState = uiState,
        sessionScreenState = sessionScreenState,
        navHostController = navHostController,
        onHandleSessionEvent = {
            sessionVM.onHandleEvent(it)
        }
    )

    ScaffoldScreen(
        context = context,
        navHostController = navHostController,
        onHandleEvent = {
            viewModel.onHandleEvent(it)
        },
        onHandleSessionEvent = {
            sessionVM.onHandleEvent(it)
        },
        saveUserOnSession = {
            saveUserOnSession(it, uiState, sessionVM)
        },
        uiState = uiState,
        screenState = screenState,
        sessionScreenState = sessionScreenState
    )

}

/**
 * Sends two session events in order: save the user with the flag set to true, then a session check
 * with an empty argument; the SetSession state that results is handled in
 * ManageSessionScreenState.
 */
fun saveUserOnSession(
    user: LoginResponse,
    uiState: LoginState,
    sessionVM: SessionVM
) {
    sessionVM.onHandleEvent(SessionEvent.EventOnSaveSession(user, true))
    sessionVM.onHandleEvent(SessionEvent.CheckSessionEvent(""))
}

/**
 * Draws the form inside a full-screen scrolling column and places the login state handler after
 * it, so a progress screen or error dialog composes alongside the form.
 */
@Composable
fun ScaffoldScreen(
    context: Context,
    navHostController: NavHostController,
    uiState: LoginState,
    screenState: ScreenState,
    sessionScreenState: ScreenState,
    onHandleEvent: (LoginEvent) -> Unit,
    onHandleSessionEvent: (SessionEvent) -> Unit,
    saveUserOnSession: (LoginResponse) -> Unit,
) {
    // This is remembered across recompositions and passed into ManageScreenState, which does not
    // read it.
    val verifiedUsername = remember { mutableStateOf("") }
    // verticalScroll lets the form scroll when its content is taller than the screen, for example
    // once padding for the keyboard is added.
    Column(
        modifier = Modifier
            .background(primary)
            .fillMaxSize()
            .padding(horizontal = 50.dp, vertical = 20.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // onValid runs on the login button; nothing is sent when either field is empty, because
        // onValidField has already reported the error.
        LoginContent(uiState = uiState,
            onHandleEvent = { onHandleEvent(it) },
            onValid = {
                if (onValidField(context = context, state = uiState, onHandleEvent = onHandleEvent)) {
                    // The push token is fetched only after both fields pass validation. Success
                    // goes through FcmTokenReceivedAction, and a failure is shown as a validation
                    // message instead of sending the login.
                    FirebaseMessaging.getInstance().token.addOnSuccessListener(
                        FcmTokenReceivedAction(uiState, onHandleEvent)
                    ).addOnFailureListener {
                        // A failed token fetch is reported through the same validation event as an
                        // empty field, so the user sees a message and no login request is made.
                        onHandleEvent(
                            LoginEvent.EventOnValidation(
                                context.getString(R.string.firebase_error)
                            )
                        )
                    }
                }
            },
            onForgotPassword = { },
            context = context
        )
        // verifiedUsername is handed to the handler but not read there, so its value does not
        // affect how states are handled.
        ManageScreenState(
            verifiedUsername = verifiedUsername,
            uiState = uiState,
            screenState = screenState,
            controller = navHostController,
            onHandleEvent = onHandleEvent,
            saveUserOnSession = {
                saveUserOnSession(it)
            }

        )
    }
}

/**
 * validate form fields, reporting the first error through onHandleEvent
 */
fun onValidField(
    context: Context,
    state: LoginState,
    onHandleEvent: (LoginEvent) -> Unit
): Boolean {
    // The username is checked first, so with both fields empty only the username error is sent;
    // for example, an empty username and password "abc" gives userName_error and returns false.
    if (state.userName.value.isEmpty()) {
        onHandleEvent(LoginEvent.EventOnValidation(context.getString(R.string.userName_error)))
        return false
    } else if (state.password.value.isEmpty()) {
        onHandleEvent(LoginEvent.EventOnValidation(context.getString(R.string.password_error)))
        return false
    }

    // True means both fields hold at least one character, and no event has been sent.
    return true
}

/**
 * display login form
 */
@Composable
fun LoginContent(
    uiState: LoginState,
    onHandleEvent: (LoginEvent) -> Unit,
    onValid: () -> Unit,
    onForgotPassword: () -> Unit,
    context: Context
) {
    // The focus manager is shared by the username Next action and the password Done action.
    val focusManager = LocalFocusManager.current
    // True means the password is masked: while it holds true, PasswordVisualTransformation is
    // applied below, and the same state object is handed to the trailing icon so that it can flip
    // it.
    val passwordVisibilityState = remember { mutableStateOf(true) }
    val passwordVisibility by passwordVisibilityState
    // Controls the help desk dialog composed after the form column; the forgot-password text sets
    // it and dismissing the dialog clears it.
    val helpdeskNumberDialogue = remember { mutableStateOf(false) }
    // Both fields display the view model's flows rather than local state, so typed text only
    // appears once the handlers' events update those flows.
    val userName = uiState.userName.collectAsState()
    val password = uiState.password.collectAsState()

    // The system bar and keyboard insets are applied before the inner 50dp padding, so the card
    // content moves clear of the keyboard.
    Column(
        modifier =
        Modifier
            .background(mediumDarkBrown)
            .clip(RoundedCornerShape(10.dp))
            .fillMaxWidth(0.75f)
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding()
            .padding(horizontal = 50.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HeadingTextCompo(
            text = stringResource(id = R.string.login_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 50.dp),
            fontSize = 30.sp,
            align = TextAlign.Center,
            color = Color.White
        )

        //text field for username
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp), //rounded corner
            backgroundColor = primary
        ) {
            // The Next action on the keyboard is built from the focus manager; the field's value
            // still comes from the collected userName flow.
            TextField(
                value = userName.value,
                onValueChange = UserNameChangedHandler(onHandleEvent),
                modifier = Modifier,

                textStyle = LocalTextStyle.current.copy(fontSize = 30.sp),

                leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = MoveFocusDownAction(focusManager)),
                shape = RoundedCornerShape(10.dp),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = Color.White,
                )
            )
        }

        //add spacing
        Spacer(modifier = Modifier.height(20.dp))

        //textfield for label password
        HeadingTextCompo(
            text = stringResource(id = R.string.password),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp),
            fontSize = 25.sp,
            align = TextAlign.Start,
            color = Color.White
        )

        //textfield for password
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = primary
        ) {
            // PasswordVisibilityIcon returns something callable, and it is invoked at once inside
            // the trailingIcon slot to draw the icon.
            TextField(
                value = password.value,
                onValueChange = PasswordChangedHandler(onHandleEvent),
                modifier = Modifier,

                textStyle = LocalTextStyle
                    .current
                    .copy(fontSize = 30.sp),

                leadingIcon = { Icon(Icons.Default.Lock, contentDescription = null) },
                trailingIcon = { PasswordVisibilityIcon(passwordVisibilityState)() },
                visualTransformation = if (passwordVisibility) PasswordVisualTransformation() else VisualTransformation.None,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                keyboardActions = KeyboardActions(
                    onDone =
                    ClearFocusAction(focusManager)

                ),
                singleLine = true,
                shape = RoundedCornerShape(10.dp),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = Color.White,
                )
            )
        }
        Spacer(modifier = Modifier.height(7.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically
        ) {
            // forgot password opens the help desk number dialog
            HeadingTextCompo(
                text = stringResource(id = R.string.forgot_password),
                modifier = Modifier.clickable {
                    // Changing the flag recomposes LoginContent, and the check after the form
                    // column then composes the dialog.
                    helpdeskNumberDialogue.value = true
                },
                fontSize = 25.sp,
                color = Color.White
            )
        }
        Spacer(modifier = Modifier.height(17.dp))

        //login button
        Button(
            onClick = onValid,
            colors = ButtonDefaults.buttonColors(backgroundColor = lightDarkBrown),
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            shape = RoundedCornerShape(10.dp)
        ) {
            // The login button's onClick is the onValid callback passed in from ScaffoldScreen.
            HeadingTextCompo(
                text = stringResource(id = R.string.login_button),
                modifier = Modifier.padding(5.dp),
                fontSize = 30.sp,
                align = TextAlign.Center,
                color = Color.White
            )
        }
        Column(
            modifier = Modifier.background(Color.Transparent),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            // This label and the version text below are literals rather than string resources.
            HeadingTextCompo(
                text = "Powered By:", modifier = Modifier.padding(top = 10.dp),
                fontSize = 30.sp,
                color = Color.White,
            )
            Image(
                painter = painterResource(id = R.drawable.app_logo),
                contentDescription = null,
                modifier = Modifier.padding(top = 2.dp, bottom = 20.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit

            )
            HeadingTextCompo(
                text = "App Version: 1.5",
                modifier = Modifier.padding(top = 10.dp),
                fontSize = 30.sp,
                color = Color.White,
            )
        }

    }

    // Composed after the form column, so the dialog appears only while the flag is true.
    if (helpdeskNumberDialogue.value)
        ShowHelpDeskNumber(helpdeskNumberDialogue, uiState, context)

}

@Composable
fun ShowHelpDeskNumber(
    isDialogMessageOpen: MutableState<Boolean>,
    uiState: LoginState,
    context: Context
) {
    // The flag is checked again here so the dialog also closes when it is called with a false
    // state.
    if (isDialogMessageOpen.value) {
        // Dismissing the dialog sets the shared flag to false, which removes the dialog and resets
        // LoginContent's flag as well.
        Dialog(
            onDismissRequest = { isDialogMessageOpen.value = false },
        ) {
            Surface(
                modifier = Modifier.padding(10.dp),
                shape = RoundedCornerShape(16.dp),
                color = Color.White
            ) {
                // The open-state object is passed down so that the content can close the dialog
                // itself.
                HelpDeskNumberContent(uiState, context, isDialogMessageOpen, 0)
            }
        }
    }
}

/**
 * check session and navigate to screen if exist
 */
@Composable
fun ManageSessionScreenState(
    uiState: LoginState,
    sessionScreenState: ScreenState,
    navHostController: NavHostController,
    onHandleSessionEvent: (SessionEvent) -> Unit
) {
    val context = LocalContext.current
    val isDialogMessageOpen = remember { mutableStateOf(false) }
    // Only SetSession and ERROR are handled; other session states draw nothing here.
    when (sessionScreenState) {
        is SessionScreenState.SetSession -> {
            // A null session sends the user to the login route; otherwise the current entry is
            // popped, home is opened and the saved login back stack is cleared, so going back does
            // not return here.
            if (sessionScreenState.session == null)
                navHostController.navigate(Screen.LoginScreen.route)
            else {
                navHostController.popBackStack()
                navHostController.navigate(Screen.HomeScreen.route)
                navHostController.clearBackStack(Screen.LoginScreen.route)
            }
            // Reset after both branches, since this navigation runs during composition and would
            // run again while the SetSession state remains.
            emptySessionScreenState(onHandleSessionEvent)

        }

        is ScreenState.ERROR -> {
            val message = sessionScreenState.error
            Logger.log("show error message : $message")
            // Set to true on each composition while the state is ERROR, so the dialog stays closed
            // only after OK has also reset the session state to EMPTY.
            isDialogMessageOpen.value = true
            DialogMessage(
                isDialogMessageOpen,
                navHostController,
                message = message,
                showCancelButton = false, onClickCancel = {}, onClickOK = {
                    isDialogMessageOpen.value = !isDialogMessageOpen.value
                    emptySessionScreenState(onHandleSessionEvent)
                }
            )
        }
    }
}

/**
 * Clears a session state that has been handled by sending OnScreenStateChangedEvent with EMPTY.
 */
fun emptySessionScreenState(
    onHandleEvent: (SessionEvent) -> Unit
) {
    onHandleEvent(SessionEvent.OnScreenStateChangedEvent(ScreenState.EMPTY))
}

@Composable
private fun ManageScreenState(
    verifiedUsername: MutableState<String>,
    uiState: LoginState,
    screenState: ScreenState,
    controller: NavHostController,
    onHandleEvent: (LoginEvent) -> Unit,
    saveUserOnSession: (LoginResponse) -> Unit
) {
    // Dialog flag for login errors, separate from the one used in ManageSessionScreenState.
    val isDialogMessageOpen = remember { mutableStateOf(false) }
    // The branches act on the login model's screen state: LOADING shows a progress screen, ERROR a
    // dialog, a successful login saves the session, and NAVIGATE changes route; every branch
    // except LOADING then resets the state to EMPTY.
    when (screenState) {
        is ScreenState.LOADING -> {
            ProgressScreen(
                navHostController = controller,
                message = stringResource(id = R.string.please_wait)
            )
        }

        is ScreenState.ERROR -> {
            val message = screenState.error
            Logger.log("show error message : $message")
            // As in the session handler, the dialog is reopened on each composition until OK sends
            // the EMPTY state.
            isDialogMessageOpen.value = true
            DialogMessage(isDialogMessageOpen,
                controller,
                message = message,
                showCancelButton = false, onClickCancel = {}, onClickOK = {
                    isDialogMessageOpen.value = !isDialogMessageOpen.value
                    emptyScreenState(onHandleEvent)
                }
            )
        }

        is LoginScreennState.onLoginSuccess -> {
            Logger.log("inside onlogin success")
            // The user is saved first and the state reset afterwards; saving starts the session
            // check that ManageSessionScreenState answers by navigating.
            saveUserOnSession(screenState.user)
            emptyScreenState(onHandleEvent)
        }

        is ScreenState.NAVIGATE -> {
            val route = screenState.route
            // The current entry is popped before navigating, so the new route replaces it on the
            // back stack.
            controller.popBackStack()
            controller.navigate(route)
            emptyScreenState(onHandleEvent = onHandleEvent)
        }

        else -> {}
    }
}

/**
 * Sets the login screen state to EMPTY through EventOnScreenStateChanged after a state has been
 * handled.
 */
private fun emptyScreenState(onHandleEvent: (LoginEvent) -> Unit) {
    onHandleEvent(LoginEvent.EventOnScreenStateChanged(ScreenState.EMPTY))
}

@Composable
fun InitDependency(
    uiState: LoginState,
    sessionVM: SessionVM,
    loginVm: LoginVm
) {
    // Keyed on Unit, the effect runs once each time this composable enters composition, so
    // recompositions do not request the help numbers again.
    LaunchedEffect(key1 = Unit) {

        loginVm.onHandleEvent(LoginEvent.EventGetHelpNumbers)

    }
}

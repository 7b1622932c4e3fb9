/*
 * Renders a dialog body that shows a web page for the state's web link once that link is
 * non-empty, and a progress bar until then, followed by an OK button. The state is read through a
 * lambda on each access, and the button's action is built from that same lambda.
 */
package com.fenriria.geokrishi.partner.features.menunew.organizationList.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.ButtonCompo
import com.fenriria.geokrishi.partner.features.common.ShowProgressBar
import com.fenriria.geokrishi.partner.features.common.WebView
import com.fenriria.geokrishi.partner.features.menunew.organizationList.state.OrganizationListState
import com.fenriria.geokrishi.partner.ui.theme.lightParrotGreen

/**
 * uiState is a function rather than a value, so each read during composition fetches the current
 * state; isExpanded is handed to the button unchanged.
 */
internal class ShowDialogueContent(
    private val uiState: () -> OrganizationListState,
    private val isExpanded: Boolean,
) {
    @Composable
    fun Content() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // collectAsState subscribes to webLink, so this branch recomposes whenever the link
            // changes, and an empty link keeps the progress bar showing.
            if (uiState().webLink.collectAsState().value.isNotEmpty()) {

                // The box fills 92% of the available height, leaving room in the column for the
                // button below.
                Box(
                    Modifier
                        .fillMaxWidth(1f)
                        .background(lightParrotGreen)
                        .fillMaxHeight(.92f)
                        .padding(4.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    WebView(
                        uiState().webLink.collectAsState().value,
                        isInstallAppThroughDialog = true
                    )
                }
            } else {
                ShowProgressBar(true)
            }
            // remember keyed on uiState builds the DismissWebLinkAction once and reuses it across
            // recompositions until a different lambda is passed in.
            ButtonCompo(
                isExpanded,
                stringResource(R.string.ok),
                function = remember(uiState) { DismissWebLinkAction(uiState) }
            )
        }
    }
}

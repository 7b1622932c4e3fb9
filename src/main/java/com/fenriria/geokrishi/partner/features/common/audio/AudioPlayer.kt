/*
 * Draws a full-width row with a hearing icon, a label, a play-or-pause toggle and a stop button,
 * all driven by an AudioVm. Each composition reads audioVm.audioState to pick the toggle icon, so
 * when the view model flips that state the row recomposes with the other icon. Clicks call
 * playAudio, pauseAudio and stopAudio directly, while isExpanded only changes padding, text size
 * and icon size. Stopping is also tied to the end of the track and to the row leaving composition.
 */
package com.fenriria.geokrishi.partner.features.common.audio

import android.media.MediaPlayer
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.ui.theme.deepGreen
import com.fenriria.geokrishi.partner.ui.theme.SubTitleColor as subTitleColor

@Composable
fun AudioPlayer(audioUrl: String, audioVm: AudioVm, isExpanded: Boolean = true) {
    val context = LocalContext.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = if (isExpanded) 10.dp else 0.dp)
            .background(deepGreen),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic__hearing),
            contentDescription = "listen",
            modifier = Modifier,
            alignment = Alignment.Center,
            contentScale = ContentScale.None
        )

        Text(
            text = context.getString(R.string.listen_music),
            color = subTitleColor,
            fontSize = if (isExpanded) 20.sp else 12.sp,
            textAlign = TextAlign.Center
        )

        // audioState becomes true as soon as playback is requested, before the async prepare
        // finishes, so pause shows before any sound starts.
        if (audioVm.audioState.value) {
            Image(
                painter = painterResource(id = R.drawable.ic_baseline_pause_24),
                contentDescription = "listen",
                modifier = Modifier
                    .size(if (isExpanded) 48.dp else 24.dp)
                    .clickable {
                        audioVm.pauseAudio()
                    },
                alignment = Alignment.Center,
                contentScale = ContentScale.None
            )
        } else {
            Image(
                painter = painterResource(id = R.drawable.ic_play_audio),
                contentDescription = "listen",
                modifier = Modifier
                    .size(if (isExpanded) 48.dp else 24.dp)
                    .clickable {
                        // When paused this resumes from the saved position; otherwise it builds a
                        // new player for audioUrl.
                        audioVm.playAudio(audioUrl)
                    },
                alignment = Alignment.Center,
                contentScale = ContentScale.None
            )
        }
        Image(
            painter = painterResource(id = R.drawable.ic_stop_audio),
            contentDescription = "listen",
            modifier = Modifier
                .size(if (isExpanded) 48.dp else 24.dp)
                .clickable {
                    audioVm.stopAudio()
                },
            alignment = Alignment.Center,
            contentScale = ContentScale.None
        )
    }
    // This is set again on every recomposition on whatever player is current, and reading
    // player.value here means a new player from playAudio triggers recomposition and gets the
    // listener. At the end of the track stopAudio clears pause, so the next play click builds a
    // fresh player.
    audioVm.player.value?.setOnCompletionListener {
        audioVm.stopAudio()
    }
    Spacer(modifier = Modifier.height(15.dp))
    // The Unit key runs this once per entry into composition, and onDispose stops playback when
    // the row is removed, for example when the screen is left.
    DisposableEffect(Unit) {
        onDispose {
            audioVm.stopAudio()
        }
    }

}

/*
 * Shows a YouTube video inside a full-size, padded brown column, or leaves the column empty when
 * there is no id. PlayScreen stacks a YouTubePlayerView and a progress bar in a Box. The two share
 * a remembered loading flag that starts true. The player's ready callback loads the video and then
 * clears the flag. The flag's value is passed to ShowProgressBar on every recomposition.
 */
package com.fenriria.geokrishi.partner.features.videos.videoPlayer.screen

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.fenriria.geokrishi.partner.features.common.ShowProgressBar
import com.fenriria.geokrishi.partner.ui.theme.MediumDarkBrown
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * A null videoId creates no player at all, so only the brown background is drawn.
 */
@Composable
fun VideosPlayer(videoId : String? , isExpanded : Boolean = false) {

    Column(
        modifier = Modifier
            .background(MediumDarkBrown)
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // PlayScreen runs only for a non-null id, which lets it take a non-null String.
        videoId?.let {
            PlayScreen(it)
        }
    }
}


@Composable
fun PlayScreen(videoId: String) {

    // Because of remember, the value written from the player callback survives recomposition.
    // Starting at true means the progress bar shows on the very first frame, before the player
    // exists.
    val isLoading = remember { mutableStateOf(true)}

    Box{
        // The factory runs once per composition entry, so a later change to videoId does not
        // reload the player; only the id captured here is played. The player is released when it
        // leaves the composition.
        AndroidView(factory = {
            val view = YouTubePlayerView(it)
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val myIframeOptions = IFramePlayerOptions.Builder()
                .controls(0)
                .rel(2)
                .ivLoadPolicy(3)
                .build()

            val myListener: YouTubePlayerListener = object : AbstractYouTubePlayerListener() {


                override fun onReady(youTubePlayer: YouTubePlayer) {
                    // The start time of 0F plays the captured id from its beginning.
                    youTubePlayer.loadVideo(
                        videoId,
                        0F
                    )
                    // Cleared only after the player is ready, so the progress bar covers the view
                    // until then; if onReady never fires it stays visible.
                    isLoading.value = false
                }
            }

            view.addYouTubePlayerListener(myListener)
            view.matchParent()
            view
        }, onRelease = { it.release() })

        // It is declared after AndroidView in the same Box, so it is drawn above the player view.
        ShowProgressBar(isLoading.value)
    }
}

package com.fenriria.geokrishi.partner.features.common.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.utils.Logger
import com.fenriria.geokrishi.partner.utils.ToastUtils

/**
 * Holds one MediaPlayer plus flags. The pause flag picks resume over a fresh start; audioState
 * drives the play/pause icon.
 */
class AudioVm(val context: Context) : ViewModel() {
    val player: MutableState<MediaPlayer?> = mutableStateOf(null)
    private val pause: MutableState<Boolean> = mutableStateOf(false)
    val audioState: MutableState<Boolean> = mutableStateOf(false)
    private val position: MutableState<Int> = mutableStateOf(0)
    fun playAudio(audioUrl: String) {
        try {
            if (pause.value) {
                Logger.log("Play button click  pause mode")
                player.value?.seekTo(position.value)
                player.value?.start()
            } else {
                ToastUtils.showToastMessage(
                    context,
                    context.getString(R.string.download_audio)
                )
                // The old player is released before it is replaced; pause is false here, so a
                // stopped player is never reused.
                player.value?.release()
                player.value = MediaPlayer()
                player.value?.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )
                player.value?.setDataSource(audioUrl)
                // The source is prepared off the main thread and starts once it is ready, unless it
                // was stopped meanwhile; a network or format failure then comes to the error
                // listener instead of the catch.
                player.value?.setOnPreparedListener {
                    if (audioState.value) player.value?.start()
                }
                player.value?.setOnErrorListener { _, _, _ ->
                    toastShow()
                    audioState.value = false
                    true
                }
                player.value?.prepareAsync()
            }
            // Reached only if nothing above threw, so a failed data source leaves the icon showing
            // play.
            pause.value = false
            audioState.value = true
        } catch (e: Exception) {
            toastShow()
            Logger.log("exception in audio" + e.message)
        }
    }

    fun pauseAudio() {
        try {
            if (player.value != null) {
                player.value?.pause()
                // The position is saved after pausing, so resume seeks back to exactly where
                // playback halted.
                position.value = player.value!!.currentPosition
                pause.value = true
                audioState.value = false
            }
        } catch (e: RuntimeException) {
            toastShow()
            e.printStackTrace()
        } catch (e: Exception) {
            toastShow()
            e.printStackTrace()
        }
    }

    /**
     * After stop() the MediaPlayer cannot start again without a new prepare. Clearing pause makes
     * the next playAudio build a new player.
     */
    fun stopAudio() {
        try {
            if (player.value != null) {
                // Cleared first, so a player still preparing, which cannot stop yet, does not
                // start once it is prepared.
                pause.value = false
                audioState.value = false
                player.value?.stop()
            }
        } catch (e: RuntimeException) {
            toastShow()
            e.printStackTrace()
        } catch (e: Exception) {
            toastShow()
            e.printStackTrace()
        }
    }

    /**
     * After release() the player object stays in player.value but is unusable. Calling pause or
     * stop on it afterwards throws into the catch and shows the failure toast.
     */
    fun resetAudio() {
        try {
            if (player.value != null) {
                player.value?.release()
                pause.value = false
                audioState.value = false
            }
        } catch (e: RuntimeException) {
            toastShow()
            e.printStackTrace()
        } catch (e: Exception) {
            toastShow()
            e.printStackTrace()
        }
    }

    fun toastShow() {
        ToastUtils.showToastMessage(
            context,
            context.getString(R.string.download_audio_fail)
        )
    }

}

/*
 * Wraps a VideoState supplier; each invocation calls the supplier again, so callers read current
 * state rather than a snapshot.
 */
package com.fenriria.geokrishi.partner.features.videos.screen

import com.fenriria.geokrishi.partner.features.videos.state.VideoState

internal class ScaffoldScreenUiStateFirst(private val uiState: () -> VideoState): () -> VideoState {
    override fun invoke(): VideoState {
        return uiState()
    }
}

/*
 * Sets sliderValue to the media duration that MediaMetadataCache finds for the attachments, and
 * leaves it unchanged when no duration is found.
 */
package view.component.messageViews

import androidx.compose.runtime.MutableState
import dataModel.Attachment
import app.core.FileUtils

private suspend fun SliderValueLoader(
    fileUtils: FileUtils,
    attachments: List<Attachment>,
    sliderValue: MutableState<Float>
) {
    val duration = MediaMetadataCache.loadDuration(fileUtils, attachments) ?: return
    // The value is written only when it differs.
    if (sliderValue.value != duration) {
        sliderValue.value = duration
    }
}

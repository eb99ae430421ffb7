/*
 * Groups one ActionHolder each for image, file, audio and video.
 */
package app.chat4

import view.ActionHolder

data class FilePickerManagers(
    val image: ActionHolder,
    val file: ActionHolder,
    val audio: ActionHolder,
    val video: ActionHolder,
)

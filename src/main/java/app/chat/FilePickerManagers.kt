/*
 * Groups the action holders for the image, file, audio and video pickers.
 */
package app.chat

import view.ActionHolder

data class FilePickerManagers(
    val image: ActionHolder,
    val file: ActionHolder,
    val audio: ActionHolder,
    val video: ActionHolder
)

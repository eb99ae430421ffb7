/*
 * Bundles one ActionHolder per picker kind: image, file, audio and video.
 */
package app.groupchat

import view.ActionHolder

data class FilePickerManagers(
    val image: ActionHolder,
    val file: ActionHolder,
    val audio: ActionHolder,
    val video: ActionHolder
)

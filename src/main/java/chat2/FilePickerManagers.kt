/*
 * Groups one ActionHolder for each picker kind: image, file, audio and video.
 */
package chat2

import view.ActionHolder

internal data class FilePickerManagers(

    val image: ActionHolder,

    val file: ActionHolder,

    val audio: ActionHolder,

    val video: ActionHolder

)

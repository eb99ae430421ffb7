/*
 * Runs the group image load on Dispatchers.Default and suspends the caller until it finishes.
 */
package app.group.info

import app.core.BitmapToJpeg
import app.core.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getGroupInfoLoadJob(
    bitmapToJpeg: BitmapToJpeg,
    fileUtils: FileUtils,
    updateState: (((NewGroupInfoState) -> NewGroupInfoState) -> Unit)
) {
    withContext(Dispatchers.Default) {
        loadGroupImage(bitmapToJpeg, fileUtils, updateState)
    }
}

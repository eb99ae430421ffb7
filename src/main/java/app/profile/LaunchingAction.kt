/*
 * Callback that takes a BitmapToJpeg, starts a background job in the given scope that processes it
 * with fileUtils and hands the outcome to onResult, and then calls onLaunched.
 */
package app.profile

import app.core.BitmapToJpeg
import app.core.FileUtils
import app.group.info.GroupInfoLoadJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Mode 0 runs CapturedImageSaver on the default dispatcher; any other mode launches GroupInfoLoadJob.
internal class LaunchingAction(
    private val scope: CoroutineScope,
    private val onLaunched: () -> Unit,
    private val fileUtils: FileUtils,
    private val onResult: (BitmapToJpeg) -> Unit,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // The argument must be a BitmapToJpeg; any other value, null included, makes this cast
        // throw before anything is launched.
        val bmpToJpeg = it as BitmapToJpeg
        if (mode == 0) {
            scope.launch {
                withContext(
                    Dispatchers.Default,
                    CapturedImageSaver(bmpToJpeg, fileUtils, onResult)
                )
            }
            // Runs right after launch returns, so it does not wait for the save to finish.
            onLaunched()
        }
        else {
            // The job is passed as the coroutine body itself, so it runs in the scope's own
            // context rather than on Dispatchers.Default.
            scope.launch(block = GroupInfoLoadJob(bmpToJpeg, fileUtils, onResult))
            onLaunched()
        }
    }
}

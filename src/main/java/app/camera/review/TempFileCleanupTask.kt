/*
 * A Runnable whose constructor picks the work: it either fixes the orientation of one image file
 * or deletes the children of a directory last modified more than five minutes before z1_2.f.
 */
package app.camera.review

import app.iter.AppContext
import io.sentry.z1_2
import java.io.File
import java.util.concurrent.TimeUnit

// Mode 0 processes a single file; mode 1 deletes stale entries of a directory.
class TempFileCleanupTask private constructor(
    private val mode: Int,
    private val file: File,
) : Runnable {
    constructor(context: AppContext, file: File) : this(0, file)
    constructor(file: File) : this(1, file)

    override fun run() {
        when (mode) {
            // runCatching swallows any failure from the orientation fix, so run never throws in
            // this mode.
            0 -> runCatching {
                fixImageOrientation(file.absolutePath)
            }

            else -> file.listFiles()?.forEach { child ->
                val threshold = z1_2.f - TimeUnit.MINUTES.toMillis(5L)
                // Children modified exactly at the cutoff are kept; if listFiles returns null,
                // nothing is deleted.
                if (child.lastModified() < threshold) {
                    deleteFile(child)
                }
            }
        }
    }
}

/*
 * Copies an Okio source in full into a new temporary file with a random temp_ prefix and returns
 * it; use closes the sink, and the file is deleted when the JVM exits normally.
 */
package app.tempfile

import kotlin.random.Random
import java.io.File
import okio.BufferedSource
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.buffer

fun BufferedSource.writeToTempFile(): File {
    val randomNumber = Random.Default.nextInt()
    val randString = "temp_$randomNumber"
    val tempFile = File.createTempFile(randString, null)
    tempFile.deleteOnExit()
    run {
        val fileSink = FileSystem.SYSTEM.sink(tempFile.toOkioPath())
        fileSink.buffer().use {
            it.writeAll(this@writeToTempFile)
        }
    }
    return tempFile
}

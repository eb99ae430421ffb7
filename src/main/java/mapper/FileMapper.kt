/*
 * Converts a java.io.File into an okio Path; any other data yields null.
 */
package mapper

import app.image.request.RequestOptions
import java.io.File
import okio.Path
import okio.Path.Companion.toOkioPath

/** Maps a [File] to its okio [Path]. */
class FileMapper : Mapper<Any, Path> {
    override fun map(data: Any, options: RequestOptions): Path? {
        if (data !is File) return null
        return data.toOkioPath()
    }
}

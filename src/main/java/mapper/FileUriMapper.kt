/*
 * Converts a Uri whose scheme is exactly "file" into an okio Path from its path, returning null
 * for other data or a null path.
 */
package mapper

import app.image.request.RequestOptions
import okio.Path
import okio.Path.Companion.toPath
import percentencoding.Uri

/** Maps a 'file' scheme [Uri] to its okio [Path]. */
class FileUriMapper : Mapper<Any, Path> {
    override fun map(data: Any, options: RequestOptions): Path? {
        if (data is Uri && data.scheme == "file") {
            return data.path?.toPath()
        }
        return null
    }
}

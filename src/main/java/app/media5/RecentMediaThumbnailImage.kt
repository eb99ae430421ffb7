/*
 * Loads a small thumbnail for a media content URI off the main thread and shows it, or shows a
 * plain tinted box until a bitmap is available or when loading fails. The produceState block is
 * keyed on the URI string, so a new URI starts a new load. On Android Q and later the content
 * resolver builds a 256×256 thumbnail. Older versions read the numeric id from the URI and ask the
 * legacy MediaStore thumbnail API.
 */
package app.media5

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fill for the placeholder box, shown while loading and whenever no thumbnail could be produced.
 */
val recentMediaBackgroundColor = Color(0xFFECEFF1)

@Composable
fun RecentMediaThumbnailImage(
    uri: String,
    modifier: Modifier,
    contentScale: ContentScale = ContentScale.Crop
) {
    val context: Context = LocalContext.current
    // Starts as null, so the placeholder is drawn first and the image appears once the coroutine
    // assigns a bitmap.
    val thumbnailState = produceState<ImageBitmap?>(
        initialValue = null,
        key1 = uri
    ) {
        // Thumbnail lookups read from storage through the content resolver, so they run on the IO
        // dispatcher rather than during composition.
        value = withContext(Dispatchers.IO) {
            val applicationContext = context.applicationContext
            val parsedUri: Uri? = Uri.parse(uri)
            if (parsedUri == null) return@withContext null

            try {
                // ContentResolver.loadThumbnail only exists from API 29 (Q), hence the version
                // split.
                val thumbnail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    applicationContext.contentResolver.loadThumbnail(
                        parsedUri,
                        Size(256, 256),
                        null
                    )
                } else {
                    val id = ContentUris.parseId(parsedUri)
                    // Video is chosen only when the path contains "video" in any case; every other
                    // path is treated as an image.
                    if (parsedUri.path?.contains("video", ignoreCase = true) == true) {
                        MediaStore.Video.Thumbnails.getThumbnail(
                            applicationContext.contentResolver,
                            id,
                            MediaStore.Video.Thumbnails.MINI_KIND,
                            null
                        )
                    } else {
                        MediaStore.Images.Thumbnails.getThumbnail(
                            applicationContext.contentResolver,
                            id,
                            MediaStore.Images.Thumbnails.MINI_KIND,
                            null
                        )
                    }
                }
                thumbnail?.asImageBitmap()
            } catch (e: Exception) {
                // Any failure, such as a bad id, a missing item or denied access, ends in the
                // placeholder instead of crashing.
                null
            }
        }
    }

    val bitmap = thumbnailState.value
    if (bitmap != null) {
        Image(
            bitmap = bitmap,
            contentDescription = null,
            modifier = modifier,
            contentScale = contentScale
        )
    } else {
        // The placeholder uses the same modifier, so it takes the same size as the image would.
        Box(
            modifier = modifier.background(recentMediaBackgroundColor)
        )
    }
}

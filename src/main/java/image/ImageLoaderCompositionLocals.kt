package image

import androidx.compose.runtime.staticCompositionLocalOf
import com.seiko.imageloader.ImageLoader

/**
 * The image loader a screen hands down to the images below it; null means each image uses the
 * app's default loader.
 */
object ImageLoaderCompositionLocals {
    val localImageLoaderOptions = staticCompositionLocalOf<ImageLoader?> { null }
}

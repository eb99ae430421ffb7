package image.decode

import app.imageloader.DrawableWrapper
import com.seiko.imageloader.model.ImageResult

/** Represents the [image] output of the image pipeline. */
data class DrawableResult(val image: DrawableWrapper) : ImageResult {

    /**
     * The printed label is OfImage, not the class name.
     */
    override fun toString(): String {
        return "OfImage(image=$image)"
    }
}

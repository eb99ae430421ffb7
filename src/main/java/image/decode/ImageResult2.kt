package image.decode

import app.compare.DrawableWrapper

/** Represents the [image] output of the image pipeline. */
data class ImageResult2(val image: DrawableWrapper) : ImageResult {

    /**
     * The printed label is OfImage, not the class name.
     */
    override fun toString(): String {
        return "OfImage(image=$image)"
    }
}

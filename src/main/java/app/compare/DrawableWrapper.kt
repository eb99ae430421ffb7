/*
 * Holds a single Drawable so it can be passed around as one value.
 */
package app.compare

import android.graphics.drawable.Drawable

class DrawableWrapper(
    val drawable: Drawable
)

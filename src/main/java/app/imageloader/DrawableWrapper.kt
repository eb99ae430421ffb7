/*
 * Holds one Android Drawable in a read-only property and has no other behaviour.
 */
package app.imageloader

import android.graphics.drawable.Drawable

class DrawableWrapper(val drawable: Drawable)

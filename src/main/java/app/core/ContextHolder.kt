/*
 * Holds a single Android Context in a read-only property.
 */
package app.core

import android.content.Context

class ContextHolder(
    val context: Context,
)

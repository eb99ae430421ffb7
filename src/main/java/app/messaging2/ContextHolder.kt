/*
 * Holds one Android Context as a read-only property for passing around.
 */
package app.messaging2

import android.content.Context

class ContextHolder(
    val context: Context
)

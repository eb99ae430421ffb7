/*
 * Holds one Android Context, exposed as a read-only property.
 */
package app.files

import android.content.Context

class ContextHolder(val context: Context)

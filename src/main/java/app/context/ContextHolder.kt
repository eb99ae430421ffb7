/*
 * Wraps an Android Context and supplies it as an AutoDownloadPolicy.
 */
package app.context

import android.content.Context

class ContextHolder(val context: Context) : AutoDownloadPolicy

/*
 * The socket layer's log lines, written through the app's logger at the given level.
 */
package app.socket

import app.logging.Log2

internal fun logSocketInfo(message: String) = Log2.i(message)

internal fun logSocketWarn(message: String) = Log2.w(message)

internal fun logSocketError(message: String) = Log2.e(message)

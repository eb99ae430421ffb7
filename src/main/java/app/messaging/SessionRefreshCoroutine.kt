/*
 * Sets the context's session refresher active; does nothing when none is set.
 */
package app.messaging

import app.iter.AppContext

internal suspend fun AppContext.refreshSession() {
    (sessionRefresher as SessionRefresher?)?.setActive(true)
}

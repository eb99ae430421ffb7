/*
 * App event carrying the id of the message behind the pinned bar.
 */
package app.chat

import view.AppEvent

data class OnPinnedBarClicked (val messageId: String): AppEvent

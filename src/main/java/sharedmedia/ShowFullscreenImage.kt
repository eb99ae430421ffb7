/*
 * Navigation request carrying the one message to show.
 */
package sharedmedia

import app.screen.NavigationRequest
import dataModel.Message

data class ShowFullscreenImage(
    val message: Message,
) : NavigationRequest

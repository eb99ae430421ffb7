/*
 * Navigation request carrying a ready-to-show text, sent as an effect by emitMessage.
 */
package app.model.newgroup

import app.screen.NavigationRequest

data class ShowMessage(val message: String) : NavigationRequest

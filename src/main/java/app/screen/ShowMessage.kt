/*
 * Screen event carrying a UiMessage that handleScreenEvent passes to onMessage.
 */
package app.screen

import message.UiMessage

data class ShowMessage(val message: UiMessage) : StateHolder

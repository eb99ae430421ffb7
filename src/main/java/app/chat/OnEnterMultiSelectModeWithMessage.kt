/*
 * Event that carries the message with which multi-select mode starts.
 */
package app.chat

import view.AppEvent
import dataModel.Message

data class OnEnterMultiSelectModeWithMessage(val message: Message) : AppEvent

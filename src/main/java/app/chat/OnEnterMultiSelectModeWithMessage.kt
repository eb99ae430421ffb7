/*
 * Event that carries the message with which multi-select mode starts.
 */
package app.chat

import dataModel.Message

data class OnEnterMultiSelectModeWithMessage(val message: Message) : AppEvent

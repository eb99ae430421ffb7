/*
 * Immutable event value wrapping one Message, delivered as an AuthenticationHandler.
 */
package sharedmedia

import dataModel.Message

data class OnMediaItemClick(val message: Message) : AuthenticationHandler

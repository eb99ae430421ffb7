/*
 * What the shared media page sends its view model: back, a picked tab, a tapped media or document
 * message and a tapped link.
 */
package sharedmedia

import dataModel.Message

sealed interface SharedMediaEvent {
    data object Back : SharedMediaEvent
    data class SelectTab(val tab: CardState) : SharedMediaEvent
    data class OpenMessage(val message: Message) : SharedMediaEvent
    data class OpenLink(val url: String) : SharedMediaEvent
}

/*
 * GroupChatEvent carrying one ChatOption, compared by value as a data class.
 */
package app.groupchat

import view.component.ChatOption

data class OnAttachmentOptionSelected(val option: ChatOption) : GroupChatEvent

/*
 * A UiAction that carries one ChatOption; equality compares that option.
 */
package app.chat

import view.component.ChatOption

data class OnAttachmentOptionSelected(
    val option: ChatOption
) : UiAction

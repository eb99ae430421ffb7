/*
 * Chat event carrying the DeliveryState option picked among attachment options.
 */
package chat2

import view.component.DeliveryState

internal data class OnAttachmentOptionSelected(
    val option: DeliveryState
) : ChatEvent

/*
 * The text a pinned message shows in the chat's pin banner.
 */
package preview

import dataModel.Message

/** The message text, or null for a message without text (media, location), which the banner labels by type. */
fun Message.pinPreview(): String? = content?.takeIf { it.isNotBlank() }

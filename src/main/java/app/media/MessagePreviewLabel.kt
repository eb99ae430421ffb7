/*
 * The preview text a chat row shows for a message.
 */
package app.media

import app.chat.status.MessageType

/** Returns the preview text shown for a message of this type. */
fun MessageType.previewLabel(text: String?): String {
    when (this) {
        MessageType.TEXT -> {
            if (text != null) {
                // Text messages show at most their first 50 characters. A null text falls
                // back to the fixed label below.
                return text.take(50)
            }
            return "\u067e\u06cc\u0627\u0645 \u0645\u062a\u0646\u06cc"
        }
        MessageType.VOICE -> return "\u067e\u06cc\u0627\u0645 \u0635\u0648\u062a\u06cc"
        MessageType.IMAGE -> return "\u062a\u0635\u0648\u06cc\u0631"
        MessageType.ALBUM -> return "\u0622\u0644\u0628\u0648\u0645"
        MessageType.CAMERA_VIDEO -> return "\u067e\u06cc\u0627\u0645 \u0648\u06cc\u062f\u06cc\u0648\u06cc\u06cc"
        MessageType.VIDEO -> return "\u0648\u06cc\u062f\u06cc\u0648"
        MessageType.AUDIO -> return "\u0635\u062f\u0627"
        // DOCUMENT has an empty branch, so it falls through to the fixed label at the end
        // of the method.
        MessageType.DOCUMENT -> {}
        MessageType.LOCATION -> return "\u0644\u0648\u06a9\u06cc\u0634\u0646"
        MessageType.CALL -> {
            // The check for "VIDEO" is case-sensitive and picks between two call labels.
            if (text != null && text.contains("VIDEO")) {
                return "\u062a\u0645\u0627\u0633 \u062a\u0635\u0648\u06cc\u0631\u06cc"
            }
            return "\u062a\u0645\u0627\u0633 \u0635\u0648\u062a\u06cc"
        }
        else -> {
            // Other kinds use their own text cut to 50 characters.
            // Null or blank text falls through to the fixed label.
            if (!text.isNullOrBlank()) {
                return text.take(50)
            }
        }
    }
    // This label is reached only from DOCUMENT and from the else branch when the text is
    // blank.
    return "\u0641\u0627\u06cc\u0644"
}

/*
 * The preview text a chat row shows for a message (moved out of MediaHelper's companion, which
 * holds many unrelated helpers, so that the message store can use it on its own).
 */
package app.media

import app.chat.status.MessageType

/** Returns the preview text shown for a message of this type. */
fun MessageType.previewLabel(text: String?): String {
    // Labels are chosen by ordinal, not by constant name, so reordering or inserting
    // MessageType constants changes which label each type gets.
    when (ordinal) {
        0 -> {
            if (text != null) {
                // Text messages show at most their first 50 characters. A null text falls
                // back to the fixed label below.
                return text.take(50)
            }
            return "\u067e\u06cc\u0627\u0645 \u0645\u062a\u0646\u06cc"
        }
        1 -> return "\u067e\u06cc\u0627\u0645 \u0635\u0648\u062a\u06cc"
        2 -> return "\u062a\u0635\u0648\u06cc\u0631"
        3 -> return "\u0622\u0644\u0628\u0648\u0645"
        4 -> return "\u067e\u06cc\u0627\u0645 \u0648\u06cc\u062f\u06cc\u0648\u06cc\u06cc"
        5 -> return "\u0648\u06cc\u062f\u06cc\u0648"
        6 -> return "\u0635\u062f\u0627"
        // Ordinal 7 has an empty branch, so it falls through to the fixed label at the end
        // of the method.
        7 -> {}
        9 -> return "\u0644\u0648\u06a9\u06cc\u0634\u0646"
        10 -> {
            // The check for "VIDEO" is case-sensitive and picks between two call labels.
            if (text != null && text.contains("VIDEO")) {
                return "\u062a\u0645\u0627\u0633 \u062a\u0635\u0648\u06cc\u0631\u06cc"
            }
            return "\u062a\u0645\u0627\u0633 \u0635\u0648\u062a\u06cc"
        }
        else -> {
            // Ordinal 8 and ordinals above 10 use their own text cut to 50 characters.
            // Null or blank text falls through to the fixed label.
            if (!text.isNullOrBlank()) {
                return text.take(50)
            }
        }
    }
    // This label is reached only from ordinal 7 and from the else branch when the text is
    // blank.
    return "\u0641\u0627\u06cc\u0644"
}

/*
 * Returns a replacement value for an entry in one of five modes. Modes 0 and 1 clear the delivered
 * or seen id of a PendingReceiptCursor when it equals target, 3 and 4 set the seen or delivered
 * id, and 2 or any other mode hands the old string to clearIfMatches.
 */
package app.messaging

import util.clearIfMatches

/**
 * Update function for string-keyed entries; [mode] selects whether [target]
 * is cleared from or set on the stored value.
 */
class ThreadStateFilter(private val target: String, private val mode: Int) :
    Function2<String, Any?, Any?> {
    override fun invoke(k: String, v: Any?): Any? = when (mode) {
        0 -> {
            var cursor = v as PendingReceiptCursor?
            if (cursor != null && cursor.lastDeliveredMsgId == target) {
                cursor = cursor.copy(lastDeliveredMsgId = null)
                // A cursor left with neither id becomes null. For example, delivered "m1" with
                // seen null and target "m1" yields null, not an empty cursor.
                if (cursor.lastDeliveredMsgId == null && cursor.lastSeenMsgId == null) {
                    cursor = null
                }
            }
            cursor
        }

        1 -> {
            var cursor = v as PendingReceiptCursor?
            if (cursor != null && cursor.lastSeenMsgId == target) {
                cursor = cursor.copy(lastSeenMsgId = null)
                if (cursor.lastDeliveredMsgId == null && cursor.lastSeenMsgId == null) {
                    cursor = null
                }
            }
            cursor
        }

        2 -> clearIfMatches(v as String?, target)

        // A null old value starts from an empty cursor, so the setting modes always return a
        // non-null cursor.
        3 -> (v as PendingReceiptCursor? ?: PendingReceiptCursor(null, null)).copy(lastSeenMsgId = target)

        4 -> (v as PendingReceiptCursor? ?: PendingReceiptCursor(null, null)).copy(
            lastDeliveredMsgId = target
        )

        else -> clearIfMatches(v as String?, target)
    }
}

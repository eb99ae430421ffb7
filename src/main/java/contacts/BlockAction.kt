/*
 * Orders contacts around the user's own contact (saved messages), as the share picker's list
 * sorts them: kind 3 puts it first, kind 4 last.
 */
package contacts

import dataModel.Contact
import dataModel.SavedMessages

class BlockAction(
    private val myUserId: String?,
    private val kind: Int,
) : Comparator<Contact> {
    override fun compare(left: Contact, right: Contact): Int {
        val leftSelf = SavedMessages.isSelf(left, myUserId)
        val rightSelf = SavedMessages.isSelf(right, myUserId)
        // false sorts before true, so kind 3 compares the other way round.
        return if (kind == 3) compareValues(rightSelf, leftSelf) else compareValues(leftSelf, rightSelf)
    }
}

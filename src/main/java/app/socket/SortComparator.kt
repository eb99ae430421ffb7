/*
 * Orders messages, chats, contacts, preview entries, aspect ratios, ranked objects and toggle
 * buttons with one Comparator class, and kind picks the branch. Most branches ask the delegate
 * comparator first and read a field of the items only when it reports a tie. A chain of
 * SortComparator instances, each wrapping the next, therefore builds a multi-key ordering. The
 * delegate and both items are cast inside each branch, so a kind paired with the wrong delegate or
 * element type throws ClassCastException on the first comparison. Instances hold no mutable state.
 */
package app.socket

import app.time.DateUtils
import android.util.Rational
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import contacts.ChatComparator
import contacts.ContactComparator
import app.biometric.camera.TypeRanking
import app.selectcontact.SelectContactComparator
import app.groupchat.PreviewEntry
import view.ChatListComparator
import view.group.newGroup.OnlineLastSeenComparator
import view.shareMedia.ShareChatComparator
import dataModel.Chat
import dataModel.Contact
import dataModel.Message
import java.util.Comparator
import java.util.Locale

/**
 * Comparator whose behaviour is selected by [kind]. In most kinds [delegate] is the primary
 * comparator and this one only breaks its ties; in kind 9 it is the reference ratio and in
 * kind 16 the owning toggle group.
 */
class SortComparator(
    val delegate: Any,
    val kind: Int
) : Comparator<Any> {
    /**
     * A delegate result of zero is the only thing that lets a branch consult its secondary key;
     * any nonzero delegate result is returned unchanged.
     */
    override fun compare(left: Any, right: Any): Int {
        when (kind) {
            0 -> {
                val comparison = (delegate as ForwardMessageViewModel).compare(left, right)
                return if (comparison == 0) {
                    // Messages that tie fall back to ascending sortId, which gives equal primary
                    // keys a fixed order.
                    compareValues((left as Message).sortId, (right as Message).sortId)
                } else {
                    comparison
                }
            }
            1 -> {
                var comparison = (delegate as ForwardMessageViewModel).compare(left, right)
                // The activity times are passed right-then-left, which reverses the ascending
                // order. Example: if left is 200 and right is 100, compareValues(100, 200) is
                // negative, so the later chat sorts first.
                if (comparison == 0) {
                    // newest activity first
                    comparison = compareValues(
                        DateUtils.normalizeTimestamp((right as Chat).lastMessageCreatedAt, right.updatedAt),
                        DateUtils.normalizeTimestamp((left as Chat).lastMessageCreatedAt, left.updatedAt)
                    )
                }
                return comparison
            }
            2 -> {
                var comparison = (delegate as ChatComparator).compare(left, right)
                if (comparison == 0) {
                    // This is the same descending activity-time tie-break as kind 1, behind a
                    // ChatComparator.
                    comparison = compareValues(
                        DateUtils.normalizeTimestamp((right as Chat).lastMessageCreatedAt, right.updatedAt),
                        DateUtils.normalizeTimestamp((left as Chat).lastMessageCreatedAt, left.updatedAt)
                    )
                }
                return comparison
            }
            3 -> {
                var comparison = (delegate as ContactComparator).compare(left, right)
                if (comparison == 0) {
                    // Online contacts map to 0, contacts with a known lastSeen to 1 and never-seen
                    // contacts to 2, so the ascending comparison lists online contacts first and
                    // unknown ones last.
                    val leftOnline = if ((left as Contact).isOnline) 0 else if (left.lastSeen != null) 1 else 2
                    val rightOnline = if ((right as Contact).isOnline) 0 else if (right.lastSeen != null) 1 else 2
                    comparison = compareValues(leftOnline, rightOnline)
                }
                return comparison
            }
            4 -> {
                var comparison = (delegate as SortComparator).compare(left, right)
                if (comparison == 0) {
                    // Names are lowercased with Locale.ROOT, so the order ignores case and does
                    // not shift with the device locale. A null name becomes the empty string and
                    // so sorts before every named contact.
                    comparison = compareValues(
                        (left as Contact).effectiveDisplayName?.lowercase(Locale.ROOT) ?: "",
                        (right as Contact).effectiveDisplayName?.lowercase(Locale.ROOT) ?: ""
                    )
                }
                return comparison
            }
            5 -> {
                var comparison = (delegate as SortComparator).compare(left, right)
                if (comparison == 0) {
                    // lastSeen is compared right-to-left so recent sightings come first. A null
                    // maps to Long.MIN_VALUE and lands after every real timestamp. Example: left
                    // 500 against right null gives compareValues(MIN_VALUE, 500) < 0, so the 500
                    // contact comes first.
                    comparison = compareValues(
                        (right as Contact).lastSeen ?: Long.MIN_VALUE,
                        (left as Contact).lastSeen ?: Long.MIN_VALUE
                    )
                }
                return comparison
            }
            6 -> {
                // The delegate here is the groupchat SortComparator, not this class.
                val comparison = (delegate as app.groupchat.SortComparator).compare(left, right)
                return if (comparison == 0) {
                    // Negating isAdmin maps admins to false, and false sorts before true, so
                    // admins come first among ties.
                    compareValues(!(left as PreviewEntry).isAdmin, !(right as PreviewEntry).isAdmin)
                } else {
                    comparison
                }
            }
            7 -> {
                val comparison = (delegate as SortComparator).compare(left, right)
                return if (comparison == 0) {
                    // The same negation puts saved contacts before unsaved ones.
                    compareValues(!(left as PreviewEntry).isSavedContact, !(right as PreviewEntry).isSavedContact)
                } else {
                    comparison
                }
            }
            8 -> {
                var comparison = (delegate as SortComparator).compare(left, right)
                if (comparison == 0) {
                    // CASE_INSENSITIVE_ORDER compares labels character by character while ignoring
                    // case, with no locale involved.
                    comparison = String.CASE_INSENSITIVE_ORDER.compare(
                        (left as PreviewEntry).label,
                        (right as PreviewEntry).label
                    )
                }
                return comparison
            }
            // Ranks aspect ratios by how close they are to the reference ratio. Each distance is
            // the smaller of value and reference divided by the larger, which lies in (0, 1] for
            // positive ratios, with 1 meaning an exact match. Example with reference 16/9 ≈ 1.778:
            // 4/3 gives 1.333/1.778 ≈ 0.75 and 16/10 gives 1.6/1.778 ≈ 0.9. Comparing right
            // against left puts 16/10 first.
            9 -> {
                val leftValue = (left as Rational).floatValue()
                val rightValue = (right as Rational).floatValue()
                val referenceValue = (delegate as Rational).floatValue()
                val leftDist = if (leftValue > referenceValue) referenceValue / leftValue else leftValue / referenceValue
                val rightDist = if (rightValue > referenceValue) referenceValue / rightValue else rightValue / referenceValue
                return rightDist.compareTo(leftDist)
            }
            10 -> {
                // This is the same lowercase-name tie-break as kind 4, behind another
                // SortComparator.
                var comparison = (delegate as SortComparator).compare(left, right)
                if (comparison == 0) {
                    comparison = compareValues(
                        (left as Contact).effectiveDisplayName?.lowercase(Locale.ROOT) ?: "",
                        (right as Contact).effectiveDisplayName?.lowercase(Locale.ROOT) ?: ""
                    )
                }
                return comparison
            }
            11 -> {
                // Behind OnlineLastSeenComparator, ties fall to lastSeen descending with null
                // last, as in kind 5.
                var comparison = (delegate as OnlineLastSeenComparator).compare(left, right)
                if (comparison == 0) {
                    comparison = compareValues(
                        (right as Contact).lastSeen ?: Long.MIN_VALUE,
                        (left as Contact).lastSeen ?: Long.MIN_VALUE
                    )
                }
                return comparison
            }
            12 -> {
                // This is the same online, seen, never bucket tie-break as kind 3.
                var comparison = (delegate as ContactComparator).compare(left, right)
                if (comparison == 0) {
                    val leftOnline = if ((left as Contact).isOnline) 0 else if (left.lastSeen != null) 1 else 2
                    val rightOnline = if ((right as Contact).isOnline) 0 else if (right.lastSeen != null) 1 else 2
                    comparison = compareValues(leftOnline, rightOnline)
                }
                return comparison
            }
            13 -> {
                // Same name tie-break as kind 4.
                var comparison = (delegate as SortComparator).compare(left, right)
                if (comparison == 0) {
                    comparison = compareValues(
                        (left as Contact).effectiveDisplayName?.lowercase(Locale.ROOT) ?: "",
                        (right as Contact).effectiveDisplayName?.lowercase(Locale.ROOT) ?: ""
                    )
                }
                return comparison
            }
            14 -> {
                // Same descending lastSeen tie-break as kind 5.
                var comparison = (delegate as SortComparator).compare(left, right)
                if (comparison == 0) {
                    comparison = compareValues(
                        (right as Contact).lastSeen ?: Long.MIN_VALUE,
                        (left as Contact).lastSeen ?: Long.MIN_VALUE
                    )
                }
                return comparison
            }
            15 -> {
                // Items are ordered by the rank that TypeRanking assigns.
                val leftRank = (delegate as TypeRanking).rankOf(left)
                val rightRank = delegate.rankOf(right)
                val comparison = leftRank - rightRank
                // Equal ranks fall back to the fully qualified class name. Objects of different
                // classes that share a rank still get a fixed order, while two objects of the same
                // class compare equal.
                return if (comparison == 0) left.javaClass.name.compareTo(right.javaClass.name) else comparison
            }
            16 -> {
                val leftButton = left as MaterialButton
                val rightButton = right as MaterialButton
                // Boolean compareTo puts false before true, so unchecked buttons come first, then
                // unpressed ones, and the child position decides only when both flags match.
                // Example: two unchecked, unpressed buttons at indices 2 and 0 give a positive
                // result, so the index-0 button comes first.
                var sortResult = (leftButton.isChecked).compareTo(rightButton.isChecked)
                if (sortResult == 0) {
                    sortResult = (leftButton.isPressed).compareTo(rightButton.isPressed)
                    if (sortResult == 0) {
                        val toggle = delegate as MaterialButtonToggleGroup
                        // indexOfChild returns -1 for a view that is not a child of the group,
                        // which would sort such a button before every member.
                        sortResult = toggle.indexOfChild(leftButton).compareTo(toggle.indexOfChild(rightButton))
                    }
                }
                return sortResult
            }
            17 -> {
                // Same name tie-break as kind 4.
                var comparison = (delegate as SortComparator).compare(left, right)
                if (comparison == 0) {
                    comparison = compareValues(
                        (left as Contact).effectiveDisplayName?.lowercase(Locale.ROOT) ?: "",
                        (right as Contact).effectiveDisplayName?.lowercase(Locale.ROOT) ?: ""
                    )
                }
                return comparison
            }
            18 -> {
                // Behind SelectContactComparator, ties use the descending lastSeen rule of kind 5.
                var comparison = (delegate as SelectContactComparator).compare(left, right)
                if (comparison == 0) {
                    comparison = compareValues(
                        (right as Contact).lastSeen ?: Long.MIN_VALUE,
                        (left as Contact).lastSeen ?: Long.MIN_VALUE
                    )
                }
                return comparison
            }
            19 -> {
                // Kinds 19 and 20 run the same ChatListComparator followed by the descending
                // activity-time tie-break.
                var comparison = (delegate as ChatListComparator).compare(left, right)
                if (comparison == 0) {
                    comparison = compareValues(
                        DateUtils.normalizeTimestamp((right as Chat).lastMessageCreatedAt, right.updatedAt),
                        DateUtils.normalizeTimestamp((left as Chat).lastMessageCreatedAt, left.updatedAt)
                    )
                }
                return comparison
            }
            20 -> {
                var comparison = (delegate as ChatListComparator).compare(left, right)
                if (comparison == 0) {
                    comparison = compareValues(
                        DateUtils.normalizeTimestamp((right as Chat).lastMessageCreatedAt, right.updatedAt),
                        DateUtils.normalizeTimestamp((left as Chat).lastMessageCreatedAt, left.updatedAt)
                    )
                }
                return comparison
            }
            21 -> {
                // ShareChatComparator ties use the same descending activity-time rule.
                var comparison = (delegate as ShareChatComparator).compare(left, right)
                if (comparison == 0) {
                    comparison = compareValues(
                        DateUtils.normalizeTimestamp((right as Chat).lastMessageCreatedAt, right.updatedAt),
                        DateUtils.normalizeTimestamp((left as Chat).lastMessageCreatedAt, left.updatedAt)
                    )
                }
                return comparison
            }
            22 -> {
                var comparison = (delegate as ContactComparator).compare(left, right)
                if (comparison == 0) {
                    // This is the same online, seen, never bucket tie-break as kind 3.
                    val leftOnline = if ((left as Contact).isOnline) 0 else if (left.lastSeen != null) 1 else 2
                    val rightOnline = if ((right as Contact).isOnline) 0 else if (right.lastSeen != null) 1 else 2
                    comparison = compareValues(leftOnline, rightOnline)
                }
                return comparison
            }
            23 -> {
                // Same name tie-break as kind 4.
                var comparison = (delegate as SortComparator).compare(left, right)
                if (comparison == 0) {
                    comparison = compareValues(
                        (left as Contact).effectiveDisplayName?.lowercase(Locale.ROOT) ?: "",
                        (right as Contact).effectiveDisplayName?.lowercase(Locale.ROOT) ?: ""
                    )
                }
                return comparison
            }
            24 -> {
                // Same descending lastSeen tie-break as kind 5.
                var comparison = (delegate as SortComparator).compare(left, right)
                if (comparison == 0) {
                    comparison = compareValues(
                        (right as Contact).lastSeen ?: Long.MIN_VALUE,
                        (left as Contact).lastSeen ?: Long.MIN_VALUE
                    )
                }
                return comparison
            }
            25 -> {
                // Ties after ui.chatlists.SortComparator are broken by mobileNumber as a plain
                // string. Digits compare lexically, and a missing number becomes the empty string
                // and sorts first.
                var comparison = (delegate as ui.chatlists.SortComparator).compare(left, right)
                if (comparison == 0) {
                    comparison = compareValues(
                        (left as Contact).mobileNumber ?: "",
                        (right as Contact).mobileNumber ?: ""
                    )
                }
                return comparison
            }
            else -> {
                // Any kind outside 0 to 25 lands here and orders chats with
                // ui.chatlists.SortComparator, then by descending activity time.
                var comparison = (delegate as ui.chatlists.SortComparator).compare(left, right)
                if (comparison == 0) {
                    comparison = compareValues(
                        DateUtils.normalizeTimestamp((right as Chat).lastMessageCreatedAt, right.updatedAt),
                        DateUtils.normalizeTimestamp((left as Chat).lastMessageCreatedAt, left.updatedAt)
                    )
                }
                return comparison
            }
        }
    }
}

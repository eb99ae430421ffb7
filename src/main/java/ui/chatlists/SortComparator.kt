/*
 * Orders either contacts or chats, chosen by mode; items are cast to the expected type, so a list
 * holding the other type throws a ClassCastException.
 */
package ui.chatlists

import dataModel.Chat
import dataModel.Contact

import java.util.Comparator

/**
 * Mode 0 sorts contacts by display name; any other mode puts pinned chats first.
 */
internal class SortComparator(
    private val mode: Int,
) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (mode) {
            0 -> {
                // A null display name becomes "", so unnamed contacts sort ahead of named ones;
                // lowercasing makes "bob" and "Bob" equal.
                val nameA = ((a as Contact).effectiveDisplayName ?: "").lowercase()
                val nameB = ((b as Contact).effectiveDisplayName ?: "").lowercase()
                compareValues(nameA, nameB)
            }

            else -> {
                val isPinnedA = (a as Chat).isPin
                val isPinnedB = (b as Chat).isPin
                // Arguments are swapped so true sorts first: pinned A against unpinned B gives
                // compareValues(false, true), a negative result, putting A first; two pinned chats
                // compare equal.
                compareValues(isPinnedB, isPinnedA)
            }
        }
    }
}

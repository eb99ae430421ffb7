/*
 * Provides one comparator class for several sort orders: kind picks a branch, and each branch
 * casts delegate and both items to the types it expects, so a mismatched kind, delegate or item
 * throws ClassCastException. Chat kinds 1, 3, 4 and 6 defer to the delegate, then put newer
 * activity first. Contact kinds rank by a self-first rule then presence, or chain another
 * SortComparators then name or last-seen time. Kind 2 ranks aspect ratios by closeness to a
 * target, and kind 5 orders toggle-group buttons.
 */
package app.messaging

import android.util.Rational
import app.chat.contacts.SelfFirstComparator
import app.chat2.SortingComparator
import app.compare.MathUtils
import app.time.DateUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import dataModel.Chat
import dataModel.Contact
import dataModel.Message
import view.SortComparator
import java.util.Comparator
import java.util.Locale

/**
 * Comparator whose ordering is selected by [kind]. Most kinds compare with [delegate] first
 * and break ties on a secondary key.
 */
internal class SortComparators(
    private val delegate: Any,
    private val kind: Int
) : Comparator<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        // The delegate's order wins; only a tie falls through to sortId, ascending, with nullable
        // ids passed to MathUtils.compareNullable.
        0 -> ((delegate as ChatItem).compare(a, b).takeIf { it != 0 }
            ?: MathUtils.compareNullable((a as Message).sortId, (b as Message).sortId))

        1 -> {
            var result: Int = (delegate as ChatItem).compare(a, b)
            if (result == 0) {
                // a and b are swapped, so the tie-break compares b's normalized timestamp with a's
                // and the chat with later activity sorts first; result is 0 here, so += just
                // assigns.
                val ax = b as Chat
                val bx = a as Chat
                result += MathUtils.compareNullable(
                    DateUtils.normalizeTimestamp(ax.lastMessageCreatedAt, ax.updatedAt),
                    DateUtils.normalizeTimestamp(bx.lastMessageCreatedAt, bx.updatedAt)
                )
            }
            result
        }

        2 -> {
            val ax = a as Rational
            val bx = b as Rational
            val wDelegate = delegate as Rational
            // Closeness of each ratio to the target, as smaller / larger
            val aValue = ax.toFloat()
            val target = wDelegate.toFloat()
            // Closeness is the smaller value over the larger, so it is at most 1. Example: target
            // 16/9 ≈ 1.778, a = 4/3 ≈ 1.333 gives 0.75.
            val aCloseness = if (aValue > target) target / aValue else aValue / target
            val bValue = bx.toFloat()
            val bCloseness = if (bValue > target) target / bValue else bValue / target
            // b is compared with a so higher closeness sorts first; with b = 16/10 = 1.6
            // (closeness 0.9) against a's 0.75, b comes before a.
            bCloseness.compareTo(aCloseness)
        }

        3 -> {
            // Same tie-break as kind 1, but the delegate is a SortComparator; ties put the later
            // normalized timestamp first.
            var result: Int = (delegate as SortComparator).compare(a, b)
            if (result == 0) {
                val ax = b as Chat
                val bx = a as Chat
                result += MathUtils.compareNullable(
                    DateUtils.normalizeTimestamp(ax.lastMessageCreatedAt, ax.updatedAt),
                    DateUtils.normalizeTimestamp(bx.lastMessageCreatedAt, bx.updatedAt)
                )
            }
            result
        }

        4 -> {
            // Identical to kind 3.
            var result: Int = (delegate as SortComparator).compare(a, b)
            if (result == 0) {
                val ax = b as Chat
                val bx = a as Chat
                result += MathUtils.compareNullable(
                    DateUtils.normalizeTimestamp(ax.lastMessageCreatedAt, ax.updatedAt),
                    DateUtils.normalizeTimestamp(bx.lastMessageCreatedAt, bx.updatedAt)
                )
            }
            result
        }

        5 -> {
            val ax = a as MaterialButton
            val bx = b as MaterialButton
            // Boolean.compareTo puts false before true, so unchecked buttons precede checked ones
            // and unpressed precede pressed. Full ties fall back to each button's child index in
            // the toggle group.
            ax.isChecked.compareTo(bx.isChecked).let { first ->
                if (first != 0) first else ax.isPressed.compareTo(bx.isPressed).let { second ->
                    if (second != 0) second else {
                        val dx = delegate as MaterialButtonToggleGroup
                        dx.indexOfChild(ax).compareTo(dx.indexOfChild(bx))
                    }
                }
            }
        }

        6 -> {
            // As kinds 1 and 3, with a SortingComparator delegate deciding first.
            var result: Int = (delegate as SortingComparator).compare(a, b)
            if (result == 0) {
                val ax = b as Chat
                val bx = a as Chat
                result += MathUtils.compareNullable(
                    DateUtils.normalizeTimestamp(ax.lastMessageCreatedAt, ax.updatedAt),
                    DateUtils.normalizeTimestamp(bx.lastMessageCreatedAt, bx.updatedAt)
                )
            }
            result
        }

        7 -> {
            val result = (delegate as SelfFirstComparator).compare(a, b)
            if (result != 0) result
            else {
                val ax = a as Contact
                val bx = b as Contact
                // Presence rank in ascending order after the self-first rule: online 0, known
                // lastSeen 1, otherwise 2. So online contacts come first and contacts never seen
                // come last.
                MathUtils.compareNullable(
                    when {
                        ax.isOnline() -> 0
                        ax.lastSeen != null -> 1
                        else -> 2
                    },
                    when {
                        bx.isOnline() -> 0
                        bx.lastSeen != null -> 1
                        else -> 2
                    }
                )
            }
        }

        8 -> {
            // Another SortComparators gives the primary order. Ties go to display name in
            // ascending order, lowercased with Locale.ROOT so the result does not depend on the
            // device locale; a null name sorts as empty.
            val result = (delegate as SortComparators).compare(a, b)
            if (result != 0) result
            else {
                val ax = a as Contact
                val bx = b as Contact
                MathUtils.compareNullable(
                    ax.effectiveDisplayName.orEmpty().lowercase(Locale.ROOT),
                    bx.effectiveDisplayName.orEmpty().lowercase(Locale.ROOT)
                )
            }
        }

        9 -> {
            val result = (delegate as SortComparators).compare(a, b)
            if (result != 0) result
            else {
                val ax = a as Contact
                val bx = b as Contact
                // Arguments are swapped so the most recent lastSeen sorts first; a missing
                // lastSeen becomes Long.MIN_VALUE and sorts after every real value.
                MathUtils.compareNullable(
                    bx.lastSeen ?: Long.MIN_VALUE,
                    ax.lastSeen ?: Long.MIN_VALUE
                )
            }
        }

        // Same presence ranking as kind 7.
        10 -> {
            val result = (delegate as SelfFirstComparator).compare(a, b)
            if (result != 0) result
            else {
                val ax = a as Contact
                val bx = b as Contact
                MathUtils.compareNullable(
                    when {
                        ax.isOnline() -> 0
                        ax.lastSeen != null -> 1
                        else -> 2
                    },
                    when {
                        bx.isOnline() -> 0
                        bx.lastSeen != null -> 1
                        else -> 2
                    }
                )
            }
        }

        11 -> {
            // Same chain and name tie-break as kind 8.
            val result = (delegate as SortComparators).compare(a, b)
            if (result != 0) result
            else {
                val ax = a as Contact
                val bx = b as Contact
                MathUtils.compareNullable(
                    ax.effectiveDisplayName.orEmpty().lowercase(Locale.ROOT),
                    bx.effectiveDisplayName.orEmpty().lowercase(Locale.ROOT)
                )
            }
        }

        else -> {
            // Any kind above 11, or below 0, lands here and behaves as kind 9: the chained
            // comparator first, then newest lastSeen first.
            val result = (delegate as SortComparators).compare(a, b)
            if (result != 0) result
            else {
                val ax = a as Contact
                val bx = b as Contact
                MathUtils.compareNullable(
                    bx.lastSeen ?: Long.MIN_VALUE,
                    ax.lastSeen ?: Long.MIN_VALUE
                )
            }
        }
    }
}

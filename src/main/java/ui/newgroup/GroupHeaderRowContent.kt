/*
 * Lays out the selected contacts as a horizontal LazyRow spaced by Dimens.itemSpacing, with each
 * item built by selectedContactItems and removal routed to onRemove.
 */
package ui.newgroup

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember

import dataModel.Contact
import app.compose.providers.Dimens


/**
 * Selected contacts (Square items )
 */
class GroupHeaderRowContent(
    private val contacts: List<Contact>,
    private val columnScope: ColumnScope,
    private val onRemove: (Contact) -> Unit,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: Composer,
        p3: Int,
    ) {
        // The row content is remembered on contacts, columnScope and onRemove, so the item builder
        // is recreated only when one of them changes.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            content =
                remember(contacts, columnScope, onRemove) {
                    selectedContactItems(contacts, columnScope, onRemove)
                },
        )
    }
}

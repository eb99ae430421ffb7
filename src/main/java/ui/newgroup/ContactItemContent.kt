/*
 * Renders one selectable contact row: builds the row modifier, display name and avatar data, then
 * hands them to ContactItem with the checkbox shown and the selection flag from its caller. The
 * three invoke parameters are not read.
 */
package ui.newgroup

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import avatar.contactAvatar
import common.avatarPlaceholder
import common.avatarShape
import common.avatarStyle
import contact.ContactItem
import dataModel.Contact
import styling.listItemModifier
import app.compose.providers.Dimens

/**
 * Composition of select contact  item (with checkbox )
 */
class ContactItemContent(
    private val contact: Contact,
    private val onContactClick: (Contact) -> Unit,
    private val isSelected: Boolean,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: Composer,
        p3: Int,
    ) {
        val modifier =
            MaterialTheme
                .listItemModifier(Modifier.fillMaxWidth())
                .padding(Dimens.itemPadding)
        // A contact without an effective display name shows an empty name instead of failing.
        val displayName = contact.effectiveDisplayName ?: ""
        val avatarData = contactAvatar(contact, avatarStyle(), avatarShape(), avatarPlaceholder())

        // Remembered on onContactClick and contact, so the same click lambda is reused across
        // recompositions until either key changes.
        val onAvatarClick =
            remember(onContactClick, contact) {
                {
                    onContactClick(contact)
                }
            }

        // userId fills the second name line, and isBroadcastList is true whenever directChatId
        // holds non-blank text.
        ContactItem(
            name = displayName,
            avatar = avatarData,
            name2 = contact.userId,
            modifier = modifier,
            onAvatarClick = onAvatarClick,
            isBroadcastList = !contact.directChatId.isNullOrBlank(),
            isSelected = isSelected,
            showCheckbox = true,
            trailingContent = NewGroupLambdas.contactTrailing,
        )
    }
}

/*
 * Renders one row of a lazy list in one of three layouts, chosen by kind. Kind 0 draws a call
 * group, kind 1 draws a selectable contact with a checkbox, and any other value draws a contact
 * inside an AnimatedVisibility block. Items, selection and owner are untyped, so each branch casts
 * them to the types it needs, and the caller must pair kind with matching values. Each branch
 * reports taps through the single onClick callback, passing the row's call or contact, apart from
 * the plain tap on a call row, which goes through owner.
 */
package view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ui.newgroup.NumberFunction
import dataModel.Contact
import dataModel.SavedMessages
import app.font.FontCompatBase
import app.lazy.LazyFactory
import strings.lastSeenLabel
import strings.lastSeenShortLabel
import strings.onlineLabel
import strings.savedMessagesTitle
import style.themed
import text.formattedString
import app.compose.providers.LocalDimens
import view.component.otherViews.ContactView
import widget.GradientDivider

/**
 * An instance implements the LazyItemScope item-content function type, so it can be handed
 * directly to an items call that supplies the index.
 */
internal class ListItemContent(
    private val items: List<Any>,
    // A Set for kinds 0 and 2, a List for kind 1.
    private val selectedIds: Collection<String?>,
    // Kind 0: a click action, kind 1: the own user id, otherwise the enclosing ColumnScope.
    private val owner: Any,
    private val onClick: (Any?) -> Unit,
    private val kind : Int,
) :@Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Each branch casts items[index] and selectedIds. An item or collection of the wrong type
        // for the kind throws ClassCastException during composition.
        when(kind){
            0->{
                val callGroup = items[index] as CallGroup
                val call = callGroup.call
                val callId = call.id
                // Selection is checked only against the id of callGroup.call, not against the
                // other calls in callGroup.calls.
                val isSelected = callId in (selectedIds as Set<String?>)
                // Dividers go only between rows and never above the first row.
                if (index > 0) {
                    GradientDivider(color = MaterialTheme.colorScheme.outline, vertical = false)
                }
                // In this branch owner must be a no-argument lambda. Tapping the row invokes it
                // without the call, while long-press and delete both pass the call to onClick.
                val ownerAction = owner as () -> Unit
                // A selected row gets the primary color at 10% alpha as its background, and an
                // unselected row gets the plain surface color.
                CallItem(
                    call = call,
                    totalCalls = callGroup.calls.size,
                    isSelected = isSelected,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            if (isSelected) MaterialTheme.colorScheme.primary.copy(alpha = 0.1f) else MaterialTheme.colorScheme.surface
                        )
                        .themed(MaterialTheme)
                        .padding(LocalDimens.current.spacingSmall),
                    onClick = { ownerAction.invoke() },
                    onDeleteClick = { onClick(call) },
                    onLongClick = { onClick(call) }
                )

            }
            1 ->
            {
                val contact = items[index] as Contact
                // The divider is indented by iconMedium plus spacingRegular, and it appears only
                // between rows.
                if (index > 0) {
                    HorizontalDivider(
                        modifier = Modifier.padding(start = (LocalDimens.current.iconMedium + LocalDimens.current.spacingRegular)),
                        color = MaterialTheme.colorScheme.outline
                    )
                }
                // This is a list membership test, a linear scan, unlike the Set lookups in the
                // other two branches.
                val isSelected = contact.id in (selectedIds as List<String?>)
                // In this branch owner carries the own user id, and it is compared with the
                // contact to detect the self row.
                val isSelf = SavedMessages.isSelf(
                    contact,
                    owner as String
                )
                // The painter is obtained once per composition, and the placeholder lambda below
                // returns that same instance.
                val painter = LazyFactory.placeholder()
                // A null display name becomes an empty string before any formatting.
                val rawName = contact.effectiveDisplayName ?: ""
                // For the self contact, the name is formatted into the saved-messages title, and
                // the status below is left empty instead of showing last-seen text.
                val name = if (isSelf) {
                    formattedString(savedMessagesTitle(), rawName)
                } else {
                    rawName
                }
                val statusText = if (isSelf) {
                    ""
                } else {
                    FontCompatBase.formatLastSeenStatus(
                        contact = contact,
                        strOnline = onlineLabel(),
                        strLastSeen = lastSeenLabel(),
                        strLastSeenShort = lastSeenShortLabel()
                    )
                }

                // The image comes from contact.userId and the online flag from contact.hasAccount.
                // A selected row uses primaryContainer as its background.
                ContactView(
                    name = name,
                    statusText = statusText,
                    imageUrl = contact.userId,
                    modifier = Modifier
                        .fillMaxWidth()
                        .themed(MaterialTheme)
                        .background(
                            if (isSelected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surface
                        )
                        .padding(LocalDimens.current.spacingSmall),
                    onClick = { onClick.invoke(contact) },
                    isOnline = contact.hasAccount,
                    placeholder = { painter },
                    trailingContent = { Checkbox(checked = isSelected, onCheckedChange = null) }

                )
            }
            else -> {
                val contact = items[index] as Contact
                if (index > 0) {
                    HorizontalDivider(
                        modifier = Modifier.padding(start = (LocalDimens.current.iconMedium + LocalDimens.current.spacingRegular)),
                        color = MaterialTheme.colorScheme.outline
                    )
                }
                // In this branch owner must be the enclosing ColumnScope, because
                // AnimatedVisibility is called on it below.
                val isSelected = contact.id in (selectedIds as Set<String?>)
                // remember keeps the same offset function across recompositions. Entering takes
                // 300 ms and exiting 200 ms, each combining a slide with a fade.
                val enter = slideInVertically(
                    initialOffsetY = remember { NumberFunction.roundFunction },
                    animationSpec = tween(300)
                ) + fadeIn(animationSpec = tween(300))
                val exit = slideOutVertically(
                    targetOffsetY = remember { NumberFunction.negateHalfFunction },
                    animationSpec = tween(200)
                ) + fadeOut(animationSpec = tween(200))
                (owner as ColumnScope).AnimatedVisibility(
                    visible = true,
                    enter = enter,
                    exit = exit
                    ) {
                    // The selection state and the click callback are passed through to
                    // ContactItemContent unchanged.
                    ContactItemContent( contact = contact,
                        onContactClick = onClick,
                        isSelected = isSelected,)
                }
            }

        }

    }

}

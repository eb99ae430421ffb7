/*
 * Builds the content of a group member's action sheet as a ColumnScope lambda, so the sheet host
 * supplies the column and this object only fills it. It renders top to bottom: a header wired to
 * the caller's expanded state, a row of quick actions, then a themed column of options. The
 * constructor flags decide which options appear. The owner flag hides nothing but disables the
 * admin and member entries. Each option only forwards its click to the matching callback, so every
 * state change happens in the caller.
 */
package app.group.members

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.chat.camera.StateSetterLambda
import app.chat.resources.ChatLockStrings
import app.chat.resources.ChatResources
import app.core.AppUtils
import app.util.ComparisonUtils
import app.ui.modifier.SheetModifiers
import org.jetbrains.compose.resources.stringResource
import view.component.AppSpacer
import ui.contacts.ChatListsSpacer
import app.compose.providers.Dimens

class GroupMemberActionsBottomSheet(
    private val memberState: GroupMemberItem,
    private val onViewProfile: Function0<Unit>,
    private val onRemoveMember: Function0<Unit>,
    private val onChangeRole: Function0<Unit>,
    private val expanded: MutableState<Boolean>,
    private val showAdminActions: Boolean,
    private val showOwnerActions: Boolean,
    private val onAdminAction: Function0<Unit>,
    private val showMemberActions: Boolean,
    private val onMemberAction: Function0<Unit>,
    private val onDismiss: Function0<Unit>,
    private val showDangerAction: Boolean,
    private val onDangerAction: Function0<Unit>
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // remember keeps one setter instance across recompositions, so the header always gets the
        // same callback writing into the expanded state the caller owns.
        val onExpandedChange = remember { StateSetterLambda(21, expanded) }
        memberSheetHeader(memberState, onExpandedChange)
        AppSpacer(Dimens.spaceLarge)
        memberQuickActionsRow(onViewProfile, onRemoveMember, onChangeRole)
        AppSpacer(Dimens.spaceLarge)
        Column(
            modifier = SheetModifiers.themed(MaterialTheme, Modifier.fillMaxWidth())
                .background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When showOwnerActions is true this option is still drawn, but it gets false as its
            // last argument, the same value the member option receives as enabled.
            if (showAdminActions) {
                // The label toggles between granting and revoking the admin role
                memberSheetOption(
                    ChatResources.adminIcon,
                    stringResource(if (memberState.isAdmin) ChatLockStrings.adminRoleLabel else ChatLockStrings.memberRoleLabel),
                    onAdminAction,
                    memberState.isAdmin,
                    !showOwnerActions
                )
                ChatListsSpacer(isVertical = false)
            }
            if (showMemberActions) {
                memberSheetOption(
                    ChatResources.memberIcon,
                    stringResource(ChatLockStrings.actionLabel),
                    onMemberAction,
                    enabled = !showOwnerActions
                )
                ChatListsSpacer(isVertical = false)
            }
            // The dismiss option has no flag and is always shown, so the column is never empty
            // even when every other flag is false.
            memberSheetOption(AppUtils.dismissIcon(), stringResource(ComparisonUtils.getMemberLabel()), onDismiss)
            // Unlike the options above, the danger option puts its spacer before itself, so the
            // divider appears only when this option is present and never trails the list.
            if (showDangerAction) {
                ChatListsSpacer(isVertical = false)
                memberSheetOption(
                    ChatResources.dangerIcon,
                    stringResource(ChatLockStrings.dangerActionLabel),
                    onDangerAction,
                    true
                )
            }
        }
    }
}

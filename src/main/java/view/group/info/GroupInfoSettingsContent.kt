/*
 * Builds three Compose sections of the group info screen from a GroupInfoState: a close row, the
 * membership settings and the error-coloured actions. Every row reports taps only as an ActionKind
 * through onAction, so all state changes are left to the caller. Spacers are placed only between
 * rows that are actually drawn, which is why some visibility conditions are repeated around them.
 */
package view.group.info

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme
import app.chat.resources.ChatResources
import resources.SimpleEventFactory
import resources.icons.addMembersIcon
import resources.icons.deleteGroupIcon
import resources.icons.reportIcon
import resources.strings.addMembersLabel
import view.common.ListMembersSpacer
import view.memberlist.ListMembers

/**
 * Single close row with an empty subtitle.
 */
@Composable
public fun ColumnScope.GroupInfoCloseContent(onAction: (ActionKind) -> Unit) {
    actionButton(
        label = SimpleEventFactory.closeLabel,
        icon = ChatResources.closeIcon,
        eventType = { onAction(ActionKind.Close) },
        subtitle = "",
    )
}

/**
 * Composable that displays:
 *  - “Add Members” button (if allowed)
 *  - Optional preview list of members
 *  - “See All Members (+n)” row if more than 7 members exist
 */
@Composable
public fun ColumnScope.GroupInfoSettingsContent(
    state: GroupInfoState,
    onAction: (ActionKind) -> Unit,
) {
    /* ------------------------------------------------------------------
     * 1. Add-members button (shown only if user has right)
     * ------------------------------------------------------------------ */
    if (state.canAddMembers) {
        actionButton(
            label = addMembersLabel(),
            icon = addMembersIcon(),
            eventType = { onAction(ActionKind.AddMembers) },
            color = MaterialTheme.colorScheme.primary,
            enable = true,
        )
        // This spacer separates the add button from the preview list, so it appears only when both
        // of them are drawn.
        if (state.previewMembers.isNotEmpty()) {
            ListMembersSpacer(vertical = false)
        }
    }

    /* ------------------------------------------------------------------
     * 2. Preview members & “See All” row
     * ------------------------------------------------------------------ */
    if (state.previewMembers.isNotEmpty()) {
        // Tapping a member forwards that member inside ActionKind.OpenMember.
        ListMembers(
            members = state.previewMembers,
            onClick = { onAction(ActionKind.OpenMember(it)) },
            null,
        )

        // Counts members beyond the first 7 for the See All row: with 10 members, remaining is 3;
        // with 5 members it is -2, but the row is then not drawn.
        val remaining = state.membersCount - 7
        // Because this row sits inside the preview check, it never appears when previewMembers is
        // empty, even if membersCount is above 7.
        if (state.membersCount > 7) {
            ListMembersSpacer(vertical = false)
            seeAllMembersRow(
                onClick = { onAction(ActionKind.SeeAllMembers) },
                remainingCount = remaining.coerceAtLeast(0),
            )
        }
    }
}

/**
 * Error-colored actions: leave (for members who are neither owner nor blocked),
 * delete (for admins) and report (always shown).
 */
@Composable
public fun ColumnScope.GroupInfoDangerZoneContent(
    state: GroupInfoState,
    onAction: (ActionKind) -> Unit,
) {
    if (!state.isOwner && !state.isBlocked && state.isMember) {
        actionButton(
            label = SimpleEventFactory.leaveGroupLabel,
            icon = ChatResources.leaveGroupIcon,
            eventType = { onAction(ActionKind.LeaveGroup) },
            color = MaterialTheme.colorScheme.error,
            enable = false,
        )
    }

    if (state.isAdmin) {
        // This repeats the leave-button condition, so the spacer sits between leave and delete
        // only when the leave button was drawn above.
        if (!state.isOwner && !state.isBlocked && state.isMember) {
            ListMembersSpacer(vertical = false)
        }
        actionButton(
            label = SimpleEventFactory.deleteGroupLabel,
            icon = deleteGroupIcon(),
            eventType = { onAction(ActionKind.DeleteGroup) },
            color = MaterialTheme.colorScheme.error,
            enable = false,
        )
    }

    // The report row always gets a leading spacer, even when neither leave nor delete was drawn
    // above it.
    ListMembersSpacer(vertical = false)
    actionButton(
        label = SimpleEventFactory.reportLabel,
        icon = reportIcon(),
        eventType = { onAction(ActionKind.Report) },
        color = MaterialTheme.colorScheme.error,
        enable = false,
        showArrow = false,
    )
}

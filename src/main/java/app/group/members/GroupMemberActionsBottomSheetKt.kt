/*
 * Renders a modal bottom sheet of actions for one group member: a header with avatar, name, phone
 * and role pill, a row of message, voice and video buttons, and a list of options. The top-level
 * composable works out which actions apply from the capability flags, the member's role and
 * isSelf, then passes gated lambdas down to the smaller composables. The only local state is the
 * path of a profile picture to show full screen. The header's avatar click sets it, and closing
 * the viewer clears it.
 */
package app.group.members

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import app.compose.providers.LocalDimens
import app.chat.resources.ChatLockStrings
import app.util.ComparisonUtils
import app.chat.resources.ExportChatActionObject
import org.jetbrains.compose.resources.StringResource
import resources.Res
import resources.ic_chat
import resources.ic_info
import resources.ic_person_add
import resources.ic_profile
import resources.ic_remove_member
import resources.ic_video_call
import resources.ic_voice_call
import resources.message
import resources.video_call
import resources.voice_call
import app.ui.avatar.EntityAvatar
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import view.component.AppSpacer
import view.component.rememberProfilePictureUrl
import view.component.CustomTexts
import view.component.FullscreenProfilePicture

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupMemberActionsBottomSheet(
    member: GroupMemberItem,
    canMessage: Boolean,
    canCall: Boolean,
    canVideo: Boolean,
    showAdminActions: Boolean,
    showInfo: Boolean,
    isSelf: Boolean,
    onDismiss: () -> Unit,
    onMessage: () -> Unit,
    onVoiceCall: () -> Unit,
    onVideoCall: () -> Unit,
    onInfo: () -> Unit,
    onToggleAdmin: () -> Unit,
    onTransferOwnership: () -> Unit,
    onRemove: () -> Unit
) {

    // Path of the picture shown full screen, where null means no viewer. It is remembered outside
    // ModalSheet, so the viewer below is composed apart from the sheet's content.
    val fullScreenProfilePic = remember { mutableStateOf<String?>(null) }

    // The owner can't be messaged or called from here, and neither can the current user be messaged
    val canMessageMember = canMessage && !member.isOwner && !isSelf
    // Calls are gated only by the capability flag and the owner role, not by isSelf.
    val canCallMember = canCall && !member.isOwner
    val canVideoMember = canVideo && !member.isOwner

    // The Column below is built inside the sheet's content lambda, so LocalDimens is read there
    // rather than in the outer function.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        val dimens = LocalDimens.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimens.spacingXXL, vertical = dimens.spacingXXL),
            verticalArrangement = Arrangement.spacedBy(dimens.spacingLarge)
        ) {
            // The header passes back the avatar path, and storing it here makes the full-screen
            // viewer appear on the next recomposition.
            MemberSheetHeader(member = member, onAvatarClick = { fullScreenProfilePic.value = it })
            // All three buttons are always shown and clickable. When an action isn't allowed, its
            // lambda simply skips the callback, so a tap does nothing.
            MemberQuickActionsRow(
                onMessage = { if (canMessageMember) onMessage() },
                onVideoCall = { if (canVideoMember) onVideoCall() },
                onVoiceCall = { if (canCallMember) onVoiceCall() }
            )
            Column(verticalArrangement = Arrangement.spacedBy(dimens.spacingSmall)) {
                if (showInfo) {
                    MemberSheetOption(
                        icon = Res.drawable.ic_info,
                        text = stringResource(ChatLockStrings.actionLabel),
                        onClick = onInfo
                    )
                }
                // The owner never gets admin, ownership or remove options. For example, with
                // showAdminActions true and a member who is an admin but not the owner, three rows
                // appear: remove admin, make owner and remove.
                if (showAdminActions && !member.isOwner) {
                    MemberSheetOption(
                        icon = Res.drawable.ic_person_add,
                        // adminRoleLabel is the dismiss_as_admin entry, memberRoleLabel make_group_admin.
                        text = stringResource(
                            if (member.isAdmin) ChatLockStrings.adminRoleLabel else ChatLockStrings.memberRoleLabel
                        ),
                        onClick = onToggleAdmin
                    )
                    // Passing isDestructive false gives the same result as the default, so this
                    // row keeps the onSurface colour. Only the remove row uses the error colour.
                    MemberSheetOption(
                        icon = Res.drawable.ic_profile,
                        // contactSyncFailed is the transfer_group_ownership entry.
                        text = stringResource(ChatLockStrings.contactSyncFailed),
                        onClick = onTransferOwnership,
                        isDestructive = false
                    )
                    MemberSheetOption(
                        icon = Res.drawable.ic_remove_member,
                        // dangerActionLabel is the remove_from_group entry.
                        text = stringResource(ChatLockStrings.dangerActionLabel),
                        onClick = onRemove,
                        isDestructive = true
                    )
                }
            }
        }
    }

    // A blank path is treated like null, so no viewer opens. Closing the viewer resets the state
    // to null, which removes it.
    fullScreenProfilePic.value?.takeIf { it.isNotBlank() }?.let { profilePic ->
        FullscreenProfilePicture(onDismiss = { fullScreenProfilePic.value = null }, location = profilePic)
    }
}

/**
 * The RowScope receiver is what makes weight(1f) available. The weight shares the row's width
 * evenly among the buttons, and aspectRatio then sets the height from that width. For example, a
 * 115dp-wide button becomes 100dp tall.
 */
@Composable
fun RowScope.MemberActionButton(
    icon: Painter,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val dimens = LocalDimens.current
    // The clip comes before background and clickable, so both the fill and the touch ripple follow
    // the rounded shape.
    Column(
        modifier = modifier
            .width(dimens.actionButtonWidth)
            .weight(1f)
            .aspectRatio(1.15f)
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.background)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(dimens.iconSize)
        )
        Spacer(Modifier.height(dimens.spacingSmall))
        CustomTexts.customStringText(
            text = label,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Each button gets an equal weighted share of the row's width, minus the spacing between them. The
 * order is message, voice call, video call, and each label and icon is looked up from its
 * resource.
 */
@Composable
fun MemberQuickActionsRow(
    onMessage: () -> Unit,
    onVideoCall: () -> Unit,
    onVoiceCall: () -> Unit,
) {
    val dimens = LocalDimens.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
        verticalAlignment = Alignment.Top
    ) {
        MemberActionButton(
            icon = painterResource(Res.drawable.ic_chat),
            label = stringResource(Res.string.message),
            onClick = onMessage
        )
        MemberActionButton(
            icon = painterResource(Res.drawable.ic_voice_call),
            label = stringResource(Res.string.voice_call),
            onClick = onVoiceCall
        )
        MemberActionButton(
            icon = painterResource(Res.drawable.ic_video_call),
            label = stringResource(Res.string.video_call),
            onClick = onVideoCall
        )
    }
}

@Composable
fun MemberSheetHeader(member: GroupMemberItem, onAvatarClick: (String) -> Unit) {
    val dimens = LocalDimens.current
    // The avatar path can be null or blank. Both cases disable the avatar click below.
    val avatarPath = rememberProfilePictureUrl(member.userId)

    // The owner check runs first, so a member for whom both isOwner and isAdmin are true is
    // labelled owner. A plain member gets null, and no pill is drawn. The owner also gets the admin
    // pill (group_admin).
    val roleLabel = when {
        member.isOwner -> stringResource(ExportChatActionObject(27)() as StringResource)
        member.isAdmin -> stringResource(ExportChatActionObject(27)() as StringResource)
        else -> null
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        // The avatar is a square 30% of the header's width, cropped into a circle. The null check
        // inside onClick is still needed because avatarPath is a nullable type even when the click
        // is enabled.
        EntityAvatar(
            imageUrl = avatarPath,
            userId = member.userId,
            modifier = Modifier
                .fillMaxWidth(0.3f)
                .aspectRatio(1f)
                .clickable(
                    enabled = avatarPath.isNullOrBlank().not(),
                    onClick = { avatarPath?.let { onAvatarClick(it) } }),
            contentScale = ContentScale.Crop,
            shape = CircleShape,
        )
        AppSpacer(height = dimens.spacingLarge)
        // The name is capped at two lines, with an ellipsis after that.
        CustomTexts.customStringText(
            text = ComparisonUtils.trimmedOrNull(member.displayName).orEmpty(),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            fontSize = MaterialTheme.typography.headlineSmall.fontSize,
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )

        // A null phone number, or one that formats to a blank string, makes phone null, and the
        // phone line is then left out. Non-null numbers are passed through formatName first and
        // then formatPhone.
        val phone = member.phoneNumber
            ?.let { ComparisonUtils.trimmedOrNull(it) }
            ?.let { ComparisonUtils.normalizeNumber(it) }
            ?.takeIf { it.isNotBlank() }
        phone?.let {
            CustomTexts.customStringText(
                text = it,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                fontSize = MaterialTheme.typography.bodyMedium.fontSize,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = dimens.spacingSmall)
            )
        }

        // The pill only appears for owners and admins. The first padding acts as an outer margin,
        // and the padding after background is the inner space around the text. Swapping their
        // order would move the tinted fill. RoundedCornerShape(50) means 50 percent, which fully
        // rounds the ends.
        roleLabel?.let { role ->
            Box(
                modifier = Modifier
                    .padding(top = dimens.spacingMedium)
                    .clip(RoundedCornerShape(50))
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f))
                    .padding(
                        horizontal = dimens.spacingMedium,
                        vertical = dimens.spacingXs
                    ),
                contentAlignment = Alignment.Center
            ) {
                CustomTexts.customStringText(
                    text = role,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}

/**
 * Callers in this code never pass enabled, so it stays true here. When false, it both fades the
 * row and blocks clicks.
 */
@Composable
fun MemberSheetOption(
    icon: DrawableResource,
    text: String,
    onClick: () -> Unit,
    isDestructive: Boolean = false,
    enabled: Boolean = true
) {
    val dimens = LocalDimens.current
    // Disabled wins over destructive. For example, enabled false with isDestructive true gives
    // onSurface at 0.4 alpha, not the error colour.
    val contentColor = when {
        !enabled -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
        isDestructive -> MaterialTheme.colorScheme.error
        else -> MaterialTheme.colorScheme.onSurface
    }
    // clickable comes before padding, so the whole padded row, not just the icon and text,
    // responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = dimens.optionPadding, vertical = dimens.optionPadding),
        horizontalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon tints the drawable with contentColor, so a destructive row's icon matches its text.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(dimens.iconSize),
            tint = contentColor
        )
        // weight(1f) makes the text fill the width left after the icon, so long labels wrap inside
        // the row instead of pushing past it.
        CustomTexts.customStringText(
            text = text,
            color = contentColor,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleSmall
        )
    }
}

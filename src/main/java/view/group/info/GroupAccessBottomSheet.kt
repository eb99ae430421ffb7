/*
 * Compose UI for choosing a group access permission. GroupAccessBottomSheet places
 * GroupAccessBottomSheetContent in a modal sheet and hands it the callbacks. PermissionOptionRow
 * draws one option as an icon, a bold title, an optional subtitle and a PermissionRadioButton, and
 * dims them when disabled. PermissionRadioButton scales a filled dot in or out with a bouncy
 * spring and shows an icon inside it once the dot passes a threshold.
 */
package view.group.info

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.wrappers.ModalSheet
import app.core.AppUtils
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import view.component.CustomTexts
import view.group.GroupMemberPermissions
import app.compose.providers.Dimens

/**
 * Bottom sheet for choosing a group's access permission.
 */
@Composable
fun GroupAccessBottomSheet(
    permissions: GroupMemberPermissions,
    isEnabled: Boolean,
    onDismiss: () -> Unit,
    onBackPress: () -> Unit,
    onTogglePermission: (GroupMemberPermissions) -> Unit
) {
    // onDismiss goes only to the sheet's dismiss request; onTogglePermission reaches the content
    // as actionProcessor.
    ModalSheet.Sheet(onDismissRequest = onDismiss) {
        Column {
            GroupAccessBottomSheetContent(
                onBackPress = onBackPress,
                settings = permissions,
                isEnabled = isEnabled,
                actionProcessor = onTogglePermission
            )
        }
    }
}

/**
 * The whole row is the click target; when enabled is false, clicks are ignored and the icon and
 * title drop to 40% opacity.
 */
@Composable
fun PermissionOptionRow(
    icon: DrawableResource,
    title: String,
    subtitle: String?,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val alpha = if (enabled) 1f else 0.4f
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(
                horizontal = Dimens.spacingLarge,
                vertical = Dimens.spacingLarge
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSize),
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha)
        )
        // weight(1f) gives the text all the width left after the icon and radio button, which
        // keeps the button at the row's end.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = Dimens.spacingMedium)
        ) {
            CustomTexts.customStringText(
                title,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )
            // Null or blank subtitles are skipped along with their top spacing; a shown subtitle
            // keeps a fixed 0.55 alpha whatever enabled is.
            if (!subtitle.isNullOrBlank()) {
                CustomTexts.customStringText(
                    subtitle,
                    modifier = Modifier.padding(top = Dimens.spacingExtraSmall),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        PermissionRadioButton(selected)
    }
}

/** Radio button whose filled dot scales in with a [Spring] animation. */
@Composable
fun PermissionRadioButton(selected: Boolean, modifier: Modifier = Modifier) {
    // fill moves between 0 and 1; the medium-bouncy spring is underdamped, so it can briefly
    // overshoot 1 and the dot swells past the ring before settling.
    val fill = animateFloatAsState(
        targetValue = if (selected) 1f else 0f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMediumLow
        ),
        label = "GroupAccessPermissionRadioFill"
    )
    // The ring switches to primary when selected, matching the dot's fill color.
    val ring = if (selected) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
    }
    Box(
        modifier = modifier
            .padding(end = Dimens.spacingSmall)
            .size(22.dp),
        contentAlignment = Alignment.Center
    ) {
        // The ring is drawn at full size in every state, with the dot stacked above it in the same
        // 22 dp box.
        Box(
            Modifier
                .fillMaxSize()
                .border(1.5.dp, ring, CircleShape)
        )
        // graphicsLayer scaling affects drawing only, so layout stays 22 dp while the dot grows
        // from the center.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { scaleX = fill.value; scaleY = fill.value }
                .background(MaterialTheme.colorScheme.primary, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The icon shows only while fill exceeds 0.4, so it appears partway through selecting
            // and vanishes partway through deselecting.
            if (fill.value > 0.4f) {
                Icon(
                    painter = painterResource(AppUtils.themeSlotU()),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(0.75f)
                        .aspectRatio(1f),
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            }
        }
    }
}

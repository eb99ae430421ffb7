/*
 * Builds the shared Compose pieces for privacy bottom sheets: a modal sheet wrapper that opens
 * fully expanded, a centered title, selectable option rows with an animated check circle, a header
 * and error banner for a two-step flow, and a three-choice visibility picker.
 * PrivacyVisibilityOptions draws one PrivacyOptionRow per choice, and each row draws a
 * CustomCheckIcon. Selection state stays with the caller, which passes the selected label down and
 * gets the tapped option back through a callback. Sizes and shapes come from file-level constants,
 * and some of them are internal so other files in the package can reuse them.
 */
package view.privacy

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.profile.resources.PrivacyIcons
import app.theme.getSelectedContainer
import app.util.compat.getComposeStringResource
import org.jetbrains.compose.resources.painterResource
import view.component.CustomText
import view.component.otherViews.GradientDivider
import app.compose.providers.Dimens

/**
 * Rounds only the top two corners of the sheet in PrivacyModalSheet.
 */
private val SheetCornerRadius = 28.dp

/**
 * Shared by option rows, the error banner and CornerShape, so their rounded clips match.
 */
private val CornerRadius = 16.dp

/**
 * LargeSize is the drag handle's width and TinySpacing is its height.
 */
private val LargeSize = 40.dp

private val TinySpacing = 4.dp

internal val SheetHorizontalPadding = 28.dp

internal val SheetVerticalPadding = 28.dp

/**
 * Built once from CornerRadius and exposed to the package.
 */
internal val CornerShape =
    RoundedCornerShape(CornerRadius)

@Composable
internal fun PrivacyModalSheet(
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {

    // With skipPartiallyExpanded set to true, the sheet goes straight to full height and skips the
    // half-height stop; remembering the state keeps it across recompositions.
    val dialogSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Swipe-down or a tap outside the sheet only calls onDismiss, so the caller must stop
    // composing this sheet there for it to stay closed; zero tonal elevation keeps the container
    // exactly the surface color.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = dialogSheetState,
        shape = RoundedCornerShape(
            topStart = SheetCornerRadius,
            topEnd = SheetCornerRadius
        ),
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
        tonalElevation = 0.dp,
        dragHandle = {
            BottomSheetDefaults.DragHandle(width = LargeSize, height = TinySpacing)
        },
        content = { content() },
    )
}

/**
 * The caller's modifier is applied first and then fillMaxWidth, so the centered alignment spans
 * the full sheet width.
 */
@Composable
internal fun PrivacySheetTitle(
    text: String,
    modifier: Modifier = Modifier
) {
    CustomText(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = Dimens.spacingSmall),
        style = MaterialTheme.typography.titleMedium,
        weight = FontWeight.Bold,
        color = MaterialTheme.colorScheme.onSurface,
        align = TextAlign.Center
    )
}

@Composable
internal fun PrivacyOptionRow(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    isError: Boolean = false,
    enabled: Boolean = selected,

) {
    val background = when {
        selected -> MaterialTheme.colorScheme.getSelectedContainer()
        isError -> MaterialTheme.colorScheme.error.copy(alpha = 0.08f)
        else -> MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f)
    }
    val textColor = when {
        selected -> MaterialTheme.colorScheme.primary
        isError -> MaterialTheme.colorScheme.error
        else -> MaterialTheme.colorScheme.onSurface
    }

    // The clip comes before clickable so the ripple stays inside the rounded shape, and padding
    // comes after it so the padded area also reacts to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(CornerRadius))
            .clickable(onClick = onClick)
            .padding(
                horizontal = Dimens.spacingMedium,
                vertical = Dimens.spacingSmall
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

            CustomCheckIcon(checked = selected)

        Spacer(Modifier.width(Dimens.spacingSmall))

        // weight(1f) gives the title all the width left after the icon and spacer; the text turns
        // bold when selected.
        CustomText(
            modifier = Modifier.weight(1f),
            text = title,
            weight = if (selected) FontWeight.Bold else FontWeight.Medium,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}


@Composable
fun CustomCheckIcon(
    modifier: Modifier = Modifier,
    checked: Boolean
) {
    // Animates toward 1 when checked and toward 0 when unchecked, using the default spring.
    val scale by animateFloatAsState(
        targetValue = if (checked) 1f else 0f,
        label = "check_scale"
    )

    val primary = MaterialTheme.colorScheme.primary

    Box(
        modifier = Modifier.size(22.dp),
        contentAlignment = Alignment.Center
    ) {

        // The outline ring is always drawn, in primary when checked and in inverseSurface
        // otherwise.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .border(1.5.dp, if (checked)
                    MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.inverseSurface, CircleShape)
        )

        // The filled disc exists only while scale is above 0.4. On checking it appears once the
        // animation passes 0.4 and grows to 1. On unchecking it shrinks from 1 and vanishes at 0.4
        // without reaching zero.
        if (scale > 0.4f) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        scaleX = scale
                        scaleY = scale
                    }
                    .background(primary, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The check covers 75% of the disc width and stays square through aspectRatio.
                Icon(
                    painter = painterResource(PrivacyIcons.checkIcon),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onPrimary,
                    modifier = Modifier
                        .fillMaxWidth(.75f)
                        .aspectRatio(1f)
                )
            }
        }
    }
}


/**
 * Stacks a tinted icon badge, the title and a dimmed subtitle, all centered, then adds a large
 * trailing gap before whatever content follows.
 */
@Composable
internal fun TwoStepSheetHeader(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.spacingExtraSmall),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A 52dp circle filled with primary at 12% alpha frames the 24dp icon.
        Box(
            modifier =
                Modifier
                    .size(52.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(PrivacyIcons.twoStepIcon),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
                modifier = Modifier.size(24.dp),
            )
        }
        Spacer(Modifier.size(Dimens.spacingMedium))
        CustomText(
            text = title,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
            weight = FontWeight.SemiBold,
            align = TextAlign.Center,
        )
        Spacer(Modifier.size(Dimens.spacingSmall))
        CustomText(
            text = subtitle,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
            weight = FontWeight.Medium,
            align = TextAlign.Center,
        )
        Spacer(Modifier.size(Dimens.spacingLarge))
    }
}

/**
 * Centered error text on a faint error tint, with the same corner radius as the option rows.
 */
@Composable
internal fun TwoStepErrorBanner(
    text: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(CornerRadius))
                .background(MaterialTheme.colorScheme.error.copy(alpha = 0.08f))
                .padding(
                    horizontal = Dimens.spacingMedium,
                    vertical = Dimens.spacingSmallMedium
                ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        CustomText(
            text = text,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.error,
            weight = FontWeight.SemiBold,
            align = TextAlign.Center,
        )
    }
}

/**
 * Rows are matched by label string. A null selectedLabel matches no option, so no row shows as
 * selected. A tap returns the full option, and the caller is expected to send its label back as
 * the new selectedLabel.
 */
@Composable
internal fun PrivacyVisibilityOptions(
    selectedLabel: String?,
    onVisibilitySelected: (VisibilityOption) -> Unit,
) {
    // The display order is fixed as everyone, contacts, nobody.
    val visibilityOptions =
        listOf(
            EveryoneVisibility.EVERYONE,
            ContactsVisibility.CONTACTS,
            NobodyVisibility.NOBODY,
        )

    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingXxs),
        horizontalAlignment = Alignment.Start,
    ) {
        // The row title comes from each option's policy resource.
        visibilityOptions.forEachIndexed { index, option ->
            PrivacyOptionRow(
                title = getComposeStringResource(option.policy),
                selected = option.label == selectedLabel,
                onClick = {
                    onVisibilitySelected(option)
                },
            )
            // Dividers go only between rows, so three options give two dividers and none after the
            // last.
            if (index != visibilityOptions.lastIndex) {
                GradientDivider()
            }
        }
    }
}

/*
 * Shows a bottom sheet for editing one network's media auto-download flags (photos, videos, voice
 * notes, files). Each flag is kept as its own remembered state, combined on every recomposition
 * into a draft `NetworkMediaSettings`, and handed to the sheet content together with the untouched
 * original and the raw state holders. `MediaSettingsSwitchItem` draws one toggle row whose colours
 * and text weight follow its checked value.
 */
package app.storage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.getSelectedContainer
import components.AppBottomSheet
import org.jetbrains.compose.resources.StringResource
import app.model.NetworkMediaSettings
import view.component.AppSwitch
import view.component.CustomWeightedText as AppText
import app.compose.providers.Dimens

/**
 * Also used as the corner radius of each switch row, so rows are clipped with 16dp rounded
 * corners.
 */
val defaultPadding = 16.dp

@Composable
fun MediaSettingsBottomSheet(
    title: StringResource,
    currentSettings: NetworkMediaSettings,
    onDismiss: () -> Unit,
    onSave: (NetworkMediaSettings) -> Unit,
) {
    // `remember` has no key, so a later change to `currentSettings` does not reset these flags
    // while the sheet stays composed; only the first value seeds them.
    val photos = remember { mutableStateOf<Any?>(currentSettings.photos) }
    val videos = remember { mutableStateOf<Any?>(currentSettings.videos) }
    val voiceNotes = remember { mutableStateOf<Any?>(currentSettings.voiceNotes) }
    val files = remember { mutableStateOf<Any?>(currentSettings.files) }

    // Rebuilt on every recomposition from the four state values, so it always matches the latest
    // toggles while `currentSettings` keeps the values the sheet opened with.
    val currentDraft =
        NetworkMediaSettings(
            photos.value as Boolean,
            videos.value as Boolean,
            voiceNotes.value as Boolean,
            files.value as Boolean,
        )

    AppBottomSheet(onDismiss = onDismiss) {
        // Gets both the draft and the original, so the content can compare the two, plus the state
        // holders so it can change the flags directly.
        MediaSettingsSheetContent(
            theme = title,
            initialValue = currentDraft,
            savedValue = currentSettings,
            onAction = onSave,
            firstToggle = photos,
            secondToggle = voiceNotes,
            thirdToggle = videos,
            fourthToggle = files,
        )
    }
}

@Composable
fun MediaSettingsSwitchItem(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Checked rows use the theme's selected container; unchecked rows use `surfaceVariant` at 55%
    // opacity.
    val containerColor =
        if (checked) {
            MaterialTheme.colorScheme.getSelectedContainer()
        } else {
            MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f)
        }

    val contentColor =
        if (checked) {
            MaterialTheme.colorScheme.onSurface
        } else {
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
        }

    // Tapping anywhere on the row passes the inverted value, so the row and the switch both report
    // the same new state through `onCheckedChange`.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(defaultPadding))
                .clickable { onCheckedChange(!checked) }
                .padding(horizontal = Dimens.spacingMedium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f lets the label take all the width the switch leaves; checked labels are bold
        // (W700), unchecked ones medium (W500).
        AppText(
            text = label,
            modifier = Modifier.weight(1f),
            color = contentColor,
            fontWeight = if (checked) FontWeight.W700 else FontWeight.W500,
            style = MaterialTheme.typography.bodyMedium,
        )

        AppSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange,
        )
    }
}

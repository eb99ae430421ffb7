/*
 * Shows a modal sheet for editing four network media toggles (wifi, mobile data, roaming,
 * background), starting from the settings passed in. MediaSettingsBottomSheet holds each toggle as
 * local Compose state. On every recomposition it rebuilds a NetworkMediaSettings from those
 * toggles and hands the edited and original values, per-toggle setters and onSave to
 * MediaSettingsSheet. MediaSettingsSwitchItem draws one toggle as a full-width row whose text
 * weight and opacity follow its checked state.
 */
package view.storageManagement

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.getSelectedContainer
import org.jetbrains.compose.resources.StringResource
import app.model.NetworkMediaSettings
import view.component.AppSwitch
import view.component.CustomWeightedText
import view.privacy.PrivacyModalSheet
import app.compose.providers.Dimens

/**
 * Shared top-level radius used to clip each switch row to rounded corners.
 */
val cornerRadius: Dp = 16.dp

@Composable
fun MediaSettingsBottomSheet(
    title: StringResource,
    currentSettings: NetworkMediaSettings,
    onDismiss: () -> Unit,
    onSave: (NetworkMediaSettings) -> Unit
) {
    // State variables to track each toggle
    var wifi by remember { mutableStateOf(currentSettings.wifi) }
    var mobileData by remember { mutableStateOf(currentSettings.mobileData) }
    var roaming by remember { mutableStateOf(currentSettings.roaming) }
    // remember has no key, so a different currentSettings passed in on a later recomposition does
    // not reset these four values.
    var background by remember { mutableStateOf(currentSettings.background) }

    // Rebuilt on each recomposition, so after any setter runs the sheet receives a fresh object
    // holding the latest four toggle values.
    val settings = NetworkMediaSettings(wifi, mobileData, roaming, background)
    PrivacyModalSheet(
        onDismiss = onDismiss,
        content = {
            MediaSettingsSheet(
                title = title,
                currentSettings = settings,
                originalSettings = currentSettings,
                onSave = onSave,
                onWifiChange = { wifi = it },
                onMobileDataChange = { mobileData = it },
                onRoamingChange = { roaming = it },
                onBackgroundChange = { background = it },
            )
        }
    )
}

@Composable
fun MediaSettingsSwitchItem(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    val containerColor =
        if (checked) {
            MaterialTheme.colorScheme.getSelectedContainer()
        } else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f)
    // Unchecked rows dim their text to half opacity and, below, drop the font weight from W700 to
    // W500.
    val textColor =
        if (checked) MaterialTheme.colorScheme.onSurface
        else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(cornerRadius))
            .clickable { onCheckedChange(!checked) }
            .padding(horizontal = Dimens.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        CustomWeightedText(
            text = text,
            modifier = Modifier.weight(1f),
            color = textColor,
            fontWeight = if (checked) FontWeight.W700 else FontWeight.W500,
            textStyle = MaterialTheme.typography.bodyMedium,
        )
        AppSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange
        )
    }
}

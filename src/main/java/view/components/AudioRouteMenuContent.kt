/*
 * Builds the rows of the call audio-route menu inside a column: a speaker row, an optional
 * earpiece row and a Bluetooth row, each drawn by AudioRouteMenuItem. A row shows a check when its
 * route equals output.route. Tapping a row only passes that route to onSelect, and output itself
 * is left unchanged.
 */
package view.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.util.compat.CompatHelpers
import calls.resources.CallResources
import calls.resources.FeatureResources
import dataModel.CallAudioOutput
import dataModel.CallAudioRoute

@Composable
fun ColumnScope.AudioRouteMenuContent(
    output: CallAudioOutput,
    contentColor: Color,
    onSelect: (CallAudioRoute) -> Unit,
    showEarpiece: Boolean
) {
    AudioRouteMenuItem(
        icon = CallResources.speakerDrawable.value,
        text = CompatHelpers.getComposeStringResource(FeatureResources.callHistoryLabel.value),
        selected = output.route == CallAudioRoute.SPEAKER,
        tint = contentColor,
        onClick = { onSelect(CallAudioRoute.SPEAKER) }
    )
    // When showEarpiece is false the earpiece row is left out, so the menu has just the speaker
    // and Bluetooth rows.
    if (showEarpiece) {
        AudioRouteMenuItem(
            icon = CallResources.earpieceDrawable.value,
            text = CompatHelpers.getComposeStringResource(FeatureResources.callDetailSubtitle.value),
            selected = output.route == CallAudioRoute.EARPIECE,
            tint = contentColor,
            onClick = { onSelect(CallAudioRoute.EARPIECE) }
        )
    }
    // A blank Bluetooth device name falls back to the generic label
    AudioRouteMenuItem(
        icon = CallResources.bluetoothDrawable.value,
        text = output.bluetoothName.takeUnless { it.isNullOrBlank() }
            ?: CompatHelpers.getComposeStringResource(FeatureResources.callEndedLabel.value),
        selected = output.route == CallAudioRoute.BLUETOOTH,
        tint = contentColor,
        onClick = { onSelect(CallAudioRoute.BLUETOOTH) }
    )
}

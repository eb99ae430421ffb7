/*
 * Lays out the shared media top bar: a back button followed by a media type selector that takes
 * the remaining width. Both controls report through the same onEvent. The selector does so via
 * ActionMapper kind 3, which casts each pick to SharedMediaType and sends OnTypeSelected.
 */
package sharedmedia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import view.component.AppBarBackButton
import app.compose.providers.Dimens

@Composable
internal fun SharedMediaTopBar(onEvent: (Any?) -> Any?, viewModel: SettingsState) {
    val dimens = Dimens
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimens.spacingMedium)
            .padding(start = dimens.spacingMedium, end = dimens.spacingLarge),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppBarBackButton(
            PermissionType(onEvent, 3),
            modifier = Modifier.padding(horizontal = dimens.spacingMedium)
        )
        // The selector's callback must supply a SharedMediaType, or ActionMapper's cast throws.
        AppState.MediaTypeSelector(
            viewModel.selectedType,
            ActionMapper(onEvent, 3),
            Modifier.weight(1f)
        )
    }
}

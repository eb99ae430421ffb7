/*
 * The action under the empty calls view: a spacer and the "create new call" button, which clears
 * focus and asks for a new call.
 */
package view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calls.resources.FeatureResources
import app.compose.providers.Dimens
import app.core.AppUtils
import view.component.AppSpacer
import view.component.button.CustomButton

@Composable
fun EmptyCallsActions(clearFocus: () -> Unit, onEvent: (CallsEvent) -> Unit) {
    AppSpacer(height = Dimens.spacing)
    CustomButton(
        title = AppUtils.stringResource(FeatureResources.stringResource22.value),
        onClick = { clearFocus(); onEvent(CallsEvent.NewCall) },
        modifier = Modifier,
    )
}

/*
 * Top bar of the contact picker for calls: the page title and a back button.
 */
package app.selectcontact

import androidx.compose.runtime.Composable
import app.calls.resources.FeatureResources
import org.jetbrains.compose.resources.stringResource
import view.component.CustomTopAppBar

@Composable
fun SelectContactForCallTopBar(onBack: () -> Unit) {
    CustomTopAppBar(
        title = stringResource(FeatureResources.selectContactForCall.value),
        onBackClick = onBack
    )
}

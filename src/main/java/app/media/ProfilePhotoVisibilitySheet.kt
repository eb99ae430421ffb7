package app.media

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import view.privacy.ModalSheetContent
import view.privacy.PrivacyModalSheet
import view.privacy.PrivacySheetTitle
import view.privacy.PrivacyVisibilityOptions

/**
 * One visibility choice in the privacy modal sheet: the title, then everyone / contacts / nobody
 * with the current value checked. A pick hands the option's label ("everyone", "contacts",
 * "nobody") to onOptionSelected.
 */
@Composable
fun ProfilePhotoVisibilitySheet(
    title: StringResource,
    selected: String,
    onOptionSelected: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    PrivacyModalSheet(onDismiss = onDismiss) {
        Column {
            ModalSheetContent {
                PrivacySheetTitle(text = stringResource(title))
                PrivacyVisibilityOptions(
                    selectedLabel = selected,
                    onVisibilitySelected = { option -> onOptionSelected(option.label) },
                )
            }
        }
    }
}

package app.util

import androidx.compose.runtime.Composable
import app.media.ProfilePhotoVisibilitySheet
import app.profile.resources.StringResourceProvider
import org.jetbrains.compose.resources.StringResource

/** Who can call me: the visibility sheet under the profile table's whoCanCallMe title. */
@Composable
fun CallsVisibilitySheet(
    selected: String,
    onOptionSelected: (String) -> Unit,
    onDismiss: () -> Unit,
) = ProfilePhotoVisibilitySheet(
    title = StringResourceProvider(8).invoke() as StringResource,
    selected = selected,
    onOptionSelected = onOptionSelected,
    onDismiss = onDismiss,
)

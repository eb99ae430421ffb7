package app.common

import androidx.compose.runtime.Composable
import app.media.ProfilePhotoVisibilitySheet
import app.profile.resources.StringResourceProvider
import org.jetbrains.compose.resources.StringResource

/** Who can add me to groups: the visibility sheet under the profile table's whoCanAddMeToGroups title. */
@Composable
fun GroupVisibilityBottomSheet(
    selected: String,
    onOptionSelected: (String) -> Unit,
    onDismiss: () -> Unit,
) = ProfilePhotoVisibilitySheet(
    title = StringResourceProvider(6).invoke() as StringResource,
    selected = selected,
    onOptionSelected = onOptionSelected,
    onDismiss = onDismiss,
)

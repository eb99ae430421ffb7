/*
 * The new-group details step's top bar: the title and a back button that sends OnBackClicked.
 */
package chat.newgroup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chat.resources.StringKeys
import org.jetbrains.compose.resources.stringResource
import view.component.CustomTopAppBar

@Composable
fun NewGroupInfoTopBar(onEvent: (NewGroupInfoEvent) -> Unit) {
    CustomTopAppBar(
        title = stringResource(StringKeys.newGroupTitle),
        onBackClick = { onEvent(OnBackClicked) },
        modifier = Modifier.fillMaxWidth(),
    )
}

package app.chat.contacts

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.forward
import view.component.CustomTopAppBar

/** The forward page's bar: its title and a back button that sends [BackIntent]. */
@Composable
fun ForwardMessageTopBar(onAction: (ForwardIntent) -> Unit) {
    CustomTopAppBar(
        title = stringResource(Res.string.forward),
        onBackClick = { onAction(BackIntent) },
    )
}

/** The forward page's body: search box, contact list and send button ([ForwardMessageScreenContent]). */
@Composable
fun ForwardMessageContent(state: ForwardMessageState, onAction: (ForwardIntent) -> Unit) {
    ForwardMessageScreenContent(state, onAction)()
}

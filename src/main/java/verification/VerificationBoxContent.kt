/*
 * Places a back button at the top-left of a full-width strip pinned to the top of the caller's
 * box; clicking it sends OnBackClicked.
 */
package verification

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import view.component.AppBarBackButton
import app.compose.providers.Dimens

@Suppress("ViewModelForwarding", "LambdaParameterEventTrailing")
@Composable
fun VerificationBoxContent(
    boxScope: BoxScope,
    state: VerificationState,
    onSendEvent: (VerificationEvent) -> Unit
) {
    Box(
        modifier = with(boxScope) {
            Modifier.fillMaxWidth().align(Alignment.TopCenter)
        },
        contentAlignment = Alignment.TopStart
    ) {
        AppBarBackButton(
            onClick = { onSendEvent(VerificationEvent.OnBackClicked) },
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(Dimens.screenPadding),
            enabled = !state.confirmButtonIsLoading
        )
    }
}

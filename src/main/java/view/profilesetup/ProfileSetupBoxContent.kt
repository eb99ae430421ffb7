/*
 * Shows the profile setup view inside a BoxWithConstraints scope and passes it the state, the
 * event callback and layoutState.isEnabled as preview mode.
 */
package view.profilesetup

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.core.CounterState

private class ProfileSetupBoxContent(
    private val layoutState: CounterState,
    private val uiState: ProfileSetupState,
    private val content: (ProfileSetupEvent) -> Unit,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // heightIn with min set to the scope's maxHeight lets the view grow taller than the box
        // but never be shorter than it.
        val modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = scope.maxHeight)
        ProfileSetupView(
            state = uiState,
            previewMode = layoutState.isEnabled,
            onEvent = content,
            modifier = modifier
        )
    }
}

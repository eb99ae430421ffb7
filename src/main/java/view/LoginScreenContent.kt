package view

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.core.CounterState

/**
 * Login screen content that fills at least the available height.
 *
 * @property state State that decides whether the login button is enabled
 * @property actions Login form state
 * @property onLogin Login action callback
 */
class LoginScreenContent(
    private val state: CounterState,
    private val actions: LoginState,
    private val onLogin: (LoginEvent) -> Unit,
) {
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        LoginView(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = maxHeight),
            state = actions,
            shouldScroll = state.isEnabled(),
            onEvent = onLogin,
        )
    }
}

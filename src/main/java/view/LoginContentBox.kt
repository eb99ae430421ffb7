/*
 * Places the login view at full width and at least as tall as the box's maximum height constraint.
 * It is made visible only while the window info reports active, and login actions go to the given
 * callback.
 */
package view

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.files.ShareCounters

/** Renders the login content box. */
@Composable
private fun BoxWithConstraintsScope.LoginContentBox(
    windowInfo: ShareCounters,
    loginState: LoginState,
    onLogin: (Any?) -> Any?
) {
    val loginWidth =
        Modifier
            .fillMaxWidth()
            .heightIn(min = maxHeight)

    LoginView(state = loginState, onLogin = onLogin, isVisible = windowInfo.isActive(), modifier = loginWidth)
}

/*
 * Fills the surrounding box with a full-width login button whose minimum height is the box's
 * maxHeight, passing keyboard visibility from stateHolder.isActive().
 */
package verification

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.files.ShareCounters

@Composable
fun BoxWithConstraintsScope.VerificationContent(
    stateHolder: ShareCounters,
    state: VerificationState,
    onEvent: (VerificationEvent) -> Unit,
) {
    // maxHeight comes from the BoxWithConstraints receiver, so the button is at least as tall as
    // the incoming maximum height constraint.
    val verifyButtonModifier = Modifier
        .fillMaxWidth()
        .heightIn(min = maxHeight)

    LoginButton(
        modifier = verifyButtonModifier,
        state = state,
        onEvent = onEvent,
        isKeyboardVisible = stateHolder.isActive()
    )
}

/*
 * Builds a BoxWithConstraints content lambda. It renders verificationView with a full-width
 * modifier sized from the box's maxHeight, and passes the counter state's isEnabled flag.
 */
package auth.verification

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.core.CounterState

internal fun verificationPageContent(
    state: CounterState,
    navigator: VerificationState,
    onVerified: (Any?) -> Unit
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val scrollModifier = Modifier
        .fillMaxWidth()
        .heightIn(min = maxHeight) // Ensures the content expands to the parent height
    verificationView(
        navigator,
        onVerified,
        state.isEnabled,
        scrollModifier
    )
}

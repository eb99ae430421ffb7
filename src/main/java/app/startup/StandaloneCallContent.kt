package app.startup

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.call.CallPage

/**
 * Ignores its scope and back stack and always shows CallPage with the stored callbacks.
 */
class StandaloneCallContent(private val onBack: () -> Unit, private val onCallEnd: () -> Unit) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStack: androidx.navigation.NavBackStackEntry) {
        CallPage(onBack = onBack, onCallEnd = onCallEnd)
    }
}

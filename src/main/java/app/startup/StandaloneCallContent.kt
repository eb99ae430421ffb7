package app.startup

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import org.koin.compose.koinInject
import repository.CallRepository
import view.call.CallPage

/**
 * Ignores its scope and back stack and always shows CallPage; back runs [onBack], and [onCallEnd]
 * runs once the call session this screen saw is gone.
 */
class StandaloneCallContent(private val onBack: () -> Unit, private val onCallEnd: () -> Unit) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStack: androidx.navigation.NavBackStackEntry) {
        val callRepository = koinInject<CallRepository>()
        val session by callRepository.observeCallSession().collectAsState(initial = callRepository.currentCall)
        var seenSession by remember { mutableStateOf(false) }
        LaunchedEffect(session) {
            if (session != null) seenSession = true else if (seenSession) onCallEnd()
        }
        BackHandler(onBack = onBack)
        CallPage()
    }
}

/*
 * Root composable for the main activity. It collects the startup coordinator's state flow with
 * lifecycle awareness and recomposes on each change. While the state is DefaultHolder it shows an
 * empty full-size Box, and once Ready it hands the activity's host state, start destination and
 * update info to App.
 */
package app.startup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import app.content.App
import app.startup2.DefaultHolder
import app.startup2.Ready
import com.sky.app.MainActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlin.jvm.internal.Ref

@Composable
fun MainActivityContent(
    activity: MainActivity,
    ownerRef: Ref.BooleanRef
) {
    val coordinator = activity.startupInitializer.value
    val startupState by coordinator.startStateFlow.collectAsStateWithLifecycle()

    val view = LocalView.current

    // Keyed on startupState, so each state change re-installs a listener that returns the insets
    // it receives unchanged. onDispose clears nothing, so the listener stays in place.
    DisposableEffect(startupState) {
        view.setOnApplyWindowInsetsListener { _, onApplyWindowInsetsListener ->

            onApplyWindowInsetsListener

        }
        onDispose {}
    }

    when (val state = startupState){
        is DefaultHolder -> {

            Box(
                modifier = Modifier
                    .fillMaxSize()
            )
        }

        is Ready -> {
            App(
                activity.hostState,
                initialDestination = state.startDestination,
                entity = state.updateInfo,
            )
        }
    }
}

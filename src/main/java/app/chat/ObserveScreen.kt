/*
 * Reports a screen view to the analytics reporter each time the screen enters composition.
 */
package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import monitor.Analytics
import org.koin.compose.koinInject

@Composable
fun ObserveScreen(screenName: String, analytics: Analytics = koinInject()) {
    LaunchedEffect(screenName) { analytics.trackScreen(screenName) }
}

/*
 * Feeds a produceState value with the top back-stack entry, which arrives only after the sheet has
 * been asked to hide.
 */
package app.bottomSheet

import androidx.compose.runtime.ProduceStateScope
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Collection runs as long as the producer does; each emitted entry, or null for an empty stack,
 * replaces the state value.
 */
public fun SheetStateProducer(navigator: BottomSheetNavigator): suspend ProduceStateScope<NavBackStackEntry?>.() -> Unit = {
    // The back stack stays empty until the navigator has been attached
    val backStack = if (navigator.visibleState.value) navigator.navigatorState.backStack else MutableStateFlow(emptyList<NavBackStackEntry>())
    val transitionFlow: Flow<Any?> = SheetStateCollector(backStack, navigator)
    transitionFlow
        .collect { entry ->
            value = entry as NavBackStackEntry?
        }
}

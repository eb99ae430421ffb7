package app.bottomSheet

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

// Mode 0 completes every transition in progress once the sheet is shown;
// any other mode handles a dismissed sheet entry.
public fun SheetBackStackObserver(
    navigator: BottomSheetNavigator,
    state: State<Set<NavBackStackEntry>>,
    mode: Int,
): Function1<NavBackStackEntry, Unit> = { entry ->
    if (mode == 0) {
        val navigatorState = navigator.navigatorState
        // Reads the set when the callback runs, so every entry transitioning at that moment is
        // completed.
        for (inProgress in state.value) {
            navigatorState.markTransitionComplete(inProgress)
        }
    } else if (state.value.contains(entry)) {
        navigator.navigatorState.markTransitionComplete(entry)
    } else {
        // An entry that is no longer transitioning is popped outright without saving its state.
        navigator.navigatorState.pop(entry, false)
    }
}

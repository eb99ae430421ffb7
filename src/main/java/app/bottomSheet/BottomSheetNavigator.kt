package app.bottomSheet

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState

// Navigator whose destinations are displayed in a modal bottom sheet driven by [sheetState].
@Navigator.Name("bottomSheet")
public class BottomSheetNavigator(sheetState: ModalBottomSheetState) : Navigator<BottomSheetDestination>() {

    public val sheetState: ModalBottomSheetState = sheetState

    /** Whether this navigator has been attached; until then the sheet observes empty state */
    private val _visibleState: MutableState<Boolean> = mutableStateOf(false)
    public val visibleState: MutableState<Boolean>
        get() = _visibleState

    /**
     * Built once per navigator; the content reads visibleState to choose which flows it observes.
     */
    public val sheetContent: @Composable ColumnScope.() -> Unit = SheetContentLambda(this, 0)

    // Lets the sheet content lambdas reach the protected navigator state
    internal val navigatorState: NavigatorState
        get() = state

    /**
     * Creates a [BottomSheetDestination] with empty content.
     */
    override fun createDestination(): BottomSheetDestination =
        BottomSheetDestination(this, PlaceholderContent)

    /**
     * Every entry is pushed with a transition; navOptions and extras are ignored.
     */
    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
        for (entry in entries) {
            state.pushWithTransition(entry)
        }
    }

    /**
     * Marks the navigator as attached so the sheet content starts observing the back stack.
     */
    override fun onAttach(state: NavigatorState) {
        super.onAttach(state)
        // Set after super.onAttach so state is available when the content recomposes.
        visibleState.value = true
    }

    override fun popBackStack(entry: NavBackStackEntry, saveState: Boolean) {
        // The entry stays in transition until the sheet's dismissed callback completes it.
        state.popWithTransition(entry, saveState)
    }
}

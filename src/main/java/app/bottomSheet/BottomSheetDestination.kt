package app.bottomSheet

import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.FloatingWindow
import androidx.navigation.NavDestination

// NavDestination specific to [BottomSheetNavigator]
public class BottomSheetDestination(
    navigator: BottomSheetNavigator,
    public val content: ComposableLambda,
) : NavDestination(navigator), FloatingWindow

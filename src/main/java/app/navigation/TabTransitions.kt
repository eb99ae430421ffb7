/*
 * Supplies horizontal slide animations for moves between bottom-nav tabs and gives every other
 * navigation no animation.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition(): EnterTransition {
    // Moves that are not tab switches return None, so the screens swap instantly.
    if (!isTabSwitch()) return EnterTransition.None
    // A later tab slides toward the start (left in LTR, right in RTL), an earlier one toward the
    // end; enter runs 400 ms and exit 300 ms.
    return slideIntoContainer(
        if (isForwardTab()) SlideDirection.Start else SlideDirection.End,
        animationSpec = tween(400),
    )
}

fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition(): ExitTransition {
    if (!isTabSwitch()) return ExitTransition.None
    return slideOutOfContainer(
        if (isForwardTab()) SlideDirection.Start else SlideDirection.End,
        animationSpec = tween(300),
    )
}

private fun AnimatedContentTransitionScope<NavBackStackEntry>.isForwardTab(): Boolean =
    indexOfTab(targetState.destination) > indexOfTab(initialState.destination)

/** True only when moving between two different bottom-nav tabs. */
fun AnimatedContentTransitionScope<NavBackStackEntry>.isTabSwitch(): Boolean {
    val fromIdx = indexOfTab(initialState.destination)
    val toIdx = indexOfTab(targetState.destination)
    // Home to Calls (0 to 2) is true; Home to Home, or Home to a non-tab (-1), is false.
    return fromIdx >= 0 && toIdx >= 0 && fromIdx != toIdx
}

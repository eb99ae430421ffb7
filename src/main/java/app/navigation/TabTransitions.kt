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
import app.core.AppUtils

fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition(): EnterTransition {
    // Moves that are not tab switches return None, so the screens swap instantly.
    if (!isTabSwitch()) return EnterTransition.None
    // The direction depends only on whether AppUtils.enabled differs from AppUtils.paused, not on
    // tab order; enter runs 400 ms and exit 300 ms.
    return slideIntoContainer(
        if (AppUtils.enabled != AppUtils.paused) SlideDirection.Left else SlideDirection.Right,
        animationSpec = tween(400),
    )
}

fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition(): ExitTransition {
    if (!isTabSwitch()) return ExitTransition.None
    return slideOutOfContainer(
        if (AppUtils.enabled != AppUtils.paused) SlideDirection.Left else SlideDirection.Right,
        animationSpec = tween(300),
    )
}

/** True only when moving between two different bottom-nav tabs. */
fun AnimatedContentTransitionScope<NavBackStackEntry>.isTabSwitch(): Boolean {
    val fromIdx = indexOfTab(initialState.destination)
    val toIdx = indexOfTab(targetState.destination)
    // Home to Calls (0 to 2) is true; Home to Home, or Home to a non-tab (-1), is false.
    return fromIdx >= 0 && toIdx >= 0 && fromIdx != toIdx
}

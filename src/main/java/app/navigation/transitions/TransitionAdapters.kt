package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

// The routes' transition slots are typed; these hand the scope to the untyped transition singletons.
fun enterOf(transition: (Any?) -> Any?): AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? =
    { transition(this) as EnterTransition? }

fun exitOf(transition: (Any?) -> Any?): AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? =
    { transition(this) as ExitTransition? }

/*
 * Exit transition that moves outgoing content out of its container in the Left direction over a
 * 300 ms tween.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween

internal val NavSlideOutLeftTransition3: AnimatedContentTransitionScope<*>.() -> ExitTransition =
    { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(300)) }

/*
 * Exit transition sliding the outgoing content out of its container in the Left direction over 300
 * ms.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween

internal val NavSlideOutLeftTransition4: AnimatedContentTransitionScope<*>.() -> ExitTransition =
    { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(300)) }

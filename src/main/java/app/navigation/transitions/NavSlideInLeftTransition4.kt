/*
 * Enter transition sliding the incoming content into its container in the Left direction over 400
 * ms.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween

internal val NavSlideInLeftTransition4: AnimatedContentTransitionScope<*>.() -> EnterTransition =
    { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(400)) }

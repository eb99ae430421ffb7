/*
 * Enter transition that slides incoming content into its container toward the Left direction over
 * 400 ms.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween

internal val NavSlideInLeftTransition6: AnimatedContentTransitionScope<*>.() -> EnterTransition =
    { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(400)) }

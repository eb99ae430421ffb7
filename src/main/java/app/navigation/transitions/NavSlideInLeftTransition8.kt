/*
 * Enter transition sliding incoming content into its container in the Left direction over a 400 ms
 * tween.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween

internal val NavSlideInLeftTransition8: AnimatedContentTransitionScope<*>.() -> EnterTransition =
    { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(400)) }

/*
 * Defines shared tween specs and small Compose helpers for screens and navigation transitions.
 * KeepBelowTransparentStatusBar puts content in a Box that carries the
 * keepBelowTransparentStatusBar modifier. statusBarContent and transparentStatusBarContent each
 * return a new lambda that runs the given content inside that wrapper. The second keeps the
 * AnimatedContentScope receiver and the NavBackStackEntry argument, so its type matches a
 * navigation destination's content. The three Float tweens can only drive Float animations, while
 * slideOutTween is typed IntOffset because slideOutOfContainer animates an integer offset.
 */
package app.base

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavBackStackEntry
import app.navigation.keepBelowTransparentStatusBar

// ==============================================================
// Shared animation tween specs
// ==============================================================

/** 400 ms tween. */
val slowTween  = tween<Float>(durationMillis = 400)

/** 300 ms tween. */
val standardTween = tween<Float>(durationMillis = 300)

/** 340 ms slide tween with FastOutSlowIn easing. */
val slideOutTween = tween<IntOffset>(durationMillis = 340, easing = FastOutSlowInEasing)

/** 300 ms tween. */
val shortTween = tween<Float>(durationMillis = 300)


// ==============================================================
// Status-bar wrapper
// ==============================================================

/** Places [content] in a [Box] that uses [keepBelowTransparentStatusBar]. */
@Composable
fun KeepBelowTransparentStatusBar(content: @Composable () -> Unit) {
    // propagateMinConstraints passes the Box's minimum constraints on to content, so content is
    // measured at least as large as the Box must be rather than at its own wrap size.
    Box(
        modifier = Modifier.keepBelowTransparentStatusBar(),
        propagateMinConstraints = true,
    ) {
        // content is called once, as the Box's only child, so the modifier applies to all of it.
        content()
    }
}

/**
 * Returns [content] wrapped in [KeepBelowTransparentStatusBar].
 */
fun statusBarContent(content: @Composable () -> Unit): @Composable () -> Unit = {
    KeepBelowTransparentStatusBar(content)
}

/**
 * Returns a navigation destination [content] wrapped in [KeepBelowTransparentStatusBar].
 */
fun transparentStatusBarContent(
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    KeepBelowTransparentStatusBar { content(this, entry) }
}


// ==============================================================
// Animation helpers
// ==============================================================

/** Slide out to the right with [slideOutTween]. */
fun AnimatedContentTransitionScope<*>.slideOutToRight() =
    slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, slideOutTween)

/** No enter transition. */
fun AnimatedContentTransitionScope<*>.noEnterTransition() = EnterTransition.None

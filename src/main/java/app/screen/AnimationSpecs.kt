/*
 * Holds shared Float tween specs: 400 ms for slow, 300 ms for both standard and quick.
 */
package app.screen

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

/**
 * Переиспользуемые спецификации анимации.
 */
object AnimationSpecs {
    val slowTween = tween<Float>(durationMillis = 400)

    val standardTween = tween<Float>(durationMillis = 300)
    val quickTween = tween<Float>(durationMillis = 300)
}

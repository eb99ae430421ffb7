/*
 * Each instance is one function object whose behaviour is fixed by the integer kind, and the
 * companion holds one shared instance for each kind from 0 to 29. Kinds fall into three groups:
 * mappers that pass a Number argument and 4 to PathDrawing.intDivide, slide-plus-fade enter or
 * exit transitions, and receivers that ignore their argument and return Unit. Transition kinds
 * hand a mapper instance to the animation library as their slide offset function, which the
 * library calls with an Int. Callers get Any back and must cast it to the type they expect.
 */
package app.chat.navigation

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import app.zalvilia.PathDrawing
import app.screen.AnimationSpecs

/**
 * Implementing the one-argument function type lets the same instance be passed wherever such a
 * lambda is expected.
 */
class NavTransitionLambda(val kind: Int) : (Any?) -> Any {
    companion object {
        val exitSlideFade0 = NavTransitionLambda(0)
        val noOpReceiver1 = NavTransitionLambda(1)
        val numberMapper2 = NavTransitionLambda(2)
        val enterSlideFade3 = NavTransitionLambda(3)
        val numberMapper4 = NavTransitionLambda(4)
        val exitSlideFade5 = NavTransitionLambda(5)
        val noOpReceiver6 = NavTransitionLambda(6)
        val numberMapper7 = NavTransitionLambda(7)
        val enterSlideFade8 = NavTransitionLambda(8)
        val numberMapper9 = NavTransitionLambda(9)
        val exitSlideFade10 = NavTransitionLambda(10)
        val noOpReceiver11 = NavTransitionLambda(11)
        val noOpReceiver12 = NavTransitionLambda(12)
        val numberMapper13 = NavTransitionLambda(13)
        val numberMapper14 = NavTransitionLambda(14)
        val enterSlideFade15 = NavTransitionLambda(15)
        val numberMapper16 = NavTransitionLambda(16)
        val exitSlideFade17 = NavTransitionLambda(17)
        val noOpReceiver18 = NavTransitionLambda(18)
        val numberMapper19 = NavTransitionLambda(19)
        val enterSlideFade20 = NavTransitionLambda(20)
        val numberMapper21 = NavTransitionLambda(21)
        val exitSlideFade22 = NavTransitionLambda(22)
        val noOpReceiver23 = NavTransitionLambda(23)
        val numberMapper24 = NavTransitionLambda(24)
        val enterSlideFade25 = NavTransitionLambda(25)
        val numberMapper26 = NavTransitionLambda(26)
        val exitSlideFade27 = NavTransitionLambda(27)
        val enterSlideFade28 = NavTransitionLambda(28)
        val numberMapper29 = NavTransitionLambda(29)
    }

    /**
     * The argument is read only by the mapper branches, so transition and Unit kinds accept
     * anything, including null.
     */
    override operator fun invoke(arg: Any?): Any {
        // The else branch serves kind 29 and any value outside 0 to 28, treating it as a mapper.
        val outcome = when (kind) {
            // Kind 0's slide target comes from NavSlideTransitionsAlt.offsetStep29 instead of a
            // mapper here; slide and fade are joined with + so both run together.
            0 -> {
                (slideOutVertically(
                    targetOffsetY = NavSlideTransitionsAlt.offsetStep29,
                    animationSpec = AnimationSpecs.standardTween
                ) + fadeOut(
                    animationSpec = AnimationSpecs.quickTween
                ))
            }

            // Kinds 1, 6, 11, 12, 18 and 23 ignore the argument and return Unit.
            1 -> Unit
            // Mapper kinds cast the argument to Number, so a null or non-numeric argument throws
            // before PathDrawing.intDivide runs; an argument of 800 becomes the call
            // intDivide(800, 4).
            2 -> PathDrawing.intDivide(arg as Number, 4)
            // Enter transitions use the mapper one kind below (3 uses 2, 8 uses 7) and slide on
            // slowTween, while their fade uses quickTween like the exits.
            3 -> {
                (slideInVertically(
                    initialOffsetY = numberMapper2 as (Int) -> Int,
                    animationSpec = AnimationSpecs.slowTween
                ) + fadeIn(
                    animationSpec = AnimationSpecs.quickTween
                ))
            }

            4 -> PathDrawing.intDivide(arg as Number, 4)
            // Exit transitions likewise use the mapper one kind below: 5 uses 4, 10 uses 9, 17
            // uses 16, 22 uses 21 and 27 uses 26, each sliding on standardTween.
            5 -> {
                (slideOutVertically(
                    targetOffsetY = numberMapper4 as (Int) -> Int,
                    animationSpec = AnimationSpecs.standardTween
                ) + fadeOut(
                    animationSpec = AnimationSpecs.quickTween
                ))
            }

            6 -> Unit
            7 -> PathDrawing.intDivide(arg as Number, 4)
            8 -> {
                (slideInVertically(
                    initialOffsetY = numberMapper7 as (Int) -> Int,
                    animationSpec = AnimationSpecs.slowTween
                ) + fadeIn(
                    animationSpec = AnimationSpecs.quickTween
                ))
            }

            9 -> PathDrawing.intDivide(arg as Number, 4)
            10 -> {
                (slideOutVertically(
                    targetOffsetY = numberMapper9 as (Int) -> Int,
                    animationSpec = AnimationSpecs.standardTween
                ) + fadeOut(
                    animationSpec = AnimationSpecs.quickTween
                ))
            }

            11 -> Unit
            12 -> Unit
            13 -> PathDrawing.intDivide(arg as Number, 4)
            14 -> PathDrawing.intDivide(arg as Number, 4)
            // Kind 15 uses mapper 14, leaving mapper 13 to kind 28 alone.
            15 -> {
                (slideInVertically(
                    initialOffsetY = numberMapper14 as (Int) -> Int,
                    animationSpec = AnimationSpecs.slowTween
                ) + fadeIn(
                    animationSpec = AnimationSpecs.quickTween
                ))
            }

            16 -> PathDrawing.intDivide(arg as Number, 4)
            17 -> {
                (slideOutVertically(
                    targetOffsetY = numberMapper16 as (Int) -> Int,
                    animationSpec = AnimationSpecs.standardTween
                ) + fadeOut(
                    animationSpec = AnimationSpecs.quickTween
                ))
            }

            18 -> Unit
            19 -> PathDrawing.intDivide(arg as Number, 4)
            20 -> {
                (slideInVertically(
                    initialOffsetY = numberMapper19 as (Int) -> Int,
                    animationSpec = AnimationSpecs.slowTween
                ) + fadeIn(
                    animationSpec = AnimationSpecs.quickTween
                ))
            }

            21 -> PathDrawing.intDivide(arg as Number, 4)
            22 -> {
                (slideOutVertically(
                    targetOffsetY = numberMapper21 as (Int) -> Int,
                    animationSpec = AnimationSpecs.standardTween
                ) + fadeOut(
                    animationSpec = AnimationSpecs.quickTween
                ))
            }

            23 -> Unit
            24 -> PathDrawing.intDivide(arg as Number, 4)
            25 -> {
                (slideInVertically(
                    initialOffsetY = numberMapper24 as (Int) -> Int,
                    animationSpec = AnimationSpecs.slowTween
                ) + fadeIn(
                    animationSpec = AnimationSpecs.quickTween
                ))
            }

            26 -> PathDrawing.intDivide(arg as Number, 4)
            27 -> {
                (slideOutVertically(
                    targetOffsetY = numberMapper26 as (Int) -> Int,
                    animationSpec = AnimationSpecs.standardTween
                ) + fadeOut(
                    animationSpec = AnimationSpecs.quickTween
                ))
            }

            // Kind 28 reaches back to mapper 13 because its neighbour 27 is an exit transition.
            28 -> {
                (slideInVertically(
                    initialOffsetY = numberMapper13 as (Int) -> Int,
                    animationSpec = AnimationSpecs.slowTween
                ) + fadeIn(
                    animationSpec = AnimationSpecs.quickTween
                ))
            }

            else -> PathDrawing.intDivide(arg as Number, 4)
        }
        return outcome
    }
}

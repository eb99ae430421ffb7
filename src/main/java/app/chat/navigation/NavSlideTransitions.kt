/*
 * Packs many small navigation lambdas into one class: the constructor index picks what invoke
 * does, and the companion keeps one shared instance per index. The indices follow a repeating run
 * of five. It starts with a block that returns Unit. Next comes an offset function that hands its
 * number and 4 to PathDrawing.intDivide, then a vertical slide-in plus fade-in built on the offset
 * instance just before it. It ends with another offset and a slide-out plus fade-out built on that
 * one. Index 15 breaks the run.
 */
package app.chat.navigation

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import app.zalvilia.PathDrawing
import app.screen.AnimationSpecs

// Shared navigation lambdas selected by index: builder blocks that return Unit,
// quarter-height slide offsets and vertical slide + fade transitions.
class NavSlideTransitions(val index: Int) : Function1<Any?, Any?> {
    /**
     * Only offset branches read the argument, casting it to Number, which throws on null or any
     * non-numeric value; the other branches ignore it.
     */
    override fun invoke(v: Any?): Any? {
        // Any index outside 0 to 28, including 29, falls to the else branch and acts as an offset
        // function.
        when (index) {
            // Indices 0, 5, 10, 16, 21 and 26 return Unit whatever the argument.
            0 -> return Unit
            // slideInVertically calls this with the content's full height, and the result of
            // intDivide(height, 4) becomes the slide's starting offset for index 2.
            1 -> return PathDrawing.intDivide((v as Number), 4)
            // The cast to (Int) -> Int is checked only against Function1 because generics are
            // erased, so any index used this way must stay an offset branch returning an Int. Each
            // call builds a new transition: a slide on slowTween plus a fade-in on quickTween.
            2 -> return slideInVertically(AnimationSpecs.slowTween, offsetStep1 as (Int) -> Int).plus(fadeIn(AnimationSpecs.quickTween))
            3 -> return PathDrawing.intDivide((v as Number), 4)
            // The exit slides on standardTween while its fade-out stays on quickTween.
            4 -> return slideOutVertically(AnimationSpecs.standardTween,
                offsetStep3 as (Int) -> Int).plus(fadeOut(AnimationSpecs.quickTween))
            5 -> return Unit
            6 -> return PathDrawing.intDivide((v as Number), 4)
            7 -> return slideInVertically(AnimationSpecs.slowTween, offsetStep6 as (Int) -> Int).plus(fadeIn(AnimationSpecs.quickTween))
            8 -> return PathDrawing.intDivide((v as Number), 4)
            9 -> return slideOutVertically(AnimationSpecs.standardTween,
                offsetStep8 as (Int) -> Int).plus(fadeOut(AnimationSpecs.quickTween))
            10 -> return Unit
            11 -> return PathDrawing.intDivide((v as Number), 4)
            12 -> return slideInVertically(AnimationSpecs.slowTween,
                offsetStep11 as (Int) -> Int).plus(fadeIn(AnimationSpecs.quickTween))
            13 -> return PathDrawing.intDivide((v as Number), 4)
            14 -> return slideOutVertically(AnimationSpecs.standardTween,
                offsetStep13 as (Int) -> Int).plus(fadeOut(AnimationSpecs.quickTween))
            // This branch takes its offset from TransitionSpecs instead of from the index just
            // before it, which moves every later Unit, offset and slide position one index further
            // on.
            15 -> return slideOutVertically(AnimationSpecs.standardTween,
                TransitionSpecs.transitionSpec27 as (Int) -> Int).plus(fadeOut(AnimationSpecs.quickTween))
            16 -> return Unit
            17 -> return PathDrawing.intDivide((v as Number), 4)
            18 -> return slideInVertically(AnimationSpecs.slowTween,
                offsetStep17 as (Int) -> Int).plus(fadeIn(AnimationSpecs.quickTween))
            19 -> return PathDrawing.intDivide((v as Number), 4)
            20 -> return slideOutVertically(AnimationSpecs.standardTween,
                offsetStep19 as (Int) -> Int).plus(fadeOut(AnimationSpecs.quickTween))
            21 -> return Unit
            22 -> return PathDrawing.intDivide((v as Number), 4)
            23 -> return slideInVertically(AnimationSpecs.slowTween,
                offsetStep22 as (Int) -> Int).plus(fadeIn(AnimationSpecs.quickTween))
            24 -> return PathDrawing.intDivide((v as Number), 4)
            25 -> return slideOutVertically(AnimationSpecs.standardTween,
                offsetStep24 as (Int) -> Int).plus(fadeOut(AnimationSpecs.quickTween))
            26 -> return Unit
            27 -> return PathDrawing.intDivide((v as Number), 4)
            // Index 28 pairs with offset 27. Index 29, handled by else, is read by
            // NavSlideTransitionsAlt index 0.
            28 -> return slideInVertically(AnimationSpecs.slowTween,
                offsetStep27 as (Int) -> Int).plus(fadeIn(AnimationSpecs.quickTween))
            else -> return PathDrawing.intDivide((v as Number), 4)
        }
    }

    companion object {
        /**
         * Slide branches read these fields at call time, so renumbering an instance changes which
         * behaviour the slides above it pick up.
         */
        @JvmField val offsetStep0 = NavSlideTransitions(0)

        @JvmField val offsetStep1 = NavSlideTransitions(1)

        @JvmField val offsetStep2 = NavSlideTransitions(2)

        @JvmField val offsetStep3 = NavSlideTransitions(3)

        @JvmField val offsetStep4 = NavSlideTransitions(4)

        @JvmField val offsetStep5 = NavSlideTransitions(5)

        @JvmField val offsetStep6 = NavSlideTransitions(6)

        @JvmField val offsetStep7 = NavSlideTransitions(7)

        @JvmField val offsetStep8 = NavSlideTransitions(8)

        @JvmField val offsetStep9 = NavSlideTransitions(9)

        @JvmField val offsetStep10 = NavSlideTransitions(10)

        @JvmField val offsetStep11 = NavSlideTransitions(11)

        @JvmField val offsetStep12 = NavSlideTransitions(12)

        @JvmField val offsetStep13 = NavSlideTransitions(13)

        @JvmField val offsetStep14 = NavSlideTransitions(14)

        @JvmField val offsetStep15 = NavSlideTransitions(15)

        @JvmField val offsetStep16 = NavSlideTransitions(16)

        @JvmField val offsetStep17 = NavSlideTransitions(17)

        @JvmField val offsetStep18 = NavSlideTransitions(18)

        @JvmField val offsetStep19 = NavSlideTransitions(19)

        @JvmField val offsetStep20 = NavSlideTransitions(20)

        @JvmField val offsetStep21 = NavSlideTransitions(21)

        @JvmField val offsetStep22 = NavSlideTransitions(22)

        @JvmField val offsetStep23 = NavSlideTransitions(23)

        @JvmField val offsetStep24 = NavSlideTransitions(24)

        @JvmField val offsetStep25 = NavSlideTransitions(25)

        @JvmField val offsetStep26 = NavSlideTransitions(26)

        @JvmField val offsetStep27 = NavSlideTransitions(27)

        @JvmField val offsetStep28 = NavSlideTransitions(28)

        @JvmField val offsetStep29 = NavSlideTransitions(29)
    }
}

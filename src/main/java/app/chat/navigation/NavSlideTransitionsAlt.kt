/*
 * Works like NavSlideTransitions: invoke switches on the constructor index, and the companion
 * holds one instance per index. Its run starts one position later, because index 0 is a slide-out.
 * From index 1, the sequence Unit, offset, slide-in, offset, slide-out repeats in steps of five up
 * to index 28. Unqualified offsetStep names in invoke resolve to this class's own companion, so
 * each slide reads the offset at the index just below it, and changing that offset branch changes
 * the slide too.
 */
package app.chat.navigation

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import app.zalvilia.PathDrawing
import app.screen.AnimationSpecs

// Second group of index-selected navigation lambdas, same kinds as NavSlideTransitions.
class NavSlideTransitionsAlt(val index: Int) : Function1<Any?, Any?> {
    /**
     * Only offset branches read the argument, casting it to Number, so null or a non-numeric value
     * throws there; the Unit and transition branches ignore it.
     */
    override fun invoke(v: Any?): Any? {
        // Indices above 28 or below 0 fall to else and act as offset functions, just like index
        // 29.
        when (index) {
            // This is the only cross-class reference: it reads NavSlideTransitions.offsetStep29,
            // which hits that class's else branch and so returns intDivide(height, 4). Reading the
            // field initialises that class's companion first if needed.
            0 -> return slideOutVertically(AnimationSpecs.standardTween,
                NavSlideTransitions.offsetStep29 as (Int) -> Int).plus(fadeOut(AnimationSpecs.quickTween))
            // Indices 1, 6, 11, 16, 21 and 26 return Unit and do nothing else.
            1 -> return Unit
            // For index 3, slideInVertically passes the content's full height here, and
            // intDivide(height, 4) becomes the starting offset.
            2 -> return PathDrawing.intDivide((v as Number), 4)
            // The cast to (Int) -> Int is checked only against Function1 because generics are
            // erased, so the referenced index must stay an offset branch returning an Int. Each
            // call builds a new transition from a slowTween slide and a quickTween fade-in.
            3 -> return slideInVertically(AnimationSpecs.slowTween, offsetStep2 as (Int) -> Int).plus(fadeIn(AnimationSpecs.quickTween))
            4 -> return PathDrawing.intDivide((v as Number), 4)
            // Exits slide on standardTween and fade out on quickTween, taking their target offset
            // from the preceding index.
            5 -> return slideOutVertically(AnimationSpecs.standardTween,
                offsetStep4 as (Int) -> Int).plus(fadeOut(AnimationSpecs.quickTween))
            6 -> return Unit
            7 -> return PathDrawing.intDivide((v as Number), 4)
            8 -> return slideInVertically(AnimationSpecs.slowTween, offsetStep7 as (Int) -> Int).plus(fadeIn(AnimationSpecs.quickTween))
            9 -> return PathDrawing.intDivide((v as Number), 4)
            10 -> return slideOutVertically(AnimationSpecs.standardTween,
                offsetStep9 as (Int) -> Int).plus(fadeOut(AnimationSpecs.quickTween))
            11 -> return Unit
            12 -> return PathDrawing.intDivide((v as Number), 4)
            13 -> return slideInVertically(AnimationSpecs.slowTween,
                offsetStep12 as (Int) -> Int).plus(fadeIn(AnimationSpecs.quickTween))
            14 -> return PathDrawing.intDivide((v as Number), 4)
            15 -> return slideOutVertically(AnimationSpecs.standardTween,
                offsetStep14 as (Int) -> Int).plus(fadeOut(AnimationSpecs.quickTween))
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
            // This is the last slide branch; index 27 above it is an offset branch, as the cast
            // requires.
            28 -> return slideInVertically(AnimationSpecs.slowTween,
                offsetStep27 as (Int) -> Int).plus(fadeIn(AnimationSpecs.quickTween))
            else -> return PathDrawing.intDivide((v as Number), 4)
        }
    }

    companion object {
        /**
         * Instances are built once when the companion is initialised, and invoke reads them at
         * call time rather than at construction.
         */
        @JvmField val offsetStep0 = NavSlideTransitionsAlt(0)

        @JvmField val offsetStep1 = NavSlideTransitionsAlt(1)

        @JvmField val offsetStep2 = NavSlideTransitionsAlt(2)

        @JvmField val offsetStep3 = NavSlideTransitionsAlt(3)

        @JvmField val offsetStep4 = NavSlideTransitionsAlt(4)

        @JvmField val offsetStep5 = NavSlideTransitionsAlt(5)

        @JvmField val offsetStep6 = NavSlideTransitionsAlt(6)

        @JvmField val offsetStep7 = NavSlideTransitionsAlt(7)

        @JvmField val offsetStep8 = NavSlideTransitionsAlt(8)

        @JvmField val offsetStep9 = NavSlideTransitionsAlt(9)

        @JvmField val offsetStep10 = NavSlideTransitionsAlt(10)

        @JvmField val offsetStep11 = NavSlideTransitionsAlt(11)

        @JvmField val offsetStep12 = NavSlideTransitionsAlt(12)

        @JvmField val offsetStep13 = NavSlideTransitionsAlt(13)

        @JvmField val offsetStep14 = NavSlideTransitionsAlt(14)

        @JvmField val offsetStep15 = NavSlideTransitionsAlt(15)

        @JvmField val offsetStep16 = NavSlideTransitionsAlt(16)

        @JvmField val offsetStep17 = NavSlideTransitionsAlt(17)

        @JvmField val offsetStep18 = NavSlideTransitionsAlt(18)

        @JvmField val offsetStep19 = NavSlideTransitionsAlt(19)

        @JvmField val offsetStep20 = NavSlideTransitionsAlt(20)

        @JvmField val offsetStep21 = NavSlideTransitionsAlt(21)

        @JvmField val offsetStep22 = NavSlideTransitionsAlt(22)

        @JvmField val offsetStep23 = NavSlideTransitionsAlt(23)

        @JvmField val offsetStep24 = NavSlideTransitionsAlt(24)

        @JvmField val offsetStep25 = NavSlideTransitionsAlt(25)

        @JvmField val offsetStep26 = NavSlideTransitionsAlt(26)

        @JvmField val offsetStep27 = NavSlideTransitionsAlt(27)

        @JvmField val offsetStep28 = NavSlideTransitionsAlt(28)

        /**
         * The instance for index 29 takes the else branch and acts as an offset function.
         */
        @JvmField val offsetStep29 = NavSlideTransitionsAlt(29)
    }
}

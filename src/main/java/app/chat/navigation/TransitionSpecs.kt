/*
 * Instances of one class act as different lambdas, chosen by an integer kind, and the companion
 * holds one shared instance for each kind from 0 to 29. Slide kinds join a vertical slide with a
 * fade, and most of them take their offset function from another companion instance whose kind
 * computes PathDrawing.offsetFraction of the argument and 4. The unchecked-cast suppression covers
 * casting those instances to (Int) -> Int.
 */
@file:Suppress("UNCHECKED_CAST")

package app.chat.navigation

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import app.screen.AnimationSpecs
import app.zalvilia.PathDrawing

/**
 * Navigation lambdas of the chat graph, selected by [kind]: vertical slide-and-fade
 * enter and exit transitions, the slide offsets they use and empty builder blocks.
 */
class TransitionSpecs(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * The branch is fixed when the instance is built, so each instance always returns the same
     * kind of result: an enter transition for slide-in kinds, an exit transition for slide-out
     * kinds, Unit, or an offset value, which callers must cast.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Kind 0 is the only slide that takes its offset function from NavTransitions rather than
        // from an instance in this class.
        0 -> slideOutVertically(AnimationSpecs.standardTween, NavTransitions.slideOutOffset as (Int) -> Int) + fadeOut(AnimationSpecs.quickTween)
        1 -> Unit
        // Offset kinds need a Number argument; a vertical slide calls them with the full height in
        // pixels, and any argument that is not a Number throws ClassCastException at the cast.
        2 -> PathDrawing.offsetFraction(arg as Number, 4)
        // Enter kinds use slowTween for the slide, exit kinds use standardTween, and both fade
        // with quickTween.
        3 -> slideInVertically(AnimationSpecs.slowTween, slideOffset1 as (Int) -> Int) + fadeIn(AnimationSpecs.quickTween)
        4 -> PathDrawing.offsetFraction(arg as Number, 4)
        5 -> slideOutVertically(AnimationSpecs.standardTween, slideOffset2 as (Int) -> Int) + fadeOut(AnimationSpecs.quickTween)
        6 -> Unit
        7 -> Unit
        8 -> PathDrawing.offsetFraction(arg as Number, 4)
        9 -> PathDrawing.offsetFraction(arg as Number, 4)
        10 -> slideInVertically(AnimationSpecs.slowTween, slideOffset4 as (Int) -> Int) + fadeIn(AnimationSpecs.quickTween)
        11 -> PathDrawing.offsetFraction(arg as Number, 4)
        12 -> slideOutVertically(AnimationSpecs.standardTween, slideOffset5 as (Int) -> Int) + fadeOut(AnimationSpecs.quickTween)
        13 -> Unit
        14 -> PathDrawing.offsetFraction(arg as Number, 4)
        15 -> slideInVertically(AnimationSpecs.slowTween, slideOffset6 as (Int) -> Int) + fadeIn(AnimationSpecs.quickTween)
        16 -> PathDrawing.offsetFraction(arg as Number, 4)
        17 -> slideOutVertically(AnimationSpecs.standardTween, slideOffset7 as (Int) -> Int) + fadeOut(AnimationSpecs.quickTween)
        18 -> Unit
        19 -> PathDrawing.offsetFraction(arg as Number, 4)
        20 -> slideInVertically(AnimationSpecs.slowTween, slideOffset8 as (Int) -> Int) + fadeIn(AnimationSpecs.quickTween)
        21 -> PathDrawing.offsetFraction(arg as Number, 4)
        22 -> slideOutVertically(AnimationSpecs.standardTween, slideOffset9 as (Int) -> Int) + fadeOut(AnimationSpecs.quickTween)
        23 -> Unit
        24 -> PathDrawing.offsetFraction(arg as Number, 4)
        25 -> slideInVertically(AnimationSpecs.slowTween, slideOffset10 as (Int) -> Int) + fadeIn(AnimationSpecs.quickTween)
        // Kind 26 uses kind 8 (slideOffset3), while most other slides use the offset instance
        // created just before them, for example kind 3 with kind 2.
        26 -> slideInVertically(AnimationSpecs.slowTween, slideOffset3 as (Int) -> Int) + fadeIn(AnimationSpecs.quickTween)
        27 -> PathDrawing.offsetFraction(arg as Number, 4)
        // Kind 28 serves the fallback branch below, which handles kind 29 and any value outside
        // 0..28, so an unexpected kind still returns a slide-out instead of failing.
        28 -> PathDrawing.offsetFraction(arg as Number, 4)
        else -> slideOutVertically(AnimationSpecs.standardTween, slideOffset12 as (Int) -> Int) + fadeOut(AnimationSpecs.quickTween)
    }

    /**
     * These are created once and shared; invoke reads them only when it is called, so the branches
     * above can refer to fields declared further down.
     */
    companion object {
        @JvmField val slideOut1 = TransitionSpecs(0)
        @JvmField val noOpBuilder1 = TransitionSpecs(1)
        @JvmField val slideOffset1 = TransitionSpecs(2)
        @JvmField val slideIn1 = TransitionSpecs(3)
        @JvmField val slideOffset2 = TransitionSpecs(4)
        @JvmField val slideOut2 = TransitionSpecs(5)
        @JvmField val noOpBuilder2 = TransitionSpecs(6)
        @JvmField val noOpBuilder3 = TransitionSpecs(7)
        @JvmField val slideOffset3 = TransitionSpecs(8)
        @JvmField val slideOffset4 = TransitionSpecs(9)
        @JvmField val slideIn2 = TransitionSpecs(10)
        @JvmField val slideOffset5 = TransitionSpecs(11)
        @JvmField val slideOut3 = TransitionSpecs(12)
        @JvmField val noOpBuilder4 = TransitionSpecs(13)
        @JvmField val slideOffset6 = TransitionSpecs(14)
        @JvmField val slideIn3 = TransitionSpecs(15)
        @JvmField val slideOffset7 = TransitionSpecs(16)
        @JvmField val slideOut4 = TransitionSpecs(17)
        @JvmField val noOpBuilder5 = TransitionSpecs(18)
        @JvmField val slideOffset8 = TransitionSpecs(19)
        @JvmField val slideIn4 = TransitionSpecs(20)
        @JvmField val slideOffset9 = TransitionSpecs(21)
        @JvmField val slideOut5 = TransitionSpecs(22)
        @JvmField val noOpBuilder6 = TransitionSpecs(23)
        @JvmField val slideOffset10 = TransitionSpecs(24)
        @JvmField val slideIn5 = TransitionSpecs(25)
        @JvmField val slideIn6 = TransitionSpecs(26)
        @JvmField val slideOffset11 = TransitionSpecs(27)
        @JvmField val slideOffset12 = TransitionSpecs(28)
        @JvmField val slideOut6 = TransitionSpecs(29)
    }
}

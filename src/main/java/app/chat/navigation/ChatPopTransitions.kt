/*
 * Supplies a second set of vertical slide-and-fade transitions, deep-link builder blocks and
 * quarter-height offset lambdas from one Function1 class, with the constructor index choosing the
 * branch. Each slide branch reads an offset field of this class when invoked, and every offset
 * branch returns a quarter of the integer it gets. Unlike ChatEnterExitTransitions, the
 * fall-through branch is an offset lambda, so an unknown index yields a number rather than a
 * transition.
 */
package app.chat.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import app.screen.AnimationSpecs

// One class backs several nav-graph lambdas; the index picks which one an instance runs.
class ChatPopTransitions(
    private val index: Int,
) : Function1<Any?, Any> {

    /**
     * Needed for the casts of companion instances to (Int) -> Int. Erased generics mean the cast
     * only checks for Function1, and it holds because the offset branches return an Int.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any {
        // The branches repeat the pattern builder, offset, enter, offset, exit. Indices 15 and 16
        // are both builders, which breaks that rhythm.
        return when (index) {
            0 -> {
                // This throws if p0 is not androidx.navigation.NavDeepLinkDslBuilder; otherwise it returns Unit.
                p0 as androidx.navigation.NavDeepLinkDslBuilder
                Unit
            }
            // A content height of 1200 gives 300, and 1202 also gives 300 because integer division
            // truncates. A null or non-numeric argument throws instead of returning.
            1 -> (p0 as Number).toInt() / 4
            2 -> {
                // This only checks the argument's type; the transition itself uses no scope state.
                p0 as AnimatedContentTransitionScope<*>
                // Reads slideOffset1 (index 1). With a height of 1200 the content starts 300 px
                // below and moves up while it fades in, both parts running together through +.
                slideInVertically(animationSpec = AnimationSpecs.slowTween, initialOffsetY = slideOffset1 as (Int) -> Int) +
                    fadeIn(animationSpec = AnimationSpecs.quickTween)
            }
            3 -> (p0 as Number).toInt() / 4
            4 -> {
                p0 as AnimatedContentTransitionScope<*>
                // Reads slideOffset2 (index 3). For a 1200 px height the content slides 300 px
                // down while fading out.
                slideOutVertically(animationSpec = AnimationSpecs.standardTween, targetOffsetY = slideOffset2 as (Int) -> Int) +
                    fadeOut(animationSpec = AnimationSpecs.quickTween)
            }
            5 -> {
                p0 as androidx.navigation.NavDeepLinkDslBuilder
                Unit
            }
            6 -> (p0 as Number).toInt() / 4
            7 -> {
                p0 as AnimatedContentTransitionScope<*>
                slideInVertically(animationSpec = AnimationSpecs.slowTween, initialOffsetY = slideOffset3 as (Int) -> Int) +
                    fadeIn(animationSpec = AnimationSpecs.quickTween)
            }
            8 -> (p0 as Number).toInt() / 4
            9 -> {
                p0 as AnimatedContentTransitionScope<*>
                slideOutVertically(animationSpec = AnimationSpecs.standardTween, targetOffsetY = slideOffset4 as (Int) -> Int) +
                    fadeOut(animationSpec = AnimationSpecs.quickTween)
            }
            10 -> {
                p0 as androidx.navigation.NavDeepLinkDslBuilder
                Unit
            }
            11 -> (p0 as Number).toInt() / 4
            12 -> {
                p0 as AnimatedContentTransitionScope<*>
                slideInVertically(animationSpec = AnimationSpecs.slowTween, initialOffsetY = slideOffset5 as (Int) -> Int) +
                    fadeIn(animationSpec = AnimationSpecs.quickTween)
            }
            13 -> (p0 as Number).toInt() / 4
            14 -> {
                p0 as AnimatedContentTransitionScope<*>
                slideOutVertically(animationSpec = AnimationSpecs.standardTween, targetOffsetY = slideOffset6 as (Int) -> Int) +
                    fadeOut(animationSpec = AnimationSpecs.quickTween)
            }
            15 -> {
                p0 as androidx.navigation.NavDeepLinkDslBuilder
                Unit
            }
            16 -> {
                // This is a second builder in a row, so from here on each kind sits one index
                // later than the earlier pattern would suggest.
                p0 as androidx.navigation.NavDeepLinkDslBuilder
                Unit
            }
            17 -> (p0 as Number).toInt() / 4
            18 -> {
                p0 as AnimatedContentTransitionScope<*>
                slideInVertically(animationSpec = AnimationSpecs.slowTween, initialOffsetY = slideOffset7 as (Int) -> Int) +
                    fadeIn(animationSpec = AnimationSpecs.quickTween)
            }
            19 -> (p0 as Number).toInt() / 4
            20 -> {
                p0 as AnimatedContentTransitionScope<*>
                slideOutVertically(animationSpec = AnimationSpecs.standardTween, targetOffsetY = slideOffset8 as (Int) -> Int) +
                    fadeOut(animationSpec = AnimationSpecs.quickTween)
            }
            21 -> {
                p0 as androidx.navigation.NavDeepLinkDslBuilder
                Unit
            }
            22 -> (p0 as Number).toInt() / 4
            23 -> {
                p0 as AnimatedContentTransitionScope<*>
                slideInVertically(animationSpec = AnimationSpecs.slowTween, initialOffsetY = slideOffset9 as (Int) -> Int) +
                    fadeIn(animationSpec = AnimationSpecs.quickTween)
            }
            24 -> (p0 as Number).toInt() / 4
            25 -> {
                p0 as AnimatedContentTransitionScope<*>
                slideOutVertically(animationSpec = AnimationSpecs.standardTween, targetOffsetY = slideOffset10 as (Int) -> Int) +
                    fadeOut(animationSpec = AnimationSpecs.quickTween)
            }
            26 -> {
                p0 as androidx.navigation.NavDeepLinkDslBuilder
                Unit
            }
            27 -> (p0 as Number).toInt() / 4
            28 -> {
                p0 as AnimatedContentTransitionScope<*>
                // This is the last enter branch. Index 29 and every other unmatched index fall to
                // the offset lambda below, so an out-of-range index used where a transition is
                // expected returns an Int.
                slideInVertically(animationSpec = AnimationSpecs.slowTween, initialOffsetY = slideOffset11 as (Int) -> Int) +
                    fadeIn(animationSpec = AnimationSpecs.quickTween)
            }
            else -> (p0 as Number).toInt() / 4
        }
    }

    companion object {
        /**
         * Field names count each kind separately, so emptyBuilder5 is index 16 and slideOffset12
         * is index 29. The number in a name is not the index.
         */
        @JvmField val emptyBuilder1 = ChatPopTransitions(0)
        @JvmField val slideOffset1 = ChatPopTransitions(1)
        @JvmField val verticalEnter1 = ChatPopTransitions(2)
        @JvmField val slideOffset2 = ChatPopTransitions(3)
        @JvmField val verticalExit1 = ChatPopTransitions(4)
        @JvmField val emptyBuilder2 = ChatPopTransitions(5)
        @JvmField val slideOffset3 = ChatPopTransitions(6)
        @JvmField val verticalEnter2 = ChatPopTransitions(7)
        @JvmField val slideOffset4 = ChatPopTransitions(8)
        @JvmField val verticalExit2 = ChatPopTransitions(9)
        @JvmField val emptyBuilder3 = ChatPopTransitions(10)
        @JvmField val slideOffset5 = ChatPopTransitions(11)
        @JvmField val verticalEnter3 = ChatPopTransitions(12)
        @JvmField val slideOffset6 = ChatPopTransitions(13)
        @JvmField val verticalExit3 = ChatPopTransitions(14)
        @JvmField val emptyBuilder4 = ChatPopTransitions(15)
        @JvmField val emptyBuilder5 = ChatPopTransitions(16)
        @JvmField val slideOffset7 = ChatPopTransitions(17)
        @JvmField val verticalEnter4 = ChatPopTransitions(18)
        @JvmField val slideOffset8 = ChatPopTransitions(19)
        @JvmField val verticalExit4 = ChatPopTransitions(20)
        @JvmField val emptyBuilder6 = ChatPopTransitions(21)
        @JvmField val slideOffset9 = ChatPopTransitions(22)
        @JvmField val verticalEnter5 = ChatPopTransitions(23)
        @JvmField val slideOffset10 = ChatPopTransitions(24)
        @JvmField val verticalExit5 = ChatPopTransitions(25)
        @JvmField val emptyBuilder7 = ChatPopTransitions(26)
        @JvmField val slideOffset11 = ChatPopTransitions(27)
        @JvmField val verticalEnter6 = ChatPopTransitions(28)
        /**
         * slideOffset12 is reached through the else branch rather than its own branch, so any
         * index above 28 behaves the same way.
         */
        @JvmField val slideOffset12 = ChatPopTransitions(29)
    }
}

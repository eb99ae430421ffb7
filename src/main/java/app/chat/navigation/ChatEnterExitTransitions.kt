/*
 * Supplies the chat graph's vertical slide-and-fade navigation transitions from one Function1
 * class, where the constructor index picks the branch and each companion field holds one preset
 * instance. There are three kinds of instance: slide transitions that use a pre-made offset
 * instance, offset instances that return a quarter of the integer they get, and deep-link builder
 * blocks that only check their argument's type and yield Unit. A slide branch reads its offset
 * field when it is invoked, not when it is built, so the order of the companion fields does not
 * matter at startup.
 */
package app.chat.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import app.screen.AnimationSpecs

// One class backs several nav-graph lambdas; the index picks which one an instance runs.
class ChatEnterExitTransitions(
    private val index: Int,
) : Function1<Any?, Any> {

    /**
     * The suppression covers the casts of companion instances to (Int) -> Int. Type arguments are
     * erased, so the cast only checks for a Function1, and it holds because the offset branches
     * return an Int.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any {
        // Index 20, negative values and any other index not matched below all fall through to the
        // exit transition in the else branch.
        return when (index) {
            0 -> {
                // The cast only checks the argument's type. The returned transition is built from
                // fixed specs and does not read the scope.
                p0 as AnimatedContentTransitionScope<*>
                slideOutVertically(animationSpec = AnimationSpecs.standardTween, targetOffsetY = NavTransitionLambda.numberMapper29 as (Int) -> Int) +
                    fadeOut(animationSpec = AnimationSpecs.quickTween)
            }
            1 -> {
                // This throws if p0 is not androidx.navigation.NavDeepLinkDslBuilder; otherwise it returns Unit.
                p0 as androidx.navigation.NavDeepLinkDslBuilder
                Unit
            }
            // This is an offset lambda, and its argument is the content's full height in pixels.
            // Integer division truncates, so 803 gives 200 and -803 gives -200. A null or
            // non-numeric argument throws.
            2 -> (p0 as Number).toInt() / 4
            3 -> {
                p0 as AnimatedContentTransitionScope<*>
                // This enter transition uses the index 2 offset, so the content starts a quarter
                // of its height below its resting place and slides up while it fades in. The +
                // runs both parts at once, each on its own spec.
                slideInVertically(animationSpec = AnimationSpecs.slowTween, initialOffsetY = slideOffset1 as (Int) -> Int) +
                    fadeIn(animationSpec = AnimationSpecs.quickTween)
            }
            4 -> (p0 as Number).toInt() / 4
            5 -> {
                p0 as AnimatedContentTransitionScope<*>
                // This exit transition uses the index 4 offset, so the content moves down by a
                // quarter of its height while it fades out.
                slideOutVertically(animationSpec = AnimationSpecs.standardTween, targetOffsetY = slideOffset2 as (Int) -> Int) +
                    fadeOut(animationSpec = AnimationSpecs.quickTween)
            }
            6 -> {
                p0 as androidx.navigation.NavDeepLinkDslBuilder
                Unit
            }
            7 -> (p0 as Number).toInt() / 4
            8 -> {
                p0 as AnimatedContentTransitionScope<*>
                slideInVertically(animationSpec = AnimationSpecs.slowTween, initialOffsetY = slideOffset3 as (Int) -> Int) +
                    fadeIn(animationSpec = AnimationSpecs.quickTween)
            }
            9 -> (p0 as Number).toInt() / 4
            10 -> {
                p0 as AnimatedContentTransitionScope<*>
                slideOutVertically(animationSpec = AnimationSpecs.standardTween, targetOffsetY = slideOffset4 as (Int) -> Int) +
                    fadeOut(animationSpec = AnimationSpecs.quickTween)
            }
            11 -> {
                p0 as androidx.navigation.NavDeepLinkDslBuilder
                Unit
            }
            12 -> (p0 as Number).toInt() / 4
            13 -> {
                p0 as AnimatedContentTransitionScope<*>
                slideInVertically(animationSpec = AnimationSpecs.slowTween, initialOffsetY = slideOffset5 as (Int) -> Int) +
                    fadeIn(animationSpec = AnimationSpecs.quickTween)
            }
            14 -> (p0 as Number).toInt() / 4
            15 -> {
                p0 as AnimatedContentTransitionScope<*>
                slideOutVertically(animationSpec = AnimationSpecs.standardTween, targetOffsetY = slideOffset6 as (Int) -> Int) +
                    fadeOut(animationSpec = AnimationSpecs.quickTween)
            }
            16 -> {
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
            else -> {
                p0 as AnimatedContentTransitionScope<*>
                // This branch is reached for every unmatched index, so a new index needs its own
                // branch above it or it will quietly become this exit.
                slideOutVertically(animationSpec = AnimationSpecs.standardTween, targetOffsetY = slideOffset8 as (Int) -> Int) +
                    fadeOut(animationSpec = AnimationSpecs.quickTween)
            }
        }
    }

    companion object {
        /**
         * Each field is built once with the companion. The index passed here decides which branch
         * runs; the field name does not.
         */
        @JvmField val verticalExit1 = ChatEnterExitTransitions(0)
        @JvmField val emptyBuilder1 = ChatEnterExitTransitions(1)
        @JvmField val slideOffset1 = ChatEnterExitTransitions(2)
        @JvmField val verticalEnter1 = ChatEnterExitTransitions(3)
        @JvmField val slideOffset2 = ChatEnterExitTransitions(4)
        @JvmField val verticalExit2 = ChatEnterExitTransitions(5)
        @JvmField val emptyBuilder2 = ChatEnterExitTransitions(6)
        @JvmField val slideOffset3 = ChatEnterExitTransitions(7)
        @JvmField val verticalEnter2 = ChatEnterExitTransitions(8)
        @JvmField val slideOffset4 = ChatEnterExitTransitions(9)
        @JvmField val verticalExit3 = ChatEnterExitTransitions(10)
        @JvmField val emptyBuilder3 = ChatEnterExitTransitions(11)
        @JvmField val slideOffset5 = ChatEnterExitTransitions(12)
        @JvmField val verticalEnter3 = ChatEnterExitTransitions(13)
        @JvmField val slideOffset6 = ChatEnterExitTransitions(14)
        @JvmField val verticalExit4 = ChatEnterExitTransitions(15)
        @JvmField val emptyBuilder4 = ChatEnterExitTransitions(16)
        @JvmField val slideOffset7 = ChatEnterExitTransitions(17)
        @JvmField val verticalEnter4 = ChatEnterExitTransitions(18)
        @JvmField val slideOffset8 = ChatEnterExitTransitions(19)
        @JvmField val verticalExit5 = ChatEnterExitTransitions(20)
    }
}

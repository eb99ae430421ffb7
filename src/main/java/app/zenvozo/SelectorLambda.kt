/*
 * Picks one of many unrelated single-argument functions by an integer fixed at construction, so
 * one class can stand in for many different callbacks. Each branch casts the argument to the type
 * it expects and returns something derived from it: a negated number, a state copy with a few
 * fields changed, a fade transition, a field read, or Unit after a side effect. The caller must
 * pass an argument of the type the selector's branch expects, or the cast throws. Selectors
 * outside 0 to 28 build a key from an Int, so 3 gives "presence_shimmer_3".
 */
package app.zenvozo

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.selectcontact.SelectContactAction
import chat.search.ChatSearchState
import chat.search.HashtagSearchUiState
import chatlock.ChatLockBodyState
import dataModel.Message
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import zendanex.CallRtpStatsProbe
import zendanex.transport.IceRestartCoordinator
import androidx.fragment.app.FragmentFactory
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.core.module.Module
import qrcode.QrCodeState

// 按 selector 选择对应的 lambda 实现
class SelectorLambda(val selector: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return when (selector) {
            // Selectors 0 to 3 all negate an Int, so 7 becomes -7.
            0 -> -(p0 as Int)
            1 -> -(p0 as Int)
            2 -> -(p0 as Int)
            3 -> -(p0 as Int)
            4 -> {
                // Only selector 4 turns visibility on; selectors 5 to 7 all turn it off.
                val s = p0 as ChatLockBodyState
                s.copy(isVisible = true)
            }

            5 -> (p0 as ChatLockBodyState).copy(isVisible = false)
            6 -> (p0 as ChatLockBodyState).copy(isVisible = false)
            7 -> (p0 as ChatLockBodyState).copy(isVisible = false)
            8 -> (p0 as ChatLockBodyState).copy(hint = null)
            9 -> {
                // The cast only checks the argument's type, because the 700 ms fade does not
                // depend on the scope.
                p0 as AnimatedContentTransitionScope<*>
                fadeIn(animationSpec = tween(700))
            }

            10 -> {
                val scope = p0 as AnimatedContentTransitionScope<*>
                // Both casts must hold or the branch throws; the loop checks the type of each
                // node, and the branch always returns null.
                val composeDestination = (scope.targetState as NavBackStackEntry).destination as ComposeNavigator.Destination
                for (node in composeDestination.hierarchy) {
                    if (node is ComposeNavigator.Destination) {
                        node.javaClass
                    } else if (node is ComposeNavGraphNavigator.ComposeNavGraph) {
                        node.javaClass
                    }
                }
                null
            }

            11 -> {
                p0 as AnimatedContentTransitionScope<*>
                fadeOut(animationSpec = tween(700))
            }

            12 -> (p0 as NavBackStackEntry).id
            13 -> (p0 as QrCodeState).copy(isLoading = true)
            // Clears the loading flag and the URL together and puts the fixed name "User" back.
            14 -> (p0 as QrCodeState).copy(isLoading = false, qrCodeUrl = null, name = "User")
            15 -> CallRtpStatsProbe.matchToLong(p0 as d6.j_2)
            16 -> IceRestartCoordinator.restart(p0 as Boolean)
            // koin's fragmentFactory() module: a single KoinFragmentFactory as the FragmentFactory.
            17 -> (p0 as Module).single<FragmentFactory> { KoinFragmentFactory() }.let { Unit }
            18 -> (p0 as Message).id
            19 -> (p0 as ChatSearchState).copy(isLoading = true)
            20 -> (p0 as ChatSearchState).copy(isLoading = false)
            // Clearing the error and results along with the flag gives an empty idle state, while
            // selector 22 keeps the previous results during a new load.
            21 -> (p0 as HashtagSearchUiState).copy(isLoading = false, error = null, results = emptyList())
            22 -> (p0 as HashtagSearchUiState).copy(isLoading = true, error = null)
            23 -> {
                val extras = p0 as CreationExtras
                o1.b_2(extras.createSavedStateHandle())
            }

            24 -> {
                val destination = p0 as NavDestination
                val parent = destination.parent
                // Returns the parent only when its start destination is this destination, otherwise
                // null; selectors 24 and 25 behave the same.
                if (parent != null && parent.startDestinationId == destination.id) parent else null
            }

            25 -> {
                val destination = p0 as NavDestination
                val parent = destination.parent
                if (parent != null && parent.startDestinationId == destination.id) parent else null
            }

            26 -> {
                (p0 as NavOptionsBuilder).restoreState = true
                Unit
            }

            27 -> (p0 as NavDestination).id
            28 -> {
                // The cast is the branch's only effect: any other type throws, otherwise the
                // result is Unit.
                p0 as SelectContactAction
                Unit
            }

            else -> "presence_shimmer_" + p0 as Int
        }
    }
}

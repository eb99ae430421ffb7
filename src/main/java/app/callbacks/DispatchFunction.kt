/*
 * Implements one single-argument function whose behaviour is chosen by the kind number fixed at
 * construction. Some kinds compute a value, such as a filter result, a short debug string for a
 * chat or message, a message list, a string form or the next cursor step. Others apply a side
 * effect to their argument, such as configuring a JSON builder, registering navigation
 * destinations, changing a graphics layer or showing a view, and then return the shared unit
 * result. Every branch first casts its argument, so a value of the wrong type throws
 * ClassCastException.
 */
package app.callbacks

import android.view.View
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import app.base.transparentStatusBarContent
import app.common.createDeepLink
import app.navigation.transitions.IndexedTransition
import app.navigation.transitions.ReducedMotionEnter
import app.navigation.transitions.ReducedMotionEnterAlt
import app.navigation.transitions.ReducedMotionExit
import app.navigation.transitions.ReducedMotionExitAlt
import app.navigation.transitions.SlideInLeftEnter
import app.navigation.transitions.SlideInLeftEnterAlt
import app.navigation.transitions.SlideOutLeftExit
import app.navigation.transitions.SlideOutLeftExitAlt
import app.support2.addComposableRoute
import org.webrtc.SurfaceViewRenderer as StatusView
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.cash.sqldelight.db.SqlCursor
import calls.CallItemHolder
import dataModel.Chat
import dataModel.Message
import dataSource.socket.models.DeviceBootstrapBatchConversation
import dataSource.socket.models.DeviceBootstrapBatchMessage
import app.format.configureJson
import graph.GeneralGraphComposables
import kotlinx.serialization.json.JsonBuilder
import navigation.destinations.GeneralGraphDestinations
import screens.ScreenEvent
import app.chat.status.MessageStatus
import theme.ChatListMetrics
import theme.SwitchMetrics

/**
 * Single-argument function shared by several call sites; [kind] selects the behaviour.
 */
@Suppress("UNCHECKED_CAST")
class DispatchFunction(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        // Returned by branches that act only for their side effect.
        val done = Unit
        return when (kind) {
            0 -> (o as CallItemHolder).resolve()
            // Works as a filter that keeps every message whose status is not DELETED.
            1 -> (o as Message).status != MessageStatus.DELETED
            2 -> {
                // Kinds 2, 4 and 17 only check the argument type before returning the unit result;
                // kind 3 does the same but returns null.
                o as ScreenEvent
                done
            }
            3 -> {
                o as String
                null
            }
            4 -> {
                o as ScreenEvent
                done
            }
            5 -> {
                o as Long
                ChatListMetrics.spacing
                done
            }
            6 -> {
                o as Boolean
                SwitchMetrics.spacing
                done
            }
            7 -> {
                (o as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
                done
            }
            8 -> {
                val chat = o as Chat
                // The title is cut with a limit of 16, and the flags and update time follow as
                // key=value pairs separated by spaces.
                chat.title.take(16) + " pin=" + chat.isPin + " archived=" + chat.isArchived +
                    " locked=" + chat.isLocked + " updatedAt=" + chat.updatedAt
            }
            9 -> (o as DeviceBootstrapBatchConversation).messages
            10 -> {
                val message = o as DeviceBootstrapBatchMessage
                val shortId = message.messageId.take(8)
                val shortSender = message.senderId.take(8)
                val outgoing = message.isOutgoing
                // Each id is cut with a limit of 8 and followed by an ellipsis, giving output such
                // as "id=1a2b3c4d… sender=9f8e7d6c… out=true".
                "id=$shortId\u2026 sender=$shortSender\u2026 out=$outgoing"
            }
            11 -> {
                val builder = o as JsonBuilder
                // With explicitNulls off, null properties are left out when encoding, and missing
                // keys are read as null when decoding.
                builder.encodeDefaults = true
                builder.ignoreUnknownKeys = true
                builder.explicitNulls = false
                done
            }
            12 -> {
                val builder = o as JsonBuilder
                configureJson(builder, "\$this\$Json", true, true, true)
                // encodeDefaults is set after configureJson, so it ends up true whatever the
                // helper set before.
                builder.encodeDefaults = true
                done
            }
            13 -> {
                val builder = o as JsonBuilder
                configureJson(builder, "\$this\$Json", true, true, true)
                builder.encodeDefaults = true
                done
            }
            // Relies only on Any.toString, so this branch accepts any argument type.
            14 -> o.toString()
            15 -> {
                val builder = o as JsonBuilder
                configureJson(builder, "\$this\$Json", true, true, true)
                builder.encodeDefaults = true
                done
            }
            16 -> {
                val graph = o as NavGraphBuilder
                val webViewContent = GeneralGraphComposables.webView
                val noArguments = emptyList<NavDeepLink>()
                val webViewRoute = GeneralGraphDestinations.WebViewDestination::class
                // The deep-link blocks are IndexedTransition's empty NavDeepLinkDslBuilder kinds.
                val webViewType = IndexedTransition.variant0 as (androidx.navigation.NavDeepLinkDslBuilder) -> Any?
                // Each destination's deep links are an empty list joined with the one deep link
                // of the destination class, its base path from the route.
                val webViewArguments = noArguments.plus(
                    listOf(
                        createDeepLink(GeneralGraphDestinations.WebViewDestination::class, webViewRoute, webViewType)
                    )
                )
                val webViewLambda = transparentStatusBarContent(webViewContent)
                // Each destination is registered with its own enter, exit, pop-enter and pop-exit
                // transitions and its composable content; the web view destination is added first,
                // then the new contact destination.
                graph.addComposableRoute(
                    GeneralGraphDestinations.WebViewDestination::class,
                    webViewArguments,
                    SlideInLeftEnter as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
                    SlideOutLeftExit as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?,
                    ReducedMotionEnter as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
                    ReducedMotionExit as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?,
                    webViewLambda
                )
                val newContactContent = GeneralGraphComposables.newContact
                val newContactRoute = GeneralGraphDestinations.NewContactDestination::class
                val newContactType = IndexedTransition.variant1 as (androidx.navigation.NavDeepLinkDslBuilder) -> Any?
                val newContactArguments = noArguments.plus(
                    listOf(
                        createDeepLink(
                            GeneralGraphDestinations.NewContactDestination::class,
                            newContactRoute,
                            newContactType
                        )
                    )
                )
                val newContactLambda = transparentStatusBarContent(newContactContent)
                graph.addComposableRoute(
                    GeneralGraphDestinations.NewContactDestination::class,
                    newContactArguments,
                    SlideInLeftEnterAlt as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
                    SlideOutLeftExitAlt as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?,
                    ReducedMotionEnterAlt as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
                    ReducedMotionExitAlt as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?,
                    newContactLambda
                )
                done
            }
            17 -> {
                o as Boolean
                done
            }
            18 -> {
                val view: View = o as StatusView
                // The argument is treated as a plain View only to set it visible.
                view.visibility = View.VISIBLE
                done
            }
            // Kinds 19 through 28 and every other kind all move the cursor to its next row and
            // return what next() reports.
            19 -> (o as SqlCursor).next()
            20 -> (o as SqlCursor).next()
            21 -> (o as SqlCursor).next()
            22 -> (o as SqlCursor).next()
            23 -> (o as SqlCursor).next()
            24 -> (o as SqlCursor).next()
            25 -> (o as SqlCursor).next()
            26 -> (o as SqlCursor).next()
            27 -> (o as SqlCursor).next()
            28 -> (o as SqlCursor).next()
            else -> (o as SqlCursor).next()
        }
    }
}

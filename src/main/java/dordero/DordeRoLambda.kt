/*
 * Acts as one function object whose meaning is picked by kind. In each branch the receiver and the
 * three captured arguments are cast to different types, so a caller must pair each kind with the
 * types that branch expects, or a ClassCastException is thrown at the first mismatched cast.
 * Nothing is stored between calls: each call works only on its captured arguments and the
 * receiver. The default branch adds sixteen typed destinations to the RouteGraphBuilder in a fixed
 * order, each with its own deep links, enter and exit transitions and content, and only the chat
 * destination also gets a URI pattern link.
 */
package dordero

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.LifecycleOwner
import app.chat.navigation.ChatNavContent
import app.chat.navigation.ChatPhotoViewerComposable
import chatroutes.ChatRouteLambdas
import app.chat.navigation.ChatScreenComposable
import app.chat.navigation.ChatScreenRoute
import chatroutes.GroupRouteLambdas
import app.chat.navigation.HomeLambdaHolder
import app.chat.navigation.LocationViewerScreen
import chatroutes.MediaRouteLambdas
import chatroutes.PlayerRouteLambdas
import app.chat.navigation.VideoPlayerScreen
import app.common.routeBasePath
import app.contactcall.ContactListLambda
import dataModel.CallType
import view.incomingCall.FromDeepLink
import incomingcall.IncomingCallState
import view.privacy.ListGetLambda
import kotlinx.coroutines.CoroutineScope
import navgraph.DeepLinkSpec
import navgraph.DeepLinkSpecBuilder
import navgraph.RouteGraphBuilder
import navgraph.RouteHostController
import app.navigation.NavActions
import app.navigation.NavGraphSetup
import navigation.destinations.ChatGraphDestinations
import navroutes.RouteDsl
import observers.ScopeLifecycleObserver
import repository.CallRepository
import unnamed.CleanupDisposable

/**
 * Lambda bodies shared by the chat navigation.
 * Kind 0 attaches a lifecycle observer inside a DisposableEffect, kind 1 fills a LazyRow,
 * kind 2 updates the incoming call state and any other kind builds the chat navigation graph.
 */
class DordeRoLambda(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * Returns the branch's result: a CleanupDisposable for kind 0, a new IncomingCallState for
     * kind 2, and Unit for kind 1 and for every other kind.
     */
    override fun invoke(receiver: Any?): Any? {
        // Any kind other than 0, 1 or 2, including negative values, falls through to the
        // graph-building branch, so an unknown kind raises no error and builds the graph instead.
        when (kind) {
            0 -> {
                // Every cast in this branch runs before addObserver, so a wrong argument type
                // throws without leaving an observer registered on the lifecycle.
                val coroutineScope = secondArg as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val onEvent = thirdArg as (Any?, Any?) -> Any?
                val observer = ScopeLifecycleObserver(3, coroutineScope, onEvent)
                val owner = firstArg as LifecycleOwner
                // Registration happens right away, before the disposable is returned, so the
                // observer can already receive events while this call is running.
                owner.lifecycle.addObserver(observer)
                // The returned disposable carries the same owner and observer objects that were
                // registered above, so the caller does not need to keep its own reference to the
                // observer.
                return CleanupDisposable(11, owner, observer)
            }
            1 -> {
                // In this kind the receiver is the LazyListScope, and the three arguments are the
                // contact list, the column scope and the send callback.
                val lazyListScope = receiver as LazyListScope
                val contactsList = firstArg as List<*>
                // The count is read once here and items asks for exactly this many entries, so an
                // empty list emits no items.
                val size = contactsList.size
                // contentType is derived from the same list object, so it and the item content see
                // the same contacts.
                val contentType = ListGetLambda(contactsList, 17)
                val columnScope = secondArg as ColumnScope
                // items gets a null key, so entries are identified by their position. Each entry's
                // content is one ContactListLambda that captures the list, the column scope and
                // the callback, wrapped as a tracked composable lambda with a fixed key.
                @Suppress("UNCHECKED_CAST")
                val onSendClick = thirdArg as (Any?) -> Any?
                lazyListScope.items(
                    size,
                    null,
                    contentType,
                    composableLambdaInstance(-1091073711, true, ContactListLambda(contactsList, columnScope, onSendClick, 5))
                )
                // Returns Unit because the items are added to the scope as a side effect.
                return Unit
            }
            2 -> {
                // Here the receiver is the current state, and the branch returns a new state built
                // with copy instead of changing the receiver.
                val state = receiver as IncomingCallState
                val deepLink = firstArg as FromDeepLink
                // IncomingCall takes its arguments by position: room id, caller id, the call type
                // from secondArg, then the display name. Keep this order if the constructor
                // changes.
                val call = CallRepository.IncomingCall(
                    deepLink.callRoomId,
                    deepLink.callerId,
                    secondArg as CallType,
                    deepLink.callerDisplayName
                )
                // autoAccept is read once and used for both fields, so awaitingAnswer is always
                // its negation. A link with autoAccept true yields awaitingAnswer false, and false
                // yields true.
                val autoAccept = deepLink.autoAccept
                // callId comes from thirdArg, not from the deep link, and any field not named here
                // keeps its value from state, as copy does.
                return state.copy(
                    incomingCall = call,
                    callId = thirdArg as String,
                    autoAccept = autoAccept,
                    awaitingAnswer = !autoAccept
                )
            }
            else -> {
                // In this branch the receiver is the builder that every destination below is added
                // to. firstArg is the navigation setup, secondArg the actions and thirdArg the
                // host controller.
                val graphBuilder = receiver as RouteGraphBuilder
                // This builder exists only to produce the URI link for the chat destination.
                val deepLinkBuilder = DeepLinkSpecBuilder()
                // The pattern holds a {chatId} placeholder.
                deepLinkBuilder.uriPattern = "messenger://chat?chatId={chatId}"
                // The throw fires only if the getter yields null right after the assignment above,
                // so with this literal the check is a guard, not an expected path.
                val uriPattern = deepLinkBuilder.uriPattern
                    ?: throw IllegalStateException("The NavDeepLink must have an uri, action, and/or mimeType.")
                // The pattern is copied into the builder's uriHolder and read back from there, so
                // the DeepLinkSpec is built from the holder's value.
                val uriHolder = deepLinkBuilder.uriHolder
                uriHolder.uri = uriPattern
                // chatDeepLinks has exactly one entry and is used only for the chat destination.
                val chatDeepLinks = listOf(DeepLinkSpec(uriHolder.uri))
                val navigationSetup = firstArg as NavGraphSetup
                val navigationActions = secondArg as NavActions

                // The first six destinations build their content lambdas here from the arguments,
                // each with its own fixed composable key. The later ten take prebuilt content from
                // HomeLambdaHolder.
                val chatContent = composableLambdaInstance(974045519, true, ChatScreenComposable(navigationSetup, navigationActions))
                // Each destination repeats one pattern: the route path from its class, a link list
                // whose first entry is the typed deep link for that path, then addComposable with
                // enter and exit transitions and the content.
                val chatRoutePath = routeBasePath(ChatGraphDestinations.ChatDestination::class.java)
                // The typed link comes first and the URI link second, so chat gets two links while
                // every other destination gets one.
                val chatLinks = listOf(
                    RouteDsl.typedDeepLink(ChatGraphDestinations.ChatDestination::class, chatRoutePath, ChatRouteLambdas.chatDeepLinkSetup)
                ) + chatDeepLinks
                // addComposable takes the destination class, links, enter, exit and content in
                // that order. The order of these calls is the order in which destinations are
                // added to the graph.
                RouteDsl.addComposable(
                    graphBuilder, ChatGraphDestinations.ChatDestination::class, chatLinks,
                    ChatRouteLambdas.chatEnter, ChatRouteLambdas.chatExit, chatContent
                )

                // Group chat content captures the same setup and actions as chat but uses a
                // different content class.
                val groupChatContent = composableLambdaInstance(1541142520, true, ChatNavContent(navigationSetup, navigationActions))
                // Appending this empty list leaves each remaining link list with only its typed
                // link. All fifteen later destinations share this one instance.
                val noDeepLinks = emptyList<DeepLinkSpec>()
                val groupChatRoutePath = routeBasePath(ChatGraphDestinations.GroupChatDestination::class.java)
                val groupChatLinks = listOf(
                    RouteDsl.typedDeepLink(ChatGraphDestinations.GroupChatDestination::class, groupChatRoutePath, GroupRouteLambdas.groupChatDeepLinkSetup)
                ) + noDeepLinks
                // Here the enter transition comes from GroupRouteLambdas and the exit from
                // MediaRouteLambdas. The holders are mixed per destination, so check each pair
                // when changing one.
                RouteDsl.addComposable(
                    graphBuilder, ChatGraphDestinations.GroupChatDestination::class, groupChatLinks,
                    GroupRouteLambdas.groupChatEnter, MediaRouteLambdas.groupChatExit, groupChatContent
                )

                // thirdArg is cast only now, after chat and group chat are already added, so a
                // wrong type here throws with two destinations registered. The photo viewer, video
                // player and location picker content all capture it.
                val navController = thirdArg as RouteHostController
                val photoViewerContent = composableLambdaInstance(558149143, true, ChatPhotoViewerComposable(navigationSetup, navigationActions, navController))
                val photoViewerRoutePath = routeBasePath(ChatGraphDestinations.PhotoViewerDestination::class.java)
                val photoViewerLinks = listOf(
                    RouteDsl.typedDeepLink(ChatGraphDestinations.PhotoViewerDestination::class, photoViewerRoutePath, MediaRouteLambdas.photoViewerDeepLinkSetup)
                ) + noDeepLinks
                // The photo viewer also mixes holders: its enter transition comes from
                // MediaRouteLambdas and its exit from PlayerRouteLambdas.
                RouteDsl.addComposable(
                    graphBuilder, ChatGraphDestinations.PhotoViewerDestination::class, photoViewerLinks,
                    MediaRouteLambdas.photoViewerEnter, PlayerRouteLambdas.photoViewerExit, photoViewerContent
                )

                // Video player content captures the same three values as the photo viewer content.
                val videoPlayerContent = composableLambdaInstance(-424844234, true, VideoPlayerScreen(navigationSetup, navigationActions, navController))
                val videoPlayerRoutePath = routeBasePath(ChatGraphDestinations.VideoPlayerDestination::class.java)
                val videoPlayerLinks = listOf(
                    RouteDsl.typedDeepLink(ChatGraphDestinations.VideoPlayerDestination::class, videoPlayerRoutePath, PlayerRouteLambdas.videoPlayerDeepLinkSetup)
                ) + noDeepLinks
                RouteDsl.addComposable(
                    graphBuilder, ChatGraphDestinations.VideoPlayerDestination::class, videoPlayerLinks,
                    PlayerRouteLambdas.videoPlayerEnter, PlayerRouteLambdas.videoPlayerExit, videoPlayerContent
                )

                // Location viewer content captures only the actions, not the setup or the
                // controller.
                val locationViewerContent = composableLambdaInstance(-1407837611, true, LocationViewerScreen(navigationActions))
                val locationViewerRoutePath = routeBasePath(ChatGraphDestinations.LocationViewerDestination::class.java)
                val locationViewerLinks = listOf(
                    RouteDsl.typedDeepLink(ChatGraphDestinations.LocationViewerDestination::class, locationViewerRoutePath, ChatRouteLambdas.locationViewerDeepLinkSetup)
                ) + noDeepLinks
                RouteDsl.addComposable(
                    graphBuilder, ChatGraphDestinations.LocationViewerDestination::class, locationViewerLinks,
                    ChatRouteLambdas.locationViewerEnter, ChatRouteLambdas.locationViewerExit, locationViewerContent
                )

                // Location picker content captures the actions and the controller but not the
                // setup, and its exit transition comes from GroupRouteLambdas.
                val locationPickerContent = composableLambdaInstance(1904136308, true, ChatScreenRoute(navigationActions, navController))
                val locationPickerRoutePath = routeBasePath(ChatGraphDestinations.LocationPickerDestination::class.java)
                val locationPickerLinks = listOf(
                    RouteDsl.typedDeepLink(ChatGraphDestinations.LocationPickerDestination::class, locationPickerRoutePath, ChatRouteLambdas.locationPickerDeepLinkSetup)
                ) + noDeepLinks
                RouteDsl.addComposable(
                    graphBuilder, ChatGraphDestinations.LocationPickerDestination::class, locationPickerLinks,
                    ChatRouteLambdas.locationPickerEnter, GroupRouteLambdas.locationPickerExit, locationPickerContent
                )

                // From here on the content is read from HomeLambdaHolder, so these destinations
                // depend on none of the three arguments. This one and the next four use
                // GroupRouteLambdas for link setup and transitions.
                val newChatContent = HomeLambdaHolder.newChatContent
                val newChatRoutePath = routeBasePath(ChatGraphDestinations.NewChatScreen::class.java)
                val newChatLinks = listOf(
                    RouteDsl.typedDeepLink(ChatGraphDestinations.NewChatScreen::class, newChatRoutePath, GroupRouteLambdas.newChatDeepLinkSetup)
                ) + noDeepLinks
                RouteDsl.addComposable(
                    graphBuilder, ChatGraphDestinations.NewChatScreen::class, newChatLinks,
                    GroupRouteLambdas.newChatEnter, GroupRouteLambdas.newChatExit, newChatContent
                )

                val newGroupContent = HomeLambdaHolder.newGroupContent
                val newGroupRoutePath = routeBasePath(ChatGraphDestinations.NewGroupScreen::class.java)
                val newGroupLinks = listOf(
                    RouteDsl.typedDeepLink(ChatGraphDestinations.NewGroupScreen::class, newGroupRoutePath, GroupRouteLambdas.newGroupDeepLinkSetup)
                ) + noDeepLinks
                RouteDsl.addComposable(
                    graphBuilder, ChatGraphDestinations.NewGroupScreen::class, newGroupLinks,
                    GroupRouteLambdas.newGroupEnter, GroupRouteLambdas.newGroupExit, newGroupContent
                )

                val groupInfoContent = HomeLambdaHolder.groupInfoContent
                val groupInfoRoutePath = routeBasePath(ChatGraphDestinations.GroupInfoDestination::class.java)
                val groupInfoLinks = listOf(
                    RouteDsl.typedDeepLink(ChatGraphDestinations.GroupInfoDestination::class, groupInfoRoutePath, GroupRouteLambdas.groupInfoDeepLinkSetup)
                ) + noDeepLinks
                RouteDsl.addComposable(
                    graphBuilder, ChatGraphDestinations.GroupInfoDestination::class, groupInfoLinks,
                    GroupRouteLambdas.groupInfoEnter, GroupRouteLambdas.groupInfoExit, groupInfoContent
                )

                val userProfileContent = HomeLambdaHolder.userProfileContent
                val userProfileRoutePath = routeBasePath(ChatGraphDestinations.UserProfileDestination::class.java)
                val userProfileLinks = listOf(
                    RouteDsl.typedDeepLink(ChatGraphDestinations.UserProfileDestination::class, userProfileRoutePath, GroupRouteLambdas.userProfileDeepLinkSetup)
                ) + noDeepLinks
                RouteDsl.addComposable(
                    graphBuilder, ChatGraphDestinations.UserProfileDestination::class, userProfileLinks,
                    GroupRouteLambdas.userProfileEnter, GroupRouteLambdas.userProfileExit, userProfileContent
                )

                val groupSettingsContent = HomeLambdaHolder.groupSettingsContent
                val groupSettingsRoutePath = routeBasePath(ChatGraphDestinations.GroupSettingsDestination::class.java)
                val groupSettingsLinks = listOf(
                    RouteDsl.typedDeepLink(ChatGraphDestinations.GroupSettingsDestination::class, groupSettingsRoutePath, GroupRouteLambdas.groupSettingsDeepLinkSetup)
                ) + noDeepLinks
                RouteDsl.addComposable(
                    graphBuilder, ChatGraphDestinations.GroupSettingsDestination::class, groupSettingsLinks,
                    GroupRouteLambdas.groupSettingsEnter, GroupRouteLambdas.groupSettingsExit, groupSettingsContent
                )

                // Edit group switches to MediaRouteLambdas for its deep link setup and
                // transitions, as do the four destinations after it.
                val editGroupContent = HomeLambdaHolder.editGroupContent
                val editGroupRoutePath = routeBasePath(ChatGraphDestinations.EditGroupDestination::class.java)
                val editGroupLinks = listOf(
                    RouteDsl.typedDeepLink(ChatGraphDestinations.EditGroupDestination::class, editGroupRoutePath, MediaRouteLambdas.editGroupDeepLinkSetup)
                ) + noDeepLinks
                RouteDsl.addComposable(
                    graphBuilder, ChatGraphDestinations.EditGroupDestination::class, editGroupLinks,
                    MediaRouteLambdas.editGroupEnter, MediaRouteLambdas.editGroupExit, editGroupContent
                )

                val forwardMessageContent = HomeLambdaHolder.forwardMessageContent
                val forwardMessageRoutePath = routeBasePath(ChatGraphDestinations.ForwardMessageDestination::class.java)
                val forwardMessageLinks = listOf(
                    RouteDsl.typedDeepLink(ChatGraphDestinations.ForwardMessageDestination::class, forwardMessageRoutePath, MediaRouteLambdas.forwardMessageDeepLinkSetup)
                ) + noDeepLinks
                RouteDsl.addComposable(
                    graphBuilder, ChatGraphDestinations.ForwardMessageDestination::class, forwardMessageLinks,
                    MediaRouteLambdas.forwardMessageEnter, MediaRouteLambdas.forwardMessageExit, forwardMessageContent
                )

                val sharedMediaContent = HomeLambdaHolder.sharedMediaContent
                val sharedMediaRoutePath = routeBasePath(ChatGraphDestinations.SharedMediaDestination::class.java)
                val sharedMediaLinks = listOf(
                    RouteDsl.typedDeepLink(ChatGraphDestinations.SharedMediaDestination::class, sharedMediaRoutePath, MediaRouteLambdas.sharedMediaDeepLinkSetup)
                ) + noDeepLinks
                RouteDsl.addComposable(
                    graphBuilder, ChatGraphDestinations.SharedMediaDestination::class, sharedMediaLinks,
                    MediaRouteLambdas.sharedMediaEnter, MediaRouteLambdas.sharedMediaExit, sharedMediaContent
                )

                val chatSearchContent = HomeLambdaHolder.chatSearchContent
                val chatSearchRoutePath = routeBasePath(ChatGraphDestinations.ChatSearchDestination::class.java)
                val chatSearchLinks = listOf(
                    RouteDsl.typedDeepLink(ChatGraphDestinations.ChatSearchDestination::class, chatSearchRoutePath, MediaRouteLambdas.chatSearchDeepLinkSetup)
                ) + noDeepLinks
                RouteDsl.addComposable(
                    graphBuilder, ChatGraphDestinations.ChatSearchDestination::class, chatSearchLinks,
                    MediaRouteLambdas.chatSearchEnter, MediaRouteLambdas.chatSearchExit, chatSearchContent
                )

                // Archived chats is the last destination added, so any destination inserted after
                // it comes later in the graph's order.
                val archivedChatsContent = HomeLambdaHolder.archivedChatsContent
                val archivedChatsRoutePath = routeBasePath(ChatGraphDestinations.ArchivedChatsScreen::class.java)
                val archivedChatsLinks = listOf(
                    RouteDsl.typedDeepLink(ChatGraphDestinations.ArchivedChatsScreen::class, archivedChatsRoutePath, MediaRouteLambdas.archivedChatsDeepLinkSetup)
                ) + noDeepLinks
                RouteDsl.addComposable(
                    graphBuilder, ChatGraphDestinations.ArchivedChatsScreen::class, archivedChatsLinks,
                    MediaRouteLambdas.archivedChatsEnter, MediaRouteLambdas.archivedChatsExit, archivedChatsContent
                )
                // Returns Unit, because the graph is built only through the calls on graphBuilder.
                return Unit
            }
        }
    }
}

/*
 * Holds many small lambda bodies in one callable class, where the integer id picked at
 * construction decides which body runs when the object is invoked with a single argument. The
 * bodies fall into a few groups. Some update chat-join or link-device state objects. Some read
 * download-task sort keys. Others register Koin singletons, set JSON parser options, test and
 * strip a "history_" prefix, add navigation destinations to a graph, describe a video codec, or
 * build an animated content transition. The transition body creates two more instances of this
 * class (ids 27 and 28) to use as its offset functions.
 */
package view.incomingCall

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navDeepLink
import app.chat.navigation.CallsLambdaHolder
import app.chat.navigation.ChatEnterExitTransitions
import app.chat.navigation.ChatLambdaHolder
import app.chat.navigation.ChatPopTransitions
import app.chat.navigation.NavGraphLambdaHolder
import app.chat.navigation.NavLambdaHolder
import app.chat.navigation.NavSlideTransitionsAlt
import app.chat.navigation.NavTransitionLambda
import app.chat.navigation.SettingsLambdaHolder
import app.chat.navigation.SlideInFromRightTransition
import app.chat.navigation.SlideOutToLeftTransition
import app.chat.navigation.SplashLambdaHolder
import app.linkdevice.LinkDeviceState
import app.startup.KoinDefinitions
import app.common.routeBasePath
import dataModel.Contact
import kotlinx.serialization.json.JsonBuilder
import navigation.addDeepLink
import navigation.destinationDeepLink
import navigation.destinations.CallsGraphDestinations
import navigation.destinations.CameraGraphDestinations
import navigation.destinations.HomeGraphDestinations
import navigation.destinations.LoginGraphDestinations
import navigation.destinations.SettingsGraphDestinations
import navigation.destinations.SplashGraphDestinations
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.webrtc.VideoCodecInfo
import utils.mediaDownload.AttachmentStore
import utils.mediaDownload.DownloadMarker
import utils.mediaDownload.DownloadTask
import utils.mediaDownload.MediaDownloadDefinitions
import utils.mediaDownload.MediaDownloadManager
import webrtc.CallVideoCodecs

/** Shared lambda bodies; [id] selects which one [invoke] runs. */
class ComposeSurface(
    val id: Int,
) : Function1<Any?, Any?> {
    /**
     * Dispatches on id and casts the argument to the type that branch expects, so each caller must
     * pair an id with a matching argument type or get a ClassCastException. Any id not listed,
     * including negatives and anything above 28, falls through to the Contact branch at the end.
     * The return value is the branch result boxed as Any?. Branches that only perform side effects
     * (registration, builder setup) return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (id) {
        // Returns a copy of the given join state with both joining flags cleared. All other fields
        // are carried over unchanged from the input.
        0 ->
            (value as ChatJoinCallback).copy(isJoining = false, isJoined = false)
        // Ignores its argument and builds a fresh join state from fixed positional values, with
        // both boolean flags false.
        1 ->
            ChatJoinCallback(null, "", null, false, false)
        // Link-device failure branches 2 through 5 all follow the same pattern. Each stops the
        // loading indicator and sets a fixed error message, leaving the QR data and the approved
        // and expired flags as they were.
        2 ->
            (value as LinkDeviceState).copy(isLoading = false, error = "Empty pairing token")
        3 ->
            (value as LinkDeviceState).copy(isLoading = false, error = "Cannot request pairing token")
        4 ->
            (value as LinkDeviceState).copy(isLoading = false, error = "Empty anonymous token")
        5 ->
            (value as LinkDeviceState).copy(isLoading = false, error = "Cannot reach pairing service")
        // Marks the pairing attempt as expired without touching isLoading or error. A caller that
        // wants the spinner stopped must clear it separately.
        6 ->
            (value as LinkDeviceState).copy(expired = true)
        // Sets approved and leaves every other field, including any earlier error, unchanged.
        7 ->
            (value as LinkDeviceState).copy(approved = true)
        // Unlike branches 2 through 5, this error update leaves isLoading as it was. The loading
        // state after a completion failure therefore depends on what the state held before.
        8 ->
            (value as LinkDeviceState).copy(error = "Pairing completion failed")
        // Resets the link-device state for a new attempt. It turns loading on and clears the QR
        // data, approval, expiry and error together, so no result from the earlier attempt stays
        // visible while the new one loads.
        9 ->
            (value as LinkDeviceState).copy(
                isLoading = true,
                qrCodeData = null,
                approved = false,
                expired = false,
                error = null,
            )
        // Returns the numeric rank of the task's priority, for use as a sort or comparison key.
        // Branch 12 returns the same value.
        10 ->
            (value as DownloadTask).priority.rank
        // Returns the task's creation value, usable as a secondary ordering key after priority.
        // Branch 13 returns the same value.
        11 ->
            (value as DownloadTask).createdAt
        12 ->
            (value as DownloadTask).priority.rank
        13 ->
            (value as DownloadTask).createdAt
        // Registers three singletons in the given Koin module. Their definition bodies come from
        // KoinDefinitions and MediaDownloadDefinitions instances, each cast to the Definition type
        // for that binding.
        14 ->
            (value as Module).run {
                // Because these are single bindings, Koin creates each instance on first request
                // and reuses it afterwards.
                single<MediaDownloadManager>(
                    definition = KoinDefinitions(29) as Definition<MediaDownloadManager>,
                )
                single<AttachmentStore>(
                    definition = MediaDownloadDefinitions(0) as Definition<AttachmentStore>,
                )
                single<DownloadMarker>(
                    definition = MediaDownloadDefinitions(1) as Definition<DownloadMarker>,
                )
                // Returns Unit so this branch, used as a module-building block, yields no value.
                Unit
            }
        // Configures a kotlinx.serialization Json builder. It makes decoding tolerant of extra
        // keys and of non-strict syntax, so payloads with fields unknown to the model classes
        // still parse.
        15 ->
            (value as JsonBuilder).run {
                ignoreUnknownKeys = true
                isLenient = true
                Unit
            }
        // Tests whether a key carries the history prefix. For example, "history_42" gives true and
        // "draft_42" gives false.
        16 ->
            (value as String).startsWith("history_")
        // Strips the history prefix, so "history_42" becomes "42". A string without the prefix is
        // returned unchanged by removePrefix, so callers typically check with branch 16 first.
        17 ->
            (value as String).removePrefix("history_")
        // Adds the calls screens to the navigation graph. Each addDeepLink call pairs a
        // destination class with its deep links, enter and exit transitions, and composable
        // content from CallsLambdaHolder.
        18 ->
            (value as NavGraphBuilder).run {
                // The calls list destination gets no deep links and null transitions. Any
                // animation it shows must therefore come from the surrounding graph or host, not
                // from this entry.
                addDeepLink(
                    CallsGraphDestinations.CallsDestination::class,
                    deepLinks = emptyList(),
                    enterTransition = null,
                    exitTransition = null,
                    content = CallsLambdaHolder.lambda2,
                )
                // The deep link is built from the destination class and the base path derived from
                // its Java class. Adding emptyList() leaves the one-element list unchanged.
                addDeepLink(
                    CallsGraphDestinations.CallScreenDestination::class,
                    deepLinks = listOf(
                        destinationDeepLink(
                            CallsGraphDestinations.CallScreenDestination::class,
                            routeBasePath(CallsGraphDestinations.CallScreenDestination::class.java),
                            NavTransitionLambda.callScreenDeepLinkBuilder,
                        ),
                    ) + emptyList(),
                    enterTransition = NavTransitionLambda.callScreenEnter,
                    exitTransition = NavTransitionLambda.callScreenExit,
                    content = CallsLambdaHolder.lambda3,
                )
                // Registers call details with its own deep link, transitions and content,
                // following the same pattern as the call screen.
                addDeepLink(
                    CallsGraphDestinations.CallDetailDestination::class,
                    deepLinks = listOf(
                        destinationDeepLink(
                            CallsGraphDestinations.CallDetailDestination::class,
                            routeBasePath(CallsGraphDestinations.CallDetailDestination::class.java),
                            NavTransitionLambda.callDetailDeepLinkBuilder,
                        ),
                    ) + emptyList(),
                    enterTransition = NavTransitionLambda.callDetailEnter,
                    exitTransition = NavTransitionLambda.callDetailExit,
                    content = CallsLambdaHolder.lambda4,
                )
                // Registers the contact picker used before placing a call, again with a single
                // generated deep link.
                addDeepLink(
                    CallsGraphDestinations.SelectContactForCallDestination::class,
                    deepLinks = listOf(
                        destinationDeepLink(
                            CallsGraphDestinations.SelectContactForCallDestination::class,
                            routeBasePath(CallsGraphDestinations.SelectContactForCallDestination::class.java),
                            NavTransitionLambda.selectContactDeepLinkBuilder,
                        ),
                    ) + emptyList(),
                    enterTransition = NavTransitionLambda.selectContactEnter,
                    exitTransition = NavTransitionLambda.selectContactExit,
                    content = CallsLambdaHolder.lambda5,
                )
                Unit
            }
        // Adds the camera destination with the shared slide-in-from-right and slide-out-to-left
        // transitions rather than per-screen ones.
        19 ->
            (value as NavGraphBuilder).run {
                addDeepLink(
                    CameraGraphDestinations.CameraMlDestination::class,
                    deepLinks = listOf(
                        destinationDeepLink(
                            CameraGraphDestinations.CameraMlDestination::class,
                            routeBasePath(CameraGraphDestinations.CameraMlDestination::class.java),
                            NavTransitionLambda.cameraMlDeepLinkBuilder,
                        ),
                    ) + emptyList(),
                    enterTransition = SlideInFromRightTransition,
                    exitTransition = SlideOutToLeftTransition,
                    content = NavLambdaHolder.lambda1,
                )
                Unit
            }
        20 ->
            (value as NavGraphBuilder).run {
                addDeepLink(
                    HomeGraphDestinations.HomeDestination::class,
                    deepLinks = listOf(navDeepLink { uriPattern = "messenger://home?chatId={chatId}" }),
                    enterTransition = null,
                    exitTransition = null,
                    content = NavGraphLambdaHolder.lambda2,
                )
                Unit
            }
        // Adds the login, verification and link-device screens, each with a generated deep link
        // and transitions taken from ChatEnterExitTransitions.
        21 ->
            (value as NavGraphBuilder).run {
                addDeepLink(
                    LoginGraphDestinations.LoginDestination::class,
                    deepLinks = listOf(
                        destinationDeepLink(
                            LoginGraphDestinations.LoginDestination::class,
                            routeBasePath(LoginGraphDestinations.LoginDestination::class.java),
                            ChatEnterExitTransitions.loginDeepLinkBuilder,
                        ),
                    ) + emptyList(),
                    enterTransition = ChatEnterExitTransitions.loginEnter,
                    exitTransition = ChatEnterExitTransitions.loginExit,
                    content = ChatLambdaHolder.lambda1,
                )
                addDeepLink(
                    LoginGraphDestinations.VerificationDestination::class,
                    deepLinks = listOf(
                        destinationDeepLink(
                            LoginGraphDestinations.VerificationDestination::class,
                            routeBasePath(LoginGraphDestinations.VerificationDestination::class.java),
                            ChatEnterExitTransitions.verificationDeepLinkBuilder,
                        ),
                    ) + emptyList(),
                    enterTransition = ChatEnterExitTransitions.verificationEnter,
                    exitTransition = ChatEnterExitTransitions.verificationExit,
                    content = ChatLambdaHolder.lambda2,
                )
                addDeepLink(
                    LoginGraphDestinations.LinkDeviceDestination::class,
                    deepLinks = listOf(
                        destinationDeepLink(
                            LoginGraphDestinations.LinkDeviceDestination::class,
                            routeBasePath(LoginGraphDestinations.LinkDeviceDestination::class.java),
                            ChatEnterExitTransitions.linkDeviceDeepLinkBuilder,
                        ),
                    ) + emptyList(),
                    enterTransition = ChatEnterExitTransitions.linkDeviceEnter,
                    exitTransition = ChatEnterExitTransitions.linkDeviceExit,
                    content = ChatLambdaHolder.lambda3,
                )
                Unit
            }
        // Adds the settings destinations. The root settings entry has no deep links and null
        // transitions. Every other entry gets one generated deep link and its own transition pair.
        22 ->
            (value as NavGraphBuilder).run {
                addDeepLink(
                    SettingsGraphDestinations.SettingsDestination::class,
                    deepLinks = emptyList(),
                    enterTransition = null,
                    exitTransition = null,
                    content = SettingsLambdaHolder.lambda2,
                )
                // The QR code screen mixes holders, taking its enter transition from
                // ChatPopTransitions and its exit transition from NavSlideTransitionsAlt.
                addDeepLink(
                    SettingsGraphDestinations.QRCodeDestination::class,
                    deepLinks = listOf(
                        destinationDeepLink(
                            SettingsGraphDestinations.QRCodeDestination::class,
                            routeBasePath(SettingsGraphDestinations.QRCodeDestination::class.java),
                            ChatPopTransitions.qrCodeDeepLinkBuilder,
                        ),
                    ) + emptyList(),
                    enterTransition = ChatPopTransitions.qrCodeEnter,
                    exitTransition = NavSlideTransitionsAlt.qrCodeExit,
                    content = SettingsLambdaHolder.lambda3,
                )
                addDeepLink(
                    SettingsGraphDestinations.SessionsDestination::class,
                    deepLinks = listOf(
                        destinationDeepLink(
                            SettingsGraphDestinations.SessionsDestination::class,
                            routeBasePath(SettingsGraphDestinations.SessionsDestination::class.java),
                            NavSlideTransitionsAlt.sessionsDeepLinkBuilder,
                        ),
                    ) + emptyList(),
                    enterTransition = NavSlideTransitionsAlt.sessionsEnter,
                    exitTransition = NavSlideTransitionsAlt.sessionsExit,
                    content = SettingsLambdaHolder.lambda4,
                )
                addDeepLink(
                    SettingsGraphDestinations.SessionDetailsDestination::class,
                    deepLinks = listOf(
                        destinationDeepLink(
                            SettingsGraphDestinations.SessionDetailsDestination::class,
                            routeBasePath(SettingsGraphDestinations.SessionDetailsDestination::class.java),
                            NavSlideTransitionsAlt.sessionDetailsDeepLinkBuilder,
                        ),
                    ) + emptyList(),
                    enterTransition = NavSlideTransitionsAlt.sessionDetailsEnter,
                    exitTransition = NavSlideTransitionsAlt.sessionDetailsExit,
                    content = SettingsLambdaHolder.lambda5,
                )
                // The user profile screen also mixes holders: enter comes from
                // ChatEnterExitTransitions and exit from ChatPopTransitions.
                addDeepLink(
                    SettingsGraphDestinations.UserProfileDestination::class,
                    deepLinks = listOf(
                        destinationDeepLink(
                            SettingsGraphDestinations.UserProfileDestination::class,
                            routeBasePath(SettingsGraphDestinations.UserProfileDestination::class.java),
                            ChatEnterExitTransitions.userProfileDeepLinkBuilder,
                        ),
                    ) + emptyList(),
                    enterTransition = ChatEnterExitTransitions.userProfileEnter,
                    exitTransition = ChatPopTransitions.userProfileExit,
                    content = SettingsLambdaHolder.lambda6,
                )
                addDeepLink(
                    SettingsGraphDestinations.PrivacyPageDestination::class,
                    deepLinks = listOf(
                        destinationDeepLink(
                            SettingsGraphDestinations.PrivacyPageDestination::class,
                            routeBasePath(SettingsGraphDestinations.PrivacyPageDestination::class.java),
                            ChatPopTransitions.privacyPageDeepLinkBuilder,
                        ),
                    ) + emptyList(),
                    enterTransition = ChatPopTransitions.privacyPageEnter,
                    exitTransition = ChatPopTransitions.privacyPageExit,
                    content = SettingsLambdaHolder.lambda7,
                )
                addDeepLink(
                    SettingsGraphDestinations.PersonalizePageDestination::class,
                    deepLinks = listOf(
                        destinationDeepLink(
                            SettingsGraphDestinations.PersonalizePageDestination::class,
                            routeBasePath(SettingsGraphDestinations.PersonalizePageDestination::class.java),
                            ChatPopTransitions.personalizePageDeepLinkBuilder,
                        ),
                    ) + emptyList(),
                    enterTransition = ChatPopTransitions.personalizePageEnter,
                    exitTransition = ChatPopTransitions.personalizePageExit,
                    content = SettingsLambdaHolder.lambda8,
                )
                addDeepLink(
                    SettingsGraphDestinations.NotificationPageDestination::class,
                    deepLinks = listOf(
                        destinationDeepLink(
                            SettingsGraphDestinations.NotificationPageDestination::class,
                            routeBasePath(SettingsGraphDestinations.NotificationPageDestination::class.java),
                            ChatPopTransitions.notificationPageDeepLinkBuilder,
                        ),
                    ) + emptyList(),
                    enterTransition = ChatPopTransitions.notificationPageEnter,
                    exitTransition = ChatPopTransitions.notificationPageExit,
                    content = SettingsLambdaHolder.lambda9,
                )
                addDeepLink(
                    SettingsGraphDestinations.StorageManagementPageDestination::class,
                    deepLinks = listOf(
                        destinationDeepLink(
                            SettingsGraphDestinations.StorageManagementPageDestination::class,
                            routeBasePath(SettingsGraphDestinations.StorageManagementPageDestination::class.java),
                            ChatPopTransitions.storageManagementDeepLinkBuilder,
                        ),
                    ) + emptyList(),
                    enterTransition = ChatPopTransitions.storageManagementEnter,
                    exitTransition = ChatPopTransitions.storageManagementExit,
                    content = SettingsLambdaHolder.lambda10,
                )
                addDeepLink(
                    SettingsGraphDestinations.AppUpdateDestination::class,
                    deepLinks = listOf(
                        destinationDeepLink(
                            SettingsGraphDestinations.AppUpdateDestination::class,
                            routeBasePath(SettingsGraphDestinations.AppUpdateDestination::class.java),
                            ChatPopTransitions.appUpdateDeepLinkBuilder,
                        ),
                    ) + emptyList(),
                    enterTransition = ChatPopTransitions.appUpdateEnter,
                    exitTransition = ChatPopTransitions.appUpdateExit,
                    content = SettingsLambdaHolder.lambda11,
                )
                Unit
            }
        // Adds the welcome and privacy-policy screens of the startup flow, both using transitions
        // from NavSlideTransitionsAlt.
        23 ->
            (value as NavGraphBuilder).run {
                addDeepLink(
                    SplashGraphDestinations.WelcomeDestination::class,
                    deepLinks = listOf(
                        destinationDeepLink(
                            SplashGraphDestinations.WelcomeDestination::class,
                            routeBasePath(SplashGraphDestinations.WelcomeDestination::class.java),
                            NavSlideTransitionsAlt.welcomeDeepLinkBuilder,
                        ),
                    ) + emptyList(),
                    enterTransition = NavSlideTransitionsAlt.welcomeEnter,
                    exitTransition = NavSlideTransitionsAlt.welcomeExit,
                    content = SplashLambdaHolder.lambda1,
                )
                addDeepLink(
                    SplashGraphDestinations.PrivacyPolicyDestination::class,
                    deepLinks = listOf(
                        destinationDeepLink(
                            SplashGraphDestinations.PrivacyPolicyDestination::class,
                            routeBasePath(SplashGraphDestinations.PrivacyPolicyDestination::class.java),
                            NavSlideTransitionsAlt.privacyPolicyDeepLinkBuilder,
                        ),
                    ) + emptyList(),
                    enterTransition = NavSlideTransitionsAlt.privacyPolicyEnter,
                    exitTransition = NavSlideTransitionsAlt.privacyPolicyExit,
                    content = SplashLambdaHolder.lambda2,
                )
                Unit
            }
        // Delegates to CallVideoCodecs to turn the codec info into its description. The result
        // type is whatever describeCodec returns.
        24 ->
            CallVideoCodecs.describeCodec(value as VideoCodecInfo)
        // Ignores the argument and returns Unit, serving as a no-op callback.
        25 ->
            Unit
        // Builds the content transform for an AnimatedContent change inside the given transition
        // scope. The incoming content fades in and slides down into place over 220 ms. At the same
        // time, the outgoing content fades out and slides upward over 180 ms.
        26 ->
            with(value as AnimatedContentTransitionScope<*>) {
                (fadeIn(tween(220)) + slideInVertically(tween(220), ComposeSurface(27) as (Int) -> Int)) togetherWith
                    (fadeOut(tween(180)) + slideOutVertically(tween(180), ComposeSurface(28) as (Int) -> Int)) using
                    // Setting clip to false lets both contents draw outside the container bounds
                    // while the container's size animates.
                    SizeTransform(clip = false)
            }
        // Computes the slide offset from the content height for both the entry and exit slides.
        // Kotlin negates first, then divides with truncation toward zero. So a height of 300 gives
        // -100, and 100 gives -33. The negative sign places the entering content above its final
        // position and moves the exiting content upward.
        27 ->
            -(value as Int) / 3
        // Uses the same formula as branch 27. It is kept as a separate instance because it serves
        // as the exit offset function.
        28 ->
            -(value as Int) / 3
        else ->
            (value as Contact).effectiveDisplayName.orEmpty()
    }
}

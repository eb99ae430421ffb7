/*
 * Implements one Function1 whose integer variant selects one of many unrelated behaviours.
 * Variants 0, 5, 6 and 11 register composable destinations for the login, settings, splash and
 * story graphs, each with a deep link and four transitions. Variants 5 and 11 build new instances
 * with variants 1–4 and 7–10 as those transitions, and these delegate to enterTransition and
 * exitTransition. Variant 12 registers three Koin singletons, 17 builds a content transform that
 * uses variants 19 and 20 as offset functions, and 21 onward map a Contact or ChatComposeState to a
 * new value. Each variant casts its argument to the type it needs, so callers must pair each
 * variant with the right argument type.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder

import chat2.ChatEvent
import view.newChat.ChatComposeState
import app.common.createDeepLink
import app.di.KoinDefinitions
import app.model.ActionEvent
import app.support2.addComposableRoute
import app.base.ScreenComposables
import app.base.transparentStatusBarContent as screenContent
import app.base.transparentStatusBarContent as startScreenContent
import monitor.Analytics
import app.navigation.enterTransition
import app.navigation.exitTransition

import dataModel.Contact

import navigation.destinations.LoginGraphDestinations
import navigation.destinations.SettingsGraphDestinations
import navigation.destinations.SplashGraphDestinations
import navigation.destinations.StoryGraphDestinations

import org.koin.core.definition.Definition
import org.koin.core.module.Module

import repository.ActiveCallProcessGuard
import repository.PushTokenProvider

/**
 * Shared single-argument callback; [variant] selects which navigation graph, transition,
 * dependency definition or state update it performs.
 */
class NavGraphLambdas2(@JvmField val variant: Int) : (Any?) -> Any? {
    /**
     * The suppression covers the unchecked generic casts below
     * (AnimatedContentTransitionScope<Any?>, Definition<T>, (Int) -> Int); type arguments are
     * erased at runtime, so a wrong type parameter is not caught at the cast itself.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(arg: Any?): Any? {
        // Result holder used only by variant 14; it starts true and is cleared when the argument
        // is non-null.
        var isNull = true
        // Shared base list for deep links. Routes with no deep link pass it directly, while the
        // others add one entry with +, which yields a new one-element list and leaves this one
        // empty.
        val emptyList = emptyList<NavDeepLink>()
        // Returned by every variant that only registers something or only checks a cast, so the
        // function always has a value to hand back.
        val unit = Unit

        // The when has no range guard: any variant above 28, and any negative one, reaches the
        // else branch and is treated as a ChatComposeState update.
        return when (variant) {
            // Login graph. Each addComposableRoute call ties one destination class to its deep
            // link, four transitions and its screen content, and the routes are added in order to
            // the same builder.
            0 -> {
                val navGraphBuilder = arg as NavGraphBuilder
                // Login is built with startScreenContent rather than screenContent and passes null
                // for exit and pop-enter, so those two transitions are left to whatever
                // addComposableRoute does with null.
                navGraphBuilder.addComposableRoute(
                    route = LoginGraphDestinations.LoginDestination::class,
                    deepLinks = emptyList + listOf(
                        createDeepLink(
                            LoginGraphDestinations.LoginDestination::class,
                            LoginGraphDestinations.LoginDestination::class,
                            IndexedTransition.variant2
                        )
                    ),
                    enterTransition = enterOf(IndexedTransition.variant6),
                    exitTransition = null,
                    popEnterTransition = null,
                    popExitTransition = exitOf(IndexedTransition.variant8),
                    content = startScreenContent(ScreenComposables.loginContent)
                )
                // For each deep link, createDeepLink receives the destination class twice: first as
                // the route, then as the class whose name is the link's base path. The third
                // argument is the per-route (empty) deep-link block from IndexedTransition.
                navGraphBuilder.addComposableRoute(
                    route = LoginGraphDestinations.VerificationDestination::class,
                    deepLinks = emptyList + listOf(
                        createDeepLink(
                            LoginGraphDestinations.VerificationDestination::class,
                            LoginGraphDestinations.VerificationDestination::class,
                            IndexedTransition.variant3
                        )
                    ),
                    enterTransition = NavSlideInLeftTransition1,
                    exitTransition = NavSlideOutLeftTransition2,
                    popEnterTransition = NavEnterTransition3,
                    popExitTransition = NavExitTransition6,
                    content = screenContent(ScreenComposables.verificationContent)
                )
                // Link device follows the Verification pattern, with its own set of four
                // transition objects and a deep link built the same way.
                navGraphBuilder.addComposableRoute(
                    route = LoginGraphDestinations.LinkDeviceDestination::class,
                    deepLinks = emptyList + listOf(
                        createDeepLink(
                            LoginGraphDestinations.LinkDeviceDestination::class,
                            LoginGraphDestinations.LinkDeviceDestination::class,
                            IndexedTransition.variant4
                        )
                    ),
                    enterTransition = NavSlideInLeftTransition5,
                    exitTransition = NavSlideOutLeftTransition5,
                    popEnterTransition = NavEnterTransition6,
                    popExitTransition = NavExitTransition1,
                    content = screenContent(ScreenComposables.linkDeviceContent)
                )
                // Registration happens by side effect on the builder, so the branch returns Unit.
                unit
            }
            // Variants 1 to 4 are passed as the transition lambdas for the settings root in
            // variant 5. Each one forwards the scope it receives to the shared enterTransition or
            // exitTransition helper, so push and pop use the same animations.
            1 -> (arg as AnimatedContentTransitionScope<NavBackStackEntry>).enterTransition()
            2 -> (arg as AnimatedContentTransitionScope<NavBackStackEntry>).exitTransition()
            3 -> (arg as AnimatedContentTransitionScope<NavBackStackEntry>).enterTransition()
            4 -> (arg as AnimatedContentTransitionScope<NavBackStackEntry>).exitTransition()
            // Settings graph: nine routes added to one builder.
            5 -> {
                val navGraphBuilder = arg as NavGraphBuilder

                // The settings root is the only route in this graph registered with the bare
                // emptyList, so it has no deep link. Its transitions are new instances of this
                // class rather than shared singletons.
                navGraphBuilder.addComposableRoute(
                    route = SettingsGraphDestinations.SettingsDestination::class,
                    deepLinks = emptyList,
                    enterTransition = enterOf(NavGraphLambdas2(1)),
                    exitTransition = exitOf(NavGraphLambdas2(2)),
                    popEnterTransition = enterOf(NavGraphLambdas2(3)),
                    popExitTransition = exitOf(NavGraphLambdas2(4)),
                    content = ScreenComposables.settingsContent
                )

                // Each of the following routes uses the same pattern of one deep link, four
                // distinct transition objects and screenContent. Only the destination, the
                // IndexedTransition deep-link value and the transitions change.
                navGraphBuilder.addComposableRoute(
                    route = SettingsGraphDestinations.QRCodeDestination::class,
                    deepLinks = emptyList + listOf(
                        createDeepLink(
                            SettingsGraphDestinations.QRCodeDestination::class,
                            SettingsGraphDestinations.QRCodeDestination::class,
                            IndexedTransition.variant9
                        )
                    ),
                    enterTransition = enterOf(SlideInLeftEnterAlt4),
                    exitTransition = PopSlideOutTransition,
                    popEnterTransition = enterOf(ScreenEnterTransitionAltTwo.instance),
                    popExitTransition = exitOf(ScreenExitTransitionAltThree.instance),
                    content = screenContent(ScreenComposables.qrCodeContent)
                )

                navGraphBuilder.addComposableRoute(
                    route = SettingsGraphDestinations.SessionsDestination::class,
                    deepLinks = emptyList + listOf(
                        createDeepLink(
                            SettingsGraphDestinations.SessionsDestination::class,
                            SettingsGraphDestinations.SessionsDestination::class,
                            IndexedTransition.variant10
                        )
                    ),
                    enterTransition = enterOf(SlideInLeftTransitionAltTwo.instance),
                    exitTransition = exitOf(SlideOutLeftTransitionAltTwo.instance),
                    popEnterTransition = enterOf(ScreenEnterTransitionAltFive.instance),
                    popExitTransition = NavExitTransition4,
                    content = screenContent(ScreenComposables.sessionsContent)
                )

                navGraphBuilder.addComposableRoute(
                    route = SettingsGraphDestinations.SessionDetailsDestination::class,
                    deepLinks = emptyList + listOf(
                        createDeepLink(
                            SettingsGraphDestinations.SessionDetailsDestination::class,
                            SettingsGraphDestinations.SessionDetailsDestination::class,
                            IndexedTransition.variant11
                        )
                    ),
                    enterTransition = NavSlideInLeftTransition2,
                    exitTransition = NavSlideOutLeftTransition7,
                    popEnterTransition = NavEnterTransition4,
                    popExitTransition = NavExitTransition1,
                    content = screenContent(ScreenComposables.sessionDetailsContent)
                )

                navGraphBuilder.addComposableRoute(
                    route = SettingsGraphDestinations.UserProfileDestination::class,
                    deepLinks = emptyList + listOf(
                        createDeepLink(
                            SettingsGraphDestinations.UserProfileDestination::class,
                            SettingsGraphDestinations.UserProfileDestination::class,
                            IndexedTransition.variant16
                        )
                    ),
                    enterTransition = NavSlideInLeftTransition2,
                    exitTransition = NavSlideOutLeftTransition3,
                    popEnterTransition = NavEnterTransition4,
                    popExitTransition = NavExitTransition4,
                    content = screenContent(ScreenComposables.userProfileContent)
                )

                navGraphBuilder.addComposableRoute(
                    route = SettingsGraphDestinations.PrivacyPageDestination::class,
                    deepLinks = emptyList + listOf(
                        createDeepLink(
                            SettingsGraphDestinations.PrivacyPageDestination::class,
                            SettingsGraphDestinations.PrivacyPageDestination::class,
                            IndexedTransition.variant17
                        )
                    ),
                    enterTransition = NavSlideInLeftTransition7,
                    exitTransition = NavSlideOutLeftTransition8,
                    popEnterTransition = NavEnterTransition8,
                    popExitTransition = exitOf(ReducedMotionExit),
                    content = screenContent(ScreenComposables.privacyPageContent)
                )

                navGraphBuilder.addComposableRoute(
                    route = SettingsGraphDestinations.PersonalizePageDestination::class,
                    deepLinks = emptyList + listOf(
                        createDeepLink(
                            SettingsGraphDestinations.PersonalizePageDestination::class,
                            SettingsGraphDestinations.PersonalizePageDestination::class,
                            IndexedTransition.variant18
                        )
                    ),
                    enterTransition = enterOf(SlideInLeftEnterAlt),
                    exitTransition = exitOf(SlideOutLeftExitAlt2),
                    popEnterTransition = enterOf(ReducedMotionEnterAlt2),
                    popExitTransition = exitOf(ReducedMotionExitAlt3),
                    content = screenContent(ScreenComposables.personalizePageContent)
                )

                navGraphBuilder.addComposableRoute(
                    route = SettingsGraphDestinations.NotificationPageDestination::class,
                    deepLinks = emptyList + listOf(
                        createDeepLink(
                            SettingsGraphDestinations.NotificationPageDestination::class,
                            SettingsGraphDestinations.NotificationPageDestination::class,
                            IndexedTransition.variant19
                        )
                    ),
                    enterTransition = SlideInFromRightEnter,
                    exitTransition = SlideOutToLeftExitLong,
                    popEnterTransition = EnterTransitionFallback,
                    popExitTransition = ExitTransitionFactory,
                    content = screenContent(ScreenComposables.notificationPageContent)
                )

                navGraphBuilder.addComposableRoute(
                    route = SettingsGraphDestinations.StorageManagementPageDestination::class,
                    deepLinks = emptyList + listOf(
                        createDeepLink(
                            SettingsGraphDestinations.StorageManagementPageDestination::class,
                            SettingsGraphDestinations.StorageManagementPageDestination::class,
                            IndexedTransition.variant20
                        )
                    ),
                    enterTransition = SlideInTransitionFactory,
                    exitTransition = SlideOutLeftTransition3,
                    popEnterTransition = ChatEnterTransition,
                    popExitTransition = ChatExitTransition,
                    content = screenContent(ScreenComposables.storageManagementPageContent)
                )

                navGraphBuilder.addComposableRoute(
                    route = SettingsGraphDestinations.AppUpdateDestination::class,
                    deepLinks = emptyList + listOf(
                        createDeepLink(
                            SettingsGraphDestinations.AppUpdateDestination::class,
                            SettingsGraphDestinations.AppUpdateDestination::class,
                            IndexedTransition.variant21
                        )
                    ),
                    enterTransition = ChatSlideInTransitionAlt,
                    exitTransition = ChatSlideOutTransitionAlt,
                    popEnterTransition = ChatEnterTransitionB,
                    popExitTransition = exitOf(ScreenExitTransitionOrNone.instance),
                    content = screenContent(ScreenComposables.appUpdateContent)
                )

                unit
            }
            // Splash graph: Welcome as a start screen, then PrivacyPolicy as an ordinary screen.
            6 -> {
                val navGraphBuilder = arg as NavGraphBuilder

                // Welcome mirrors Login: startScreenContent, null exit and pop-enter transitions,
                // and a slide-and-fade object for pop exit.
                navGraphBuilder.addComposableRoute(
                    route = SplashGraphDestinations.WelcomeDestination::class,
                    deepLinks = emptyList + listOf(
                        createDeepLink(
                            SplashGraphDestinations.WelcomeDestination::class,
                            SplashGraphDestinations.WelcomeDestination::class,
                            IndexedTransition.variant22
                        )
                    ),
                    enterTransition = enterOf(IndexedTransition.variant13),
                    exitTransition = null,
                    popEnterTransition = null,
                    popExitTransition = exitOf(IndexedTransition.variant15),
                    content = startScreenContent(ScreenComposables.welcomeContent)
                )

                // PrivacyPolicy is an ordinary screen with all four transitions set and content
                // wrapped by screenContent.
                navGraphBuilder.addComposableRoute(
                    route = SplashGraphDestinations.PrivacyPolicyDestination::class,
                    deepLinks = emptyList + listOf(
                        createDeepLink(
                            SplashGraphDestinations.PrivacyPolicyDestination::class,
                            SplashGraphDestinations.PrivacyPolicyDestination::class,
                            IndexedTransition.variant23
                        )
                    ),
                    enterTransition = enterOf(SlideInLeftTransitionAltFour.instance),
                    exitTransition = NavSlideOutLeftTransition3,
                    popEnterTransition = NavEnterTransition8,
                    popExitTransition = ExitTransitionFactory,
                    content = screenContent(ScreenComposables.privacyPolicyContent)
                )

                unit
            }
            // Variants 7 to 10 mirror 1 to 4 for the story route in variant 11. They are separate
            // numbers but run the same helpers.
            7 -> (arg as AnimatedContentTransitionScope<NavBackStackEntry>).enterTransition()
            8 -> (arg as AnimatedContentTransitionScope<NavBackStackEntry>).exitTransition()
            9 -> (arg as AnimatedContentTransitionScope<NavBackStackEntry>).enterTransition()
            10 -> (arg as AnimatedContentTransitionScope<NavBackStackEntry>).exitTransition()
            // The story graph has a single route with no deep link. Its content is passed as it
            // is, not wrapped by screenContent or startScreenContent.
            11 -> {
                (arg as NavGraphBuilder).addComposableRoute(
                    route = StoryGraphDestinations.StoryDestination::class,
                    deepLinks = emptyList,
                    enterTransition = enterOf(NavGraphLambdas2(7)),
                    exitTransition = exitOf(NavGraphLambdas2(8)),
                    popEnterTransition = enterOf(NavGraphLambdas2(9)),
                    popExitTransition = exitOf(NavGraphLambdas2(10)),
                    content = ScreenComposables.storyContent
                )
                unit
            }
            // Koin registration, where arg must be the Module being built. Each single declares one
            // instance of the given type per Koin container, produced by a KoinDefinitions
            // instance whose variant (21, 22 or 23) selects the factory.
            12 -> {
                val module = arg as Module
                // The cast to Definition<T> is unchecked, so the type the definition produces is
                // not verified at registration.
                module.single<ActiveCallProcessGuard>(
                    definition = KoinDefinitions(21) as Definition<ActiveCallProcessGuard>
                )
                module.single<Analytics>(
                    definition = KoinDefinitions(22) as Definition<Analytics>
                )
                module.single<PushTokenProvider>(
                    definition = KoinDefinitions(23) as Definition<PushTokenProvider>
                )

                unit
            }
            // Variants 13 and 16 only assert the argument type. A matching ActionEvent (or
            // ChatEvent for 16) returns Unit, while null or any other type throws.
            13 -> {
                arg as ActionEvent
                unit
            }
            // Returns true only for null input and false for anything else. For example,
            // invoke(null) gives true and invoke(0) gives false.
            14 -> {
                if (arg != null) isNull = false
                isNull
            }
            // Identity: returns the argument unchanged, including null.
            15 -> arg
            16 -> {
                arg as ChatEvent
                unit
            }
            // Transform for AnimatedContent. Incoming content fades in from alpha 0 while sliding
            // down from a third of its height above, over 220 ms. Outgoing content fades to 0 and
            // slides up by a third over 180 ms, so the exit finishes 40 ms before the enter.
            17 -> {
                val animatedContentTransitionScope = arg as AnimatedContentTransitionScope<Any?>

                // The additive + binds tighter than the infix togetherWith, so this reads as
                // (fadeIn + slideIn) togetherWith (fadeOut + slideOut). The using call then
                // attaches SizeTransform(clip = false), so content is not clipped to the animating
                // size bounds.
                with(animatedContentTransitionScope) {
                    (fadeIn(
                        animationSpec = tween(durationMillis = 220),
                        initialAlpha = 0.0f
                    ) + slideInVertically(
                        animationSpec = tween(durationMillis = 220),
                        initialOffsetY = NavGraphLambdas2(19) as (Int) -> Int
                    ) togetherWith fadeOut(
                        animationSpec = tween(durationMillis = 180),
                        targetAlpha = 0.0f
                    ) + slideOutVertically(
                        animationSpec = tween(durationMillis = 180),
                        targetOffsetY = NavGraphLambdas2(20) as (Int) -> Int
                    )).using(
                        sizeTransform = SizeTransform(clip = false)
                    )
                }
            }
            // arg may be null. The nullable Int and the fixed prefix both go to prefixedKey, which
            // builds the key.
            18 -> "presence_shimmer_" + (arg as Int?)
            // Offset functions for variant 17: given the full height, they return minus a third
            // using integer division, which truncates toward zero. A 300 px height gives -100, 100
            // px gives -33, and 2 px gives 0, so very small content does not slide. Both variants
            // compute the same value, one for enter and one for exit.
            19 -> -(arg as Int) / 3
            20 -> -(arg as Int) / 3
            // Falls back to an empty string when the contact has no effective display name, so the
            // caller always gets a non-null String.
            21 -> {
                (arg as Contact).effectiveDisplayName ?: ""
            }
            // Resets the compose area: drops the message being edited, leaves reply mode, clears
            // the text, stops recording, and closes the sticker selector and the sheet. copy
            // leaves every other field of the state as it was.
            22 -> {
                (arg as ChatComposeState).copy(
                    editMessage = null,
                    isReplyMode = false,
                    messageText = "",
                    isRecording = false,
                    isStickerSelectorEnable = false,
                    isSheetOpen = false
                )
            }
            // Variants 23, 24 and 25 compute the same result: only isBottomSheetOpen becomes
            // false. Calling one on a state whose sheet is already closed returns an equal copy.
            23 -> {
                (arg as ChatComposeState).copy(
                    isBottomSheetOpen = false
                )
            }
            24 -> {
                (arg as ChatComposeState).copy(
                    isBottomSheetOpen = false
                )
            }
            25 -> {
                (arg as ChatComposeState).copy(
                    isBottomSheetOpen = false
                )
            }
            // Moves from the report reasons dialog to the report sheet: the selected reason is
            // cleared, the dialog hidden and the sheet requested, all in one returned copy.
            26 -> {
                (arg as ChatComposeState).copy(
                    selectedReportReasonsDialogReason = null,
                    isReportBottomSheetRequested = true,
                    isReportReasonsDialogVisible = false
                )
            }
            // Requests the block-duration sheet while leaving the block-user sheet flag and the
            // selected duration as they are.
            27 -> {
                (arg as ChatComposeState).copy(
                    isBlockUserDurationSheetRequested = true
                )
            }
            // Closes both block sheets and clears the chosen duration. The else branch that
            // follows serves every other variant, including 29 and above, and empties
            // animatizedMsgList by replacing it with an empty set.
            28 -> {
                (arg as ChatComposeState).copy(
                    selectedBlockDuration = null,
                    isBlockUserSheetRequested = false,
                    isBlockUserDurationSheetRequested = false
                )
            }
            else -> (arg as ChatComposeState).copy(
                animatizedMsgList = emptySet<Any?>()
            )
        }
    }
}

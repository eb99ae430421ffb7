/*
 * Maps an integer case to one of many single-argument functions: reducers that return updated
 * copies of LockedChatsState or MessageInfo, two DatedEntry label formatters, a Throwable cause
 * lookup, NavOptionsBuilder and transition callbacks, and three navigation-graph builders. Each
 * instance holds only its caseIndex, so it keeps no state between calls and every result depends
 * solely on the argument. The calls graph (case 21) and the home graph (default branch) create
 * further instances, 17 to 20 and 25 to 28, and pass them as enter, exit, pop-enter and pop-exit
 * transitions, so those indices must stay paired with the transition cases. The caller must pass
 * the argument type that the chosen case casts to.
 */
package view.lockedChats

import app.navigation.transitions.enterOf
import app.navigation.transitions.exitOf

import app.time.PersianFormat
import app.time.DateUtils
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import view.component.SwipeBackCapturable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navDeepLink
import app.base.transparentStatusBarContent
import app.common.createDeepLink
import app.navigation.enterTransition
import app.navigation.exitTransition
import app.navigation.transitions.NavSlideInLeftTransition1 as CallDetailEnterTransition
import app.navigation.transitions.NavSlideOutLeftTransition2 as CallDetailExitTransition
import app.navigation.transitions.NavEnterTransition3 as CallDetailPopEnterTransition
import app.navigation.transitions.NavExitTransition6 as CallDetailPopExitTransition
import app.navigation.transitions.CallsNavSingletons
import app.navigation.transitions.NavSlideInLeftTransition6 as CameraMlEnterTransition
import app.navigation.transitions.NavSlideOutLeftTransition7 as CameraMlExitTransition
import app.navigation.transitions.NavEnterTransition7 as CameraMlPopEnterTransition
import app.navigation.transitions.NavExitTransition5 as CameraMlPopExitTransition
import app.navigation.transitions.CameraNavSingletons
import app.navigation.transitions.HomeNavSingletons
import app.navigation.transitions.IndexedTransition
import app.navigation.transitions.NavEnterTransition8 as ReducedMotionEnterTransition
import app.navigation.transitions.NavEnterTransition5 as ReducedMotionEnterTransitionD
import app.navigation.transitions.NavExitTransition4 as ReducedMotionExitTransitionB
import app.navigation.transitions.ScreenExitTransitionAltFour
import app.navigation.transitions.NavSlideInLeftTransition5 as SelectContactEnterTransition
import app.navigation.transitions.NavSlideOutLeftTransition5 as SelectContactExitTransition
import app.navigation.transitions.NavEnterTransition6 as SelectContactPopEnterTransition
import app.navigation.transitions.NavExitTransition7 as SelectContactPopExitTransition
import app.navigation.transitions.SlideInLeftTransitionAltThree
import app.navigation.transitions.NavSlideInLeftTransition7 as SlideInLeftTransitionB
import app.navigation.transitions.NavSlideOutLeftTransition8 as SlideOutLeftTransition2
import app.navigation.transitions.NavSlideOutLeftTransition6 as SlideOutLeftTransitionD
import app.support2.addComposableRoute
import navigation.destinations.CallsGraphDestinations
import navigation.destinations.CameraGraphDestinations
import navigation.destinations.HomeGraphDestinations
import app.time.Dated as DatedEntry
import ui.messageinfo.MessageInfo


/**
 * Single-argument lambdas for state updates, date labels and navigation graph setup,
 * selected by [caseIndex].
 */
class NavGraphLambda(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Every branch casts arg with a plain `as`, so a null or mismatched argument throws instead of
     * returning; the result is a new copy, a String, a transition, a Throwable or null, or Unit
     * for the builder cases.
     */
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            // Leaves selection mode and drops every selected id, so {a, b} becomes an empty set,
            // while all other fields keep their values.
            0 -> {
                val current = arg as LockedChatsState
                return current.copy(
                    isSelectionMode = false,
                    selectedChatIds = emptySet()
                )
            }
            // Opens the PIN dialog from a clean slate: biometric checking stops, earlier input and
            // error are cleared, and the remove dialog, menu and back signal are closed so only
            // the PIN prompt shows.
            1 -> {
                val current = arg as LockedChatsState
                return current.copy(
                    showPinDialog = true,
                    isBiometricChecking = false,
                    showPinError = false,
                    pinInput = "",
                    showRemoveDialog = false,
                    showMenu = false,
                    navigateBack = false
                )
            }
            // Marks a PIN check as running; no other field changes, pinInput included.
            2 -> {
                return (arg as LockedChatsState).copy(
                    isProcessingPin = true
                )
            }
            // Rejected-PIN state: shows the error, empties the input for another try, and closes
            // the secret-code unlock, remove dialog and menu.
            3 -> {
                return (arg as LockedChatsState).copy(
                    showPinError = true,
                    pinInput = "",
                    showSecretCodeUnlockSheet = false,
                    showRemoveDialog = false,
                    showMenu = false,
                    navigateBack = false
                )
            }
            // Clears the error and raises navigateBack; case 5 lowers it again.
            4 -> {
                return (arg as LockedChatsState).copy(
                    showPinError = false,
                    navigateBack = true
                )
            }
            // Lowers only navigateBack, turning off the signal that case 4 raises without touching
            // any other field.
            5 -> {
                return (arg as LockedChatsState).copy(
                    navigateBack = false
                )
            }
            // Flips from the current value, so two calls in a row restore the original visibility.
            6 -> {
                val current = arg as LockedChatsState
                return current.copy(
                    showSecretCodeUnlockSheet = !current.showSecretCodeUnlockSheet
                )
            }
            // Hides only the unlock-success indicator.
            7 -> {
                return (arg as LockedChatsState).copy(
                    showUnlockSuccess = false
                )
            }
            // Returns to the starting lock state: selection cleared, PIN dialog and menu closed,
            // error and processing flags off, and biometric checking on, the reverse of what case
            // 1 sets.
            8 -> {
                return (arg as LockedChatsState).copy(
                    isSelectionMode = false,
                    selectedChatIds = emptySet(),
                    showPinDialog = false,
                    isBiometricChecking = true,
                    isProcessingPin = false,
                    showPinError = false,
                    showMenu = false,
                    navigateBack = false
                )
            }
            9 -> {
                // Month is treated as 1-based: month 3, day 7, time "09:15" gives monthNames[2]
                // followed by " 7 09:15"; a month of 0 or past the array size throws an index
                // error.
                val dated = arg as DatedEntry
                return "${PersianFormat.MONTH_NAMES[dated.month - 1]} ${dated.day} ${dated.time}"
            }
            // Day, month and year each pass through DateUtils.twoDigits; year % 100 keeps only the
            // last two digits, so 2024 gives 24 and 2005 gives 5 before that call, and dated.time
            // is added after the closing mark and its trailing space.
            10 -> {
                val dated = arg as DatedEntry
                // The numeric date is wrapped in left-to-right isolate marks.
                return StringBuilder("\u2066")
                    .append("${DateUtils.twoDigits(dated.day)}/${DateUtils.twoDigits(dated.month)}/${DateUtils.twoDigits(dated.year % 100)}")
                    .append("\u2069 ")
                    .append(dated.time).toString()
            }
            // Starts a load: loading on, any earlier error cleared.
            11 -> {
                return (arg as MessageInfo).copy(isLoading = true, hasError = false)
            }
            // Cases 12 to 14 return the identical failed state, loading off and error on.
            12 -> {
                return (arg as MessageInfo).copy(isLoading = false, hasError = true)
            }
            13 -> {
                return (arg as MessageInfo).copy(isLoading = false, hasError = true)
            }
            14 -> {
                return (arg as MessageInfo).copy(isLoading = false, hasError = true)
            }
            // Ignores its argument and returns Unit.
            15 -> {
                return Unit
            }
            // Returns the wrapped cause, which is null when the throwable has none.
            16 -> {
                return (arg as Throwable).cause
            }
            // Cases 17 and 19 both return enterTransition and cases 18 and 20 both return
            // exitTransition; the calls graph passes them as enter, exit, pop-enter and pop-exit,
            // so pushing and popping the calls list animate alike.
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val transitionScope = arg as AnimatedContentTransitionScope<NavBackStackEntry>
                return transitionScope.enterTransition()
            }
            18 -> {
                @Suppress("UNCHECKED_CAST")
                val transitionScope = arg as AnimatedContentTransitionScope<NavBackStackEntry>
                return transitionScope.exitTransition()
            }
            19 -> {
                @Suppress("UNCHECKED_CAST")
                val transitionScope = arg as AnimatedContentTransitionScope<NavBackStackEntry>
                return transitionScope.enterTransition()
            }
            20 -> {
                @Suppress("UNCHECKED_CAST")
                val transitionScope = arg as AnimatedContentTransitionScope<NavBackStackEntry>
                return transitionScope.exitTransition()
            }
            // Registers the calls graph in order: the calls list with no deep links and this
            // class's cases 17 to 20, then the call screen, call detail and contact picker routes,
            // each with one deep link built from its destination class.
            21 -> {
                val builder = arg as NavGraphBuilder
                val enter = NavGraphLambda(17)
                val exit = NavGraphLambda(18)
                val popEnter = NavGraphLambda(19)
                val popExit = NavGraphLambda(20)
                builder.addComposableRoute(
                    route = CallsGraphDestinations.CallsDestination::class,
                    deepLinks = emptyList(),
                    enterTransition = enterOf(enter),
                    exitTransition = exitOf(exit),
                    popEnterTransition = enterOf(popEnter),
                    popExitTransition = exitOf(popExit),
                    content = CallsNavSingletons.callsScreen
                )

                // Adding to an empty list yields a one-element list holding the deep link that
                // createDeepLink builds from the destination's KClass, its Java class turned back
                // into a KClass, and the route's deep-link builder lambda.
                val callScreenDeepLinks = emptyList<NavDeepLink>() + listOf(
                    createDeepLink(
                        CallsGraphDestinations.CallScreenDestination::class,
                        CallsGraphDestinations.CallScreenDestination::class,
                        IndexedTransition.variant16
                    )
                )
                // AnimatedVisibilityContent's variant 1 (verticalAnimatedComposable) in source form: the shared
                // callScreen composable inside the swipe-back capture of its entry.
                val callScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
                    SwipeBackCapturable(entry) { CallsNavSingletons.callScreen(this, entry) }
                }
                builder.addComposableRoute(
                    route = CallsGraphDestinations.CallScreenDestination::class,
                    deepLinks = callScreenDeepLinks,
                    enterTransition = enterOf(IndexedTransition.variant13),
                    exitTransition = null,
                    popEnterTransition = null,
                    popExitTransition = exitOf(IndexedTransition.variant15),
                    content = callScreenContent
                )

                val callDetailDeepLinks = emptyList<NavDeepLink>() + listOf(
                    createDeepLink(
                        CallsGraphDestinations.CallDetailDestination::class,
                        CallsGraphDestinations.CallDetailDestination::class,
                        IndexedTransition.variant17
                    )
                )
                // Call detail and the contact picker below it use dedicated transition objects for
                // all four directions and wrap their screens with
                // transparentStatusBarContent.
                builder.addComposableRoute(
                    route = CallsGraphDestinations.CallDetailDestination::class,
                    deepLinks = callDetailDeepLinks,
                    enterTransition = CallDetailEnterTransition,
                    exitTransition = CallDetailExitTransition,
                    popEnterTransition = CallDetailPopEnterTransition,
                    popExitTransition = CallDetailPopExitTransition,
                    content = transparentStatusBarContent(CallsNavSingletons.callDetailScreen)
                )

                val selectContactDeepLinks = emptyList<NavDeepLink>() + listOf(
                    createDeepLink(
                        CallsGraphDestinations.SelectContactForCallDestination::class,
                        CallsGraphDestinations.SelectContactForCallDestination::class,
                        IndexedTransition.variant18
                    )
                )
                builder.addComposableRoute(
                    route = CallsGraphDestinations.SelectContactForCallDestination::class,
                    deepLinks = selectContactDeepLinks,
                    enterTransition = SelectContactEnterTransition,
                    exitTransition = SelectContactExitTransition,
                    popEnterTransition = SelectContactPopEnterTransition,
                    popExitTransition = SelectContactPopExitTransition,
                    content = transparentStatusBarContent(CallsNavSingletons.selectContactForCallScreen)
                )

                return Unit
            }
            // Registers the camera graph with a single route, using the same one-deep-link pattern
            // and dedicated transitions for all four directions.
            22 -> {
                val builder = arg as NavGraphBuilder
                val cameraMlDeepLinks = emptyList<NavDeepLink>() + listOf(
                    createDeepLink(
                        CameraGraphDestinations.CameraMlDestination::class,
                        CameraGraphDestinations.CameraMlDestination::class,
                        IndexedTransition.variant19
                    )
                )
                builder.addComposableRoute(
                    route = CameraGraphDestinations.CameraMlDestination::class,
                    deepLinks = cameraMlDeepLinks,
                    enterTransition = CameraMlEnterTransition,
                    exitTransition = CameraMlExitTransition,
                    popEnterTransition = CameraMlPopEnterTransition,
                    popExitTransition = CameraMlPopExitTransition,
                    content = transparentStatusBarContent(CameraNavSingletons.cameraMlScreen)
                )
                return Unit
            }
            // Both option cases set launchSingleTop, so navigating to the destination already at
            // the top of the back stack reuses it instead of stacking a second copy.
            23 -> {
                val options = arg as NavOptionsBuilder
                options.launchSingleTop = true
                return Unit
            }
            24 -> {
                val options = arg as NavOptionsBuilder
                options.launchSingleTop = true
                return Unit
            }
            // Cases 25 to 28 return the same transitions as 17 to 20 and feed the home route, so
            // it animates like the calls list.
            25 -> {
                @Suppress("UNCHECKED_CAST")
                val transitionScope = arg as AnimatedContentTransitionScope<NavBackStackEntry>
                return transitionScope.enterTransition()
            }
            26 -> {
                @Suppress("UNCHECKED_CAST")
                val transitionScope = arg as AnimatedContentTransitionScope<NavBackStackEntry>
                return transitionScope.exitTransition()
            }
            27 -> {
                @Suppress("UNCHECKED_CAST")
                val transitionScope = arg as AnimatedContentTransitionScope<NavBackStackEntry>
                return transitionScope.enterTransition()
            }
            28 -> {
                @Suppress("UNCHECKED_CAST")
                val transitionScope = arg as AnimatedContentTransitionScope<NavBackStackEntry>
                return transitionScope.exitTransition()
            }
            else -> {
                // Any other index, including negatives and values above 28, builds the home graph,
                // so an out-of-range case given a non-builder argument fails at this cast.
                val builder = arg as NavGraphBuilder
                // The home route's URI pattern carries a chatId placeholder filled from the
                // incoming link; the other two home routes use generated deep links like the calls
                // graph.
                val homeDeepLinks = listOf(navDeepLink { uriPattern = "messenger://home?chatId={chatId}" })
                val enter = NavGraphLambda(25)
                val exit = NavGraphLambda(26)
                val popEnter = NavGraphLambda(27)
                val popExit = NavGraphLambda(28)
                builder.addComposableRoute(
                    route = HomeGraphDestinations.HomeDestination::class,
                    deepLinks = homeDeepLinks,
                    enterTransition = enterOf(enter),
                    exitTransition = exitOf(exit),
                    popEnterTransition = enterOf(popEnter),
                    popExitTransition = exitOf(popExit),
                    content = HomeNavSingletons.homeScreen
                )

                val manageChatListsDeepLinks = emptyList<NavDeepLink>() + listOf(
                    createDeepLink(
                        HomeGraphDestinations.ManageChatListsDestination::class,
                        HomeGraphDestinations.ManageChatListsDestination::class,
                        IndexedTransition.variant20
                    )
                )
                // Manage-chat-lists and edit-members each get their own set of four transition
                // objects and the status-bar wrapper.
                builder.addComposableRoute(
                    route = HomeGraphDestinations.ManageChatListsDestination::class,
                    deepLinks = manageChatListsDeepLinks,
                    enterTransition = enterOf(SlideInLeftTransitionAltThree.instance),
                    exitTransition = SlideOutLeftTransition2,
                    popEnterTransition = ReducedMotionEnterTransition,
                    popExitTransition = ReducedMotionExitTransitionB,
                    content = transparentStatusBarContent(HomeNavSingletons.manageChatListsScreen)
                )

                val editChatListMembersDeepLinks = emptyList<NavDeepLink>() + listOf(
                    createDeepLink(
                        HomeGraphDestinations.EditChatListMembersDestination::class,
                        HomeGraphDestinations.EditChatListMembersDestination::class,
                        IndexedTransition.variant21
                    )
                )
                builder.addComposableRoute(
                    route = HomeGraphDestinations.EditChatListMembersDestination::class,
                    deepLinks = editChatListMembersDeepLinks,
                    enterTransition = SlideInLeftTransitionB,
                    exitTransition = SlideOutLeftTransitionD,
                    popEnterTransition = ReducedMotionEnterTransitionD,
                    popExitTransition = exitOf(ScreenExitTransitionAltFour.instance),
                    content = transparentStatusBarContent(HomeNavSingletons.editChatListMembersScreen)
                )
                // Returns Unit once the three home routes are added in order: home, manage lists,
                // edit members.
                return Unit
            }
        }
    }
}

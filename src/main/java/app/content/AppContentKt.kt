/*
 * Builds the app's root Compose UI. App wires up the view model, a one-time update prompt and the
 * opening of external links. MainAppContent owns the nav controller, back presses, incoming deep
 * links and shares, and the ongoing-call banner. AppContent decides whether the bottom navigation
 * is shown and how much bottom padding screens reserve for it. Control flows App → MainAppContent
 * → content lambda → AppContent, so the NavHostController and BottomSheetNavigator are created
 * once in MainAppContent and shared downward. The rest renders the update bottom sheet, whose
 * header, title, body and buttons each switch on the same DownloadState, plus a blocking sync
 * overlay and helpers that classify destinations and route pending shares.
 */
package app.content

import app.startup2.InstallStatus as DownloadState
import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.CloudDownload
import androidx.compose.material.icons.rounded.ErrorOutline
import androidx.compose.material.icons.rounded.PriorityHigh
import androidx.compose.material.icons.rounded.SystemUpdate
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navOptions
import concurrency.ThreadPool as BackPressHandler
import app.bottomSheet.BottomSheetDestination
import app.bottomSheet.BottomSheetNavigator
import app.bottomSheet.rememberBottomSheetNavigator
import app.appcontent.BottomNavItem
import app.call.viewmodel.CallViewModel
import co.touchlab.kermit.Logger
import common.CollectEffect
import common.collectAsUiState
import view.component.CustomWeightedText as AppText
import components.isBottomNavEnabled
import components.isBottomNavPinned
import components.keepBottomNavVisible
import app.core.DeepLinkHandler
import app.core.AppUtils.ThemeMode
import app.files.ShareIntentHandler
import entity.response.UpdateEntity
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import links.LinkLauncher
import messages.MessageHost
import navigation.LocalBottomNavPadding
import navigation.LocalBottomNavSuppressed
import navigation.destinations.CallsGraphDestinations
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.HomeGraphDestinations
import navigation.destinations.LoginGraphDestinations
import navigation.destinations.SettingsGraphDestinations
import navigation.destinations.SplashGraphDestinations
import navigation.destinations.StoryGraphDestinations
import navigation.rememberBottomNavSuppressedState
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import repository.CallRepository
import resources.Res
import resources.device_sync_in_progress
import resources.ic_nav_calls
import resources.ic_nav_calls_selected
import resources.ic_nav_home
import resources.ic_nav_home_selected
import resources.ic_nav_settings
import resources.ic_nav_settings_selected
import resources.ic_nav_stories
import resources.ic_nav_stories_selected
import resources.nav_calls
import resources.nav_home
import resources.nav_settings
import resources.nav_stories
import resources.ongoing_call_title
import resources.update_cancel
import resources.update_download
import resources.update_downloading
import resources.update_failed
import resources.update_install
import resources.update_later
import resources.update_mandatory
import resources.update_no_release_notes
import resources.update_progress_percent
import resources.update_ready_to_install
import resources.update_release_notes
import resources.update_retry
import resources.update_title_available
import resources.update_title_downloading
import resources.update_title_failed
import resources.update_title_ready
import resources.update_title_verifying
import resources.update_verifying
import resources.update_version
import app.theme.AppTheme
import androidx.compose.foundation.isSystemInDarkTheme
import app.compose.providers.Dimens
import app.compose.providers.ProvideEveryThing

/**
 * Read through a getter, so each access builds a new Color. The update sheet uses it as its accent
 * and derives translucent fills from it with copy(alpha = ...).
 */
val BrandColor: Color
    get() = Color(0xFF168EFB)

/**
 * Accent for the ready-to-install state in UpdateHeader and ReadyToInstallBlock, used at 0.08 to
 * 0.14 alpha for fills.
 */
val SuccessColor: Color
    get() = Color(0xFF2E9E56)

/**
 * The header ring is 12dp wider than the icon circle inside it (64 − 52). A ring of this size
 * drawn over the circle therefore leaves a 6dp band on each side, where the 2.5dp progress stroke
 * is drawn.
 */
val HeaderRingSize
    get() = 64.dp

val HeaderIconSize
    get() = 52.dp

/**
 * Entry composable. It collects the app view model's state and asks the view model once to show
 * the update prompt when an UpdateEntity is passed in. It also opens URLs the view model emits
 * through LinkLauncher and hands everything else to MainAppContent, with AppContent as its
 * content.
 */
@Composable
fun App(
    backPressHandler: BackPressHandler,
    initialDestination: Any,
    entity: UpdateEntity?,
) {
    val linkLauncher = koinInject<LinkLauncher>()
    val viewModel = koinViewModel<AppViewModel>()
    val appState = viewModel.uiState.collectAsUiState()
    val uriHandler = LocalUriHandler.current
    // Guards onUpdateAvailable so it runs at most once while this state is remembered. If entity
    // later changes to another non-null value, the effect reruns but finds the flag already set
    // and does nothing.
    val updatePromptShown = remember { mutableStateOf(false) }
    // Keyed on entity, so an entity that is null at first composition and becomes non-null later
    // still triggers the prompt.
    LaunchedEffect(entity) {
        if (entity != null && !updatePromptShown.value) {
            updatePromptShown.value = true
            viewModel.onUpdateAvailable(entity)
        }
    }
    // Each URL the view model emits on externalLinks is opened with the current platform
    // UriHandler.
    CollectEffect(viewModel.externalLinks) { url ->
        linkLauncher.open(uriHandler, url)
    }
    // MainAppContent creates the nav controller and bottom sheet navigator and passes them back
    // through this lambda. That is why AppContent receives them as parameters instead of creating
    // its own.
    MainAppContent(viewModel, backPressHandler, appState.value, initialDestination) { navController, bottomSheetNavigator ->
        AppContent(viewModel.messages, navController, bottomSheetNavigator, backPressHandler, initialDestination)
    }
}

/**
 * Works out, from the current and visible back stack entries, whether the bottom navigation bar is
 * shown and whether screens should reserve space for it. It publishes that padding through
 * LocalBottomNavPadding, marks missed calls seen on the Calls tab and renders
 * AppNavigationScaffold.
 */
@Composable
fun AppContent(
    messages: SharedFlow<*>,
    navController: NavHostController,
    bottomSheetNavigator: BottomSheetNavigator,
    backPressHandler: BackPressHandler,
    initialDestination: Any,
) {
    MessageHost(messages)
    // Suppression state shared with descendants through LocalBottomNavSuppressed. When it is true,
    // onMainTab, floatingNavVisible and reserveBottomNavSpace are all false.
    val bottomNavSuppressed = rememberBottomNavSuppressedState()
    val currentEntry by navController.currentBackStackEntryAsState()
    val destination = currentEntry?.destination
    // True when the app starts at the home graph or home screen. It is remembered per
    // initialDestination and consulted only until the nav controller reports a destination.
    val isRootStart = remember(initialDestination) {
        initialDestination == HomeGraphDestinations.HomeGraph || initialDestination == HomeGraphDestinations.HomeDestination
    }
    // Before the first destination is known, the start destination decides whether a tab is shown
    val onMainTab = !bottomNavSuppressed.value &&
        (if (destination != null) isMainTabDestination(destination) else isRootStart)
    // visibleEntries includes every entry currently on screen, so during an animated transition
    // both the outgoing and incoming screens appear here.
    val visibleEntries by navController.visibleEntries.collectAsState()
    val anyTabVisible = visibleEntries.any { isMainTabDestination(it.destination) }
    val anyNonTabVisible = visibleEntries.any { !isMainTabDestination(it.destination) }
    // Example: when navigating from Home to a chat, the current destination is the chat, so
    // onMainTab is false. Home is still in visibleEntries while the transition runs, so
    // anyTabVisible keeps the floating bar shown until Home leaves the screen, provided the bar is
    // enabled and not suppressed.
    val floatingNavVisible = !bottomNavSuppressed.value && isBottomNavEnabled.value &&
        (anyTabVisible || onMainTab || isMainTabDestination(navController.currentBackStackEntry?.destination))
    // Space is reserved whenever the bar could be on screen. This keeps LocalBottomNavPadding from
    // dropping to 0.dp while a tab is still visible during a transition.
    val reserveBottomNavSpace = onMainTab || (!bottomNavSuppressed.value && anyTabVisible) || floatingNavVisible
    // Any one condition is enough. The first covers a settled tab screen, where every visible
    // entry is a tab. isNotEmpty is checked first because all() returns true for an empty list.
    val showBottomNav = (visibleEntries.isNotEmpty() && visibleEntries.all { isMainTabDestination(it.destination) }) ||
        (onMainTab && anyTabVisible && anyNonTabVisible) ||
        (onMainTab && isBottomNavPinned.value) ||
        (keepBottomNavVisible.value && onMainTab) ||
        floatingNavVisible
    val density = LocalDensity.current
    val bottomBarHeight = Dimens.bottomBarHeight
    // Starts at the theme's bottom bar height and is handed to the scaffold as a MutableState.
    // remember has no key, so later changes to Dimens.bottomBarHeight do not reset it.
    val bottomNavHeight = remember { mutableStateOf(bottomBarHeight) }
    // The four tabs in display order: Home, Stories, Calls, Settings. Each has a label plus
    // unselected and selected icons. The list is built once and kept as an immutable list, so the
    // same instance is passed on every recomposition.
    val bottomNavItems = remember {
        listOf(
            BottomNavItem(HomeGraphDestinations.HomeDestination, Res.string.nav_home,
                Res.drawable.ic_nav_home, Res.drawable.ic_nav_home_selected),
            BottomNavItem(StoryGraphDestinations.StoryDestination, Res.string.nav_stories,
                Res.drawable.ic_nav_stories, Res.drawable.ic_nav_stories_selected),
            BottomNavItem(CallsGraphDestinations.CallsDestination, Res.string.nav_calls,
                Res.drawable.ic_nav_calls, Res.drawable.ic_nav_calls_selected),
            BottomNavItem(SettingsGraphDestinations.SettingsDestination, Res.string.nav_settings,
                Res.drawable.ic_nav_settings, Res.drawable.ic_nav_settings_selected),
        ).toImmutableList()
    }
    val callRepository = koinInject<CallRepository>()
    // Reads false until the repository's flow emits. The state is also passed to the scaffold.
    val hasUnseenMissedCalls = callRepository.observeHasUnseenMissedCalls().collectAsState(false)
    val onCallsTab = destination != null && destination.hasRoute<CallsGraphDestinations.CallsDestination>()
    // Keyed on both values, so the effect reruns when the user enters the Calls tab or when a new
    // unseen missed call arrives while already on it. markMissedCallsSeen runs only when both are
    // true.
    LaunchedEffect(onCallsTab, hasUnseenMissedCalls.value) {
        if (onCallsTab && hasUnseenMissedCalls.value) {
            callRepository.markMissedCallsSeen()
        }
    }
    // Read directly from the controller rather than from the observed currentEntry state, so it
    // reflects the back stack at the moment of this composition.
    val currentDestination = navController.currentBackStackEntry?.destination
    val onLogin = destination != null && destination.hasRoute<LoginGraphDestinations.LoginDestination>()
    val isSheetDestination = destination is BottomSheetDestination
    val currentIsHome = currentDestination != null &&
        currentDestination.hasRoute<HomeGraphDestinations.HomeDestination>()
    // Back presses are taken over at login, on a bottom-sheet destination, on a main tab or on
    // Home. Elsewhere this is false, and it is passed to AppNavigationScaffold together with the
    // back press handler.
    val handleBackAtRoot = onLogin || isSheetDestination || onMainTab || currentIsHome
    // The padding local carries the bar height only while space is reserved and 0.dp otherwise, so
    // screens below read a single value for their bottom inset.
    CompositionLocalProvider(
        LocalBottomNavSuppressed provides bottomNavSuppressed,
        LocalBottomNavPadding provides if (reserveBottomNavSpace) bottomNavHeight.value else 0.dp,
    ) {
        AppNavigationScaffold(
            showBottomNav = showBottomNav,
            density = density,
            reserveBottomNavSpace = reserveBottomNavSpace,
            items = bottomNavItems,
            navController = navController,
            bottomSheetNavigator = bottomSheetNavigator,
            handleBackAtRoot = handleBackAtRoot,
            backPressHandler = backPressHandler,
            initialDestination = initialDestination,
            hasUnseenMissedCalls = hasUnseenMissedCalls,
            bottomNavHeight = bottomNavHeight,
            keepBottomNavVisible = keepBottomNavVisible,
        )
    }
}

/**
 * Full-screen dimmed scrim with a centered card showing a spinner and the device-sync message.
 */
@Composable
fun DeviceBootstrapSyncOverlay() {
    // The clickable with an empty handler consumes taps, so nothing underneath the 45% black scrim
    // can be pressed while the overlay is shown.
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.45f))
            .clickable(enabled = true, onClick = {}),
        contentAlignment = Alignment.Center,
    ) {
        // The outer padding keeps the card off the screen edges. The second padding, applied after
        // the background, insets the spinner and text inside the rounded surface.
        Column(
            modifier = Modifier.padding(horizontal = Dimens.spacingXl)
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(Dimens.cornerLarge))
                .padding(horizontal = Dimens.spacingXl, vertical = Dimens.spacingXl),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingLg),
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(48.dp),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = 3.dp,
            )
            AppText(text = stringResource(Res.string.device_sync_in_progress),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Progress card for the Downloading state: a label and the percentage on one row, with a thin bar
 * beneath.
 */
@Composable
fun DownloadProgressBlock(progress: Int) {
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(
                color = BrandColor.copy(alpha = 0.06f),
                shape = RoundedCornerShape(14.dp),
            )
            .padding(horizontal = Dimens.spacingMd, vertical = Dimens.spacingSm),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppText(text = stringResource(Res.string.update_downloading),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Formats progress through the percent string resource; for 37, the value 37 is passed
            // as the format argument.
            AppText(text = stringResource(Res.string.update_progress_percent, progress), color = BrandColor,
                style = MaterialTheme.typography.labelLarge.copy(
                    fontWeight = FontWeight.Bold,
                ),
            )
        }
        Spacer(modifier = Modifier.height(Dimens.spacingXs))
        // Maps the 0-100 integer to the indicator's 0-1 fraction, so 37 becomes 0.37. The track is
        // transparent, and the rounded background beneath draws it instead.
        LinearProgressIndicator(progress = {
            progress / 100f
        },
            modifier = Modifier.fillMaxWidth()
                .height(6.dp)
                .background(
                    color = BrandColor.copy(alpha = 0.12f),
                    shape = RoundedCornerShape(50),
                ),
            color = BrandColor,
            trackColor = Color.Transparent,
        )
    }
}

/**
 * Error card for the Failed state: an icon and a fixed failure label, followed by the message when
 * one is given.
 */
@Composable
fun FailedBlock(message: String?) {
    val errorColor = MaterialTheme.colorScheme.error
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(
                color = errorColor.copy(alpha = 0.08f),
                shape = RoundedCornerShape(14.dp),
            )
            .border(width = 1.dp, color = errorColor.copy(alpha = 0.18f),
                shape = RoundedCornerShape(14.dp))
            .padding(horizontal = Dimens.spacingMd, vertical = Dimens.spacingSm),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingXs),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(imageVector = Icons.Rounded.ErrorOutline, contentDescription = null,
                modifier = Modifier.size(16.dp), tint = errorColor,
            )
            AppText(text = stringResource(Res.string.update_failed),
                style = MaterialTheme.typography.labelMedium.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
                color = errorColor,
            )
        }
        // Null, empty or whitespace-only messages are skipped together with their spacer, leaving
        // only the label row.
        if (!message.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(Dimens.spacingXs))
            AppText(text = message,
                style = MaterialTheme.typography.bodySmall,
                color = errorColor.copy(alpha = 0.85f),
            )
        }
    }
}

/**
 * Owns navigation. It creates the bottom sheet navigator and nav controller and registers the
 * incoming-link listener for its lifetime. It routes back presses (StartupNavigationEffect), and pending
 * shares and deep links once the back stack allows. It also decides whether the ongoing-call
 * banner is shown, then wraps MainScaffold in AppTheme with the font scale and theme mode from
 * appState.
 */
@Composable
fun MainAppContent(
    viewModel: AppViewModel,
    backPressHandler: BackPressHandler,
    appState: AppState,
    initialDestination: Any,
    content: @Composable (NavHostController, BottomSheetNavigator) -> Unit,
) {
    val bottomSheetNavigator = rememberBottomSheetNavigator()
    // The bottom sheet navigator is passed to the controller so sheet destinations are handled by
    // it. Both are remembered, so they survive recomposition.
    val navController = rememberNavController(bottomSheetNavigator)
    val scope = rememberCoroutineScope()
    // Holds at most one link at a time; a new link arriving before the previous one is handled
    // replaces it.
    val pendingDeepLink = remember { mutableStateOf<String?>(null) }
    // Timestamp of the last received link. It changes on every link, even a repeat of the same
    // string, which reruns the share-routing effect keyed on it.
    val linkReceivedAt = remember { mutableStateOf(0L) }
    DisposableEffect(Unit) {
        // Only one listener is set. The callback posts its state writes through the composition's
        // coroutine scope instead of writing them directly from the caller.
        DeepLinkHandler.uriListener = { link ->
            scope.launch {
                pendingDeepLink.value = link
                linkReceivedAt.value = System.currentTimeMillis()
            }
        }
        // A share committed while the app is open (either activity) opens the share page at once.
        val shareCommitted = { scope.launch { navigateToIncomingShare(navController) } }
        ShareIntentHandler.onCommitCallback = shareCommitted
        onDispose {
            // Clearing the listener on dispose stops links from being written into state that no
            // longer belongs to a live composition.
            DeepLinkHandler.uriListener = null
            if (ShareIntentHandler.onCommitCallback === shareCommitted) ShareIntentHandler.onCommitCallback = null
        }
    }
    // A share in progress is cancelled, the root routes (splash, login, profile setup, home) leave
    // through the view model and any other route pops.
    CollectEffect(backPressHandler.events) {
        StartupNavigationEffect(navController, viewModel).run()
    }
    val currentEntry = navController.currentBackStackEntryAsState()
    // Runs on every back stack change. A share that could not be routed earlier, for example while
    // an auth screen was showing, is routed once the user reaches another screen.
    LaunchedEffect(currentEntry.value) {
        navigateToIncomingShare(navController)
    }
    // Also runs when a link arrives, which covers shares delivered while the back stack is not
    // changing.
    LaunchedEffect(linkReceivedAt.value) {
        navigateToIncomingShare(navController)
    }
    val deepLink = pendingDeepLink.value
    // This runs in the composition body. A link that cannot be handled yet stays pending and is
    // checked again on each recomposition, including those triggered by back stack changes.
    if (deepLink != null) {
        val uri = Uri.parse(deepLink)
        val clearPendingLink = remember { { pendingDeepLink.value = null } }
        // Deep links are handled only once the home screen is in the back stack
        if (navController.currentBackStack.value.any { it.destination.hasRoute<HomeGraphDestinations.HomeDestination>() }) {
            // Even with Home in the back stack, nothing happens while the current screen is login.
            val destination = navController.currentBackStackEntry?.destination
            if (destination != null && !destination.hasRoute<LoginGraphDestinations.LoginDestination>()) {
                val link = uri.toString()
                // Links containing call/incoming are cleared without navigating.
                if (link.contains("call/incoming")) {
                    clearPendingLink()
                } else {
                    // A chat id from a notification wins over one in the link's query
                    val chatId = DeepLinkHandler.chatId
                        ?: link.substringAfter("?", "")
                            .split("&")
                            .map { it.split("=") }
                            .firstOrNull { it[0] == "chatId" }
                            ?.getOrNull(1)
                    // Example: a link ending in ?foo=1&chatId=42, with no notification chat id,
                    // splits into foo=1 and chatId=42, and the value 42 is taken. A link with no ?
                    // yields an empty query and no chat id.
                    if (!chatId.isNullOrBlank()) {
                        clearPendingLink()
                        // Both sources are cleared before navigating so the same chat is not
                        // opened again on the next recomposition.
                        DeepLinkHandler.chatId = null
                        val userId = DeepLinkHandler.userId
                        DeepLinkHandler.userId = null
                        // Navigating to the home graph with popUpTo the graph root clears the
                        // stack first, so back from the opened chat returns to Home.
                        navController.navigate(HomeGraphDestinations.HomeGraph) {
                            popUpTo(navController.graph.id)
                            launchSingleTop = true
                        }
                        navController.navigate(ChatGraphDestinations.ChatDestination(chatId, userId)) {
                            launchSingleTop = true
                        }
                    } else if (navController.graph.hasDeepLink(uri)) {
                        clearPendingLink()
                        navController.navigate(uri, navOptions { launchSingleTop = true })
                    }
                }
            }
        }
    }
    // The dialog last reported through onDialogChange, which AppTheme receives as its callback;
    // MainScaffold reads this state.
    val activeDialog = remember { mutableStateOf<Any?>(null) }
    // Remembered so AppTheme gets the same lambda instance on every recomposition.
    val onDialogChange = remember { { dialog: Any? -> activeDialog.value = dialog } }
    val deepLinkCoordinator = koinInject<DeepLinkHandler>()
    val callBannerTitle = stringResource(Res.string.ongoing_call_title)
    val callViewModel = koinViewModel<CallViewModel>()
    val callState = callViewModel.uiState.collectAsUiState()
    val currentDestination = currentEntry.value?.destination
    val onCallScreen = currentDestination != null &&
        currentDestination.hasRoute<CallsGraphDestinations.CallScreenDestination>()
    // The banner appears for any active call, except while the call screen itself is showing.
    val showCallBanner = callState.value.status != null && !onCallScreen
    // The app's locals (navigation controller, language, font scale, screen dimensions, the message callback
    // into the view model's messages) around the theme.
    ProvideEveryThing({ scope.launch { viewModel.emitMessageEvent(it as Admin) } }, navController, appState.fontScale, appState.language) {
    AppTheme(when (appState.appTheme) {
        ThemeMode.DARK -> true
        ThemeMode.LIGHT -> false
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
    }) {
        MainScaffold(
            appState = appState,
            navController = navController,
            viewModel = viewModel,
            showCallBanner = showCallBanner,
            callViewModel = callViewModel,
            content = content,
            bottomSheetNavigator = bottomSheetNavigator,
            activeDialog = activeDialog,
            deepLinkCoordinator = deepLinkCoordinator,
            callBannerTitle = callBannerTitle,
        )
    }
    }
}

/**
 * Small rounded error-tinted pill with an icon and the mandatory label, shown by UpdateTitleBlock.
 */
@Composable
fun MandatoryBadge() {
    Row(modifier = Modifier
        .background(
            color = MaterialTheme.colorScheme.error.copy(alpha = 0.1f),
            shape = RoundedCornerShape(50),
        )
        .padding(horizontal = Dimens.spacingSm, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(imageVector = Icons.Rounded.PriorityHigh, contentDescription = null,
            modifier = Modifier.size(14.dp), tint = MaterialTheme.colorScheme.error,
        )
        AppText(text = stringResource(Res.string.update_mandatory),
            style = MaterialTheme.typography.labelMedium.copy(
                fontWeight = FontWeight.Medium,
            ),
            color = MaterialTheme.colorScheme.error,
        )
    }
}

/**
 * Success-tinted card with a check icon and the ready-to-install text, for the ReadyToInstall
 * state.
 */
@Composable
fun ReadyToInstallBlock() {
    Row(modifier = Modifier.fillMaxWidth()
        .background(
            color = SuccessColor.copy(alpha = 0.08f),
            shape = RoundedCornerShape(14.dp),
        )
        .padding(horizontal = Dimens.spacingMd, vertical = Dimens.spacingSm),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSm),
    ) {
        Icon(imageVector = Icons.Rounded.CheckCircle, contentDescription = null,
            modifier = Modifier.size(18.dp), tint = SuccessColor,
        )
        AppText(text = stringResource(Res.string.update_ready_to_install),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * Card for the Idle state that lists the release notes under a heading.
 */
@Composable
fun ReleaseNotesBlock(notes: String) {
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f),
                shape = RoundedCornerShape(14.dp),
            )
            .padding(horizontal = Dimens.spacingMd, vertical = Dimens.spacingSm),
        verticalArrangement = Arrangement.Top,
    ) {
        AppText(text = stringResource(Res.string.update_release_notes),
            style = MaterialTheme.typography.labelMedium.copy(
                fontWeight = FontWeight.SemiBold,
            ),
            color = MaterialTheme.colorScheme.onSurface,
        )
        Spacer(modifier = Modifier.height(Dimens.spacingXs))
        val defaultNotes = stringResource(Res.string.update_no_release_notes)
        // Blank notes, including whitespace-only ones, fall back to the no-release-notes string.
        AppText(text = if (!notes.isBlank()) notes else defaultNotes,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            lineHeight = 18.sp,
        )
    }
}

/**
 * Picks at most one filled primary button and one text button, based on the download state and
 * whether the update is mandatory.
 */
@Composable
fun UpdateActions(
    state: DownloadState,
    mandatory: Boolean,
    onDownload: () -> Unit,
    onLater: () -> Unit,
    onCancel: () -> Unit,
    onRetry: () -> Unit,
    onInstall: () -> Unit,
) {
    // Idle offers Download, ReadyToInstall offers Install and Failed offers Retry. Downloading and
    // Verifying have no primary button.
    val (primaryLabel, primaryAction) = when (state) {
        DownloadState.Idle -> stringResource(Res.string.update_download) to onDownload
        DownloadState.Downloading, DownloadState.Verifying -> null to null
        DownloadState.ReadyToInstall -> stringResource(Res.string.update_install) to onInstall
        DownloadState.Failed -> stringResource(Res.string.update_retry) to onRetry
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (primaryLabel != null && primaryAction != null) {
            Button(onClick = primaryAction,
                modifier = Modifier.fillMaxWidth().height(44.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(containerColor = BrandColor,
                    contentColor = Color.White),
                contentPadding = PaddingValues(horizontal = Dimens.spacingLg),
            ) {
                AppText(text = primaryLabel)
            }
        }
        // Cancel wins while busy, even for a mandatory update. Otherwise Later appears only when
        // the update is optional. Example: a mandatory update shows Download alone in Idle and
        // Retry alone in Failed.
        val secondary = if (state == DownloadState.Downloading || state == DownloadState.Verifying) {
            stringResource(Res.string.update_cancel) to onCancel
        } else if (!mandatory) {
            stringResource(Res.string.update_later) to onLater
        } else {
            null
        }
        if (secondary != null) {
            Spacer(modifier = Modifier.height(Dimens.spacingXs))
            TextButton(onClick = secondary.second,
                modifier = Modifier.fillMaxWidth().height(40.dp),
            ) {
                AppText(text = secondary.first)
            }
        }
    }
}

/**
 * Chooses the middle card of the sheet from the state. progress is used only while downloading,
 * and errorMessage only after a failure.
 */
@Composable
fun UpdateBody(
    state: DownloadState,
    progress: Int,
    errorMessage: String?,
    releaseNotes: String,
) {
    when (state) {
        DownloadState.Idle -> {
            ReleaseNotesBlock(releaseNotes)
        }
        DownloadState.Downloading -> {
            DownloadProgressBlock(progress)
        }
        DownloadState.Verifying -> {
            VerifyingBlock()
        }
        DownloadState.ReadyToInstall -> {
            ReadyToInstallBlock()
        }
        DownloadState.Failed -> {
            FailedBlock(errorMessage)
        }
    }
}

/**
 * Modal sheet for an app update that stacks header, title, body and actions, all driven by the
 * same state. It refuses to close while the update is mandatory or while a download or
 * verification is running.
 */
@Composable
fun UpdateBottomSheet(
    version: String,
    releaseNotes: String,
    mandatory: Boolean,
    state: DownloadState,
    progress: Int,
    errorMessage: String?,
    onDownload: () -> Unit,
    onLater: () -> Unit,
    onCancel: () -> Unit,
    onRetry: () -> Unit,
    onInstall: () -> Unit,
) {
    val isBusy = state == DownloadState.Downloading || state == DownloadState.Verifying
    // Example: an optional update that is Downloading stays undismissible until it reaches
    // ReadyToInstall, Failed or Idle. A mandatory update is never dismissible.
    val dismissible = !mandatory && !isBusy
    // The confirmValueChange lambda and onDismissRequest read this updated state. They therefore
    // see the current dismissibility even if they were captured on an earlier composition.
    val dismissibleState = rememberUpdatedState(dismissible)
    // Skipping the partially expanded state means the sheet is either fully open or hidden. A move
    // to Hidden is refused while the sheet is not dismissible, so swipes and scrim taps cannot
    // close it.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden || dismissibleState.value },
    )
    // The drag handle is replaced by an empty slot when the sheet cannot be dismissed.
    val dragHandle: @Composable () -> Unit = if (dismissible) {
        { BottomSheetDefaults.DragHandle() }
    } else {
        {}
    }
    ModalBottomSheet(
        onDismissRequest = {
            if (dismissibleState.value) {
                // onLater is called only when dismissal is allowed.
                onLater()
            }
        },
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp),
        containerColor = MaterialTheme.colorScheme.surface,
        dragHandle = dragHandle,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.spacingXl),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingMd),
        ) {
            UpdateHeader(state, progress)
            UpdateTitleBlock(version, state, mandatory)
            UpdateBody(state, progress, errorMessage, releaseNotes)
            UpdateActions(state, mandatory, onDownload,
                onLater, onCancel, onRetry, onInstall)
        }
    }
}

/**
 * Circular header: a tinted circle holding an icon, or the percentage while downloading,
 * surrounded by a progress ring whose kind depends on the state.
 */
@Composable
fun UpdateHeader(state: DownloadState, progress: Int) {
    // Verifying reuses the Idle icon, and Failed takes its colours from the theme's error colour.
    val (icon, tintColor, bgColor) = when (state) {
        DownloadState.Idle -> {
            Triple(Icons.Rounded.SystemUpdate, BrandColor, BrandColor.copy(alpha = 0.12f))
        }
        DownloadState.Downloading -> {
            Triple(Icons.Rounded.CloudDownload, BrandColor, BrandColor.copy(alpha = 0.12f))
        }
        DownloadState.Verifying -> {
            Triple(Icons.Rounded.SystemUpdate, BrandColor, BrandColor.copy(alpha = 0.12f))
        }
        DownloadState.ReadyToInstall -> {
            Triple(Icons.Rounded.CheckCircle, SuccessColor, SuccessColor.copy(alpha = 0.14f))
        }
        DownloadState.Failed -> {
            Triple(Icons.Rounded.ErrorOutline, MaterialTheme.colorScheme.error,
                MaterialTheme.colorScheme.error.copy(alpha = 0.12f))
        }
    }
    // Target fraction for the determinate ring, animated over 250 ms. While Downloading, 42 gives
    // 0.42, and values outside 0-100 are clamped to 0-1. ReadyToInstall fills the ring to 1, and
    // other states aim at 0.
    val ringProgress by animateFloatAsState(targetValue = when (state) {
        DownloadState.Downloading -> {
            (progress / 100f).coerceIn(0f, 1f)
        }
        DownloadState.ReadyToInstall -> {
            1f
        }
        else -> {
            0f
        }
    },
        animationSpec = tween(250),
        label = "updateHeaderRing",
    )
    // The outer box is ring-sized and the circle inside is icon-sized, so the ring drawn later at
    // the outer size surrounds the circle.
    Box(modifier = Modifier.size(HeaderRingSize),
        contentAlignment = Alignment.Center,
    ) {
        Box(modifier = Modifier.size(HeaderIconSize)
            .background(color = bgColor, shape = CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // While downloading, the percentage text replaces the icon.
            if (state == DownloadState.Downloading) {
                AppText(text = stringResource(Res.string.update_progress_percent, progress),
                    color = tintColor,
                    style = MaterialTheme.typography.labelLarge.copy(
                        fontWeight = FontWeight.Bold,
                    ),
                )
            } else {
                // Crossfades when the icon changes. Moving between Idle and Verifying keeps the
                // same icon, so nothing animates there.
                AnimatedContent(
                    targetState = icon,
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    label = "updateHeaderIcon",
                ) { target ->
                    Icon(target, contentDescription = null, tint = tintColor)
                }
            }
        }
        // Drawn after the circle so it sits on top. Downloading and ReadyToInstall share the
        // animated determinate ring, so reaching ReadyToInstall sweeps it to full.
        when (state) {
            DownloadState.Downloading, DownloadState.ReadyToInstall -> {
                CircularProgressIndicator(
                    progress = { ringProgress },
                    modifier = Modifier.size(HeaderRingSize),
                    color = tintColor,
                    strokeWidth = 2.5.dp,
                    trackColor = tintColor.copy(alpha = 0.14f),
                )
            }
            // Verifying has no progress value, so it shows an indeterminate spinning ring. Idle
            // and Failed show no ring.
            DownloadState.Verifying -> {
                CircularProgressIndicator(
                    modifier = Modifier.size(HeaderRingSize),
                    color = tintColor,
                    strokeWidth = 2.5.dp,
                    trackColor = tintColor.copy(alpha = 0.14f),
                )
            }
            else -> {
            }
        }
    }
}

/**
 * Centered title chosen from the state, with a version chip and, for a mandatory update still in
 * Idle, the mandatory badge.
 */
@Composable
fun UpdateTitleBlock(
    version: String,
    state: DownloadState,
    mandatory: Boolean,
) {
    val title = stringResource(when (state) {
        DownloadState.Idle -> {
            Res.string.update_title_available
        }
        DownloadState.Downloading -> {
            Res.string.update_title_downloading
        }
        DownloadState.Verifying -> {
            Res.string.update_title_verifying
        }
        DownloadState.ReadyToInstall -> {
            Res.string.update_title_ready
        }
        DownloadState.Failed -> {
            Res.string.update_title_failed
        }
    })
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppText(text = title,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.SemiBold,
            ),
        )
        // With a version, the badge sits beside the chip on one row. With a blank version there is
        // no chip, and the badge goes on its own line under the title.
        if (!version.isBlank()) {
            Spacer(modifier = Modifier.height(Dimens.spacingXs))
            Row(
                horizontalArrangement = Arrangement.spacedBy(Dimens.spacingXs),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                VersionChip(version)
                if (mandatory && state == DownloadState.Idle) {
                    MandatoryBadge()
                }
            }
        } else {
            if (mandatory && state == DownloadState.Idle) {
                Spacer(modifier = Modifier.height(Dimens.spacingXs))
                MandatoryBadge()
            }
        }
    }
}

/**
 * Card with a small indeterminate spinner and the verifying text, for the Verifying state.
 */
@Composable
fun VerifyingBlock() {
    Row(modifier = Modifier.fillMaxWidth()
        .background(
            color = BrandColor.copy(alpha = 0.06f),
            shape = RoundedCornerShape(14.dp),
        )
        .padding(horizontal = Dimens.spacingMd, vertical = Dimens.spacingSm),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSm),
    ) {
        CircularProgressIndicator(modifier = Modifier.size(16.dp),
            color = BrandColor, strokeWidth = 2.dp,
        )
        AppText(text = stringResource(Res.string.update_verifying),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * Pill that shows the version through the update_version format string.
 */
@Composable
fun VersionChip(version: String) {
    Box(modifier = Modifier
        .background(
            color = BrandColor.copy(alpha = 0.1f),
            shape = RoundedCornerShape(50),
        )
        .padding(horizontal = Dimens.spacingSm, vertical = 4.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        AppText(text = stringResource(Res.string.update_version, version),
            color = BrandColor,
            style = MaterialTheme.typography.labelMedium.copy(
                fontWeight = FontWeight.Medium,
            ),
        )
    }
}

/**
 * Sends the user to the share screen when an incoming share has pending files or text. It does
 * nothing if the back stack has no current entry yet, if the current screen belongs to splash or
 * login, or if the share screen is already showing.
 */
fun navigateToIncomingShare(navController: NavHostController) {
    if (ShareIntentHandler.hasPendingShare()) {
        val destination = navController.currentBackStackEntry?.destination
        // The share-screen check makes repeated calls harmless. Navigating changes the back stack,
        // which reruns this function from MainAppContent, and the second run finds the share
        // screen current and stops.
        if (destination != null && !isAuthDestination(destination) &&
            !destination.hasRoute<ChatGraphDestinations.ShareMediaDestination>()
        ) {
            Logger.i { "App: navigating to ShareMediaDestination for incoming share" }
            // launchSingleTop avoids stacking a second copy of the share screen on top of itself.
            navController.navigate(ChatGraphDestinations.ShareMediaDestination) {
                launchSingleTop = true
            }
        }
    }
}

/**
 * True only for the four bottom-nav destinations: Home, Stories, Calls and Settings. A null
 * destination counts as not a tab.
 */
fun isMainTabDestination(destination: NavDestination?) =
    destination != null && (destination.hasRoute<HomeGraphDestinations.HomeDestination>() || destination.hasRoute<StoryGraphDestinations.StoryDestination>() || destination.hasRoute<CallsGraphDestinations.CallsDestination>() || destination.hasRoute<SettingsGraphDestinations.SettingsDestination>())

/**
 * Covers the splash, welcome, privacy policy, login, verification, profile setup and link-device
 * screens. Shares are not routed while any of them is current.
 */
fun isAuthDestination(destination: NavDestination) =
    destination.hasRoute<SplashGraphDestinations.SplashDestination>() || destination.hasRoute<SplashGraphDestinations.WelcomeDestination>() || destination.hasRoute<SplashGraphDestinations.PrivacyPolicyDestination>() || destination.hasRoute<LoginGraphDestinations.LoginDestination>() || destination.hasRoute<LoginGraphDestinations.VerificationDestination>() || destination.hasRoute<LoginGraphDestinations.ProfileSetupDestination>() || destination.hasRoute<LoginGraphDestinations.LinkDeviceDestination>()

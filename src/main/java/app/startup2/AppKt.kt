/*
 * Builds the app's root Compose tree: App starts a one-time update notice and forwards view-model
 * effects to the updater, MainAppContent owns the navigation controllers, deep-link intake,
 * back-press routing, active-call state and theme, and AppContent works out bottom-bar visibility
 * and primary-screen status before handing off to AppScaffold. Incoming deep links are parked in a
 * pending state and applied during composition only once the home destination is on the back stack
 * and the current destination is not login. The remaining private composables draw an update
 * bottom sheet whose header, title, body and buttons each switch on the same InstallStatus, so a
 * new status must be added to every one of those when blocks.
 */
package app.startup2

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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navOptions
import concurrency.ThreadPool as BackPressHandler
import app.bottomSheet.BottomSheetNavigator
import base.bottomSheet.rememberBottomSheetNavigator
import app.navigation.BottomNavItem
import app.call.viewmodel.CallViewModel
import deeplink.DeepLinks
import view.component.CustomWeightedText as AppText
import entity.response.UpdateEntity
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import messages.MessageHost
import navigation.LocalBottomNavPadding
import navigation.LocalBottomNavSuppressed
import navigation.destinations.CallsGraphDestinations
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.HomeGraphDestinations
import navigation.destinations.LoginGraphDestinations
import navigation.destinations.SettingsGraphDestinations
import navigation.destinations.StoryGraphDestinations
import navigation.rememberBottomNavSuppressedState
import navigation.syncNavigationState
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import push.PushManager
import push.PushNavigation
import resources.Res
import resources.app_downloading
import resources.app_update_default_title
import resources.app_update_download_percent
import resources.app_update_downloading_title
import resources.app_update_failed
import resources.app_update_failed_title
import resources.app_update_install
import resources.app_update_primary
import resources.app_update_ready_body
import resources.app_update_ready_title
import resources.app_update_retry
import resources.app_update_skip
import resources.app_update_tertiary
import resources.app_update_verifying_body
import resources.app_update_verifying_title
import resources.app_update_version_chip
import resources.ic_call
import resources.ic_call_tab
import resources.ic_call_unselected
import resources.ic_home
import resources.ic_home_tab
import resources.ic_home_unselected
import resources.ic_playlist_tab
import resources.ic_settings
import resources.ic_settings_tab
import resources.ic_settings_unselected
import resources.linking_device_wait_sync
import resources.mandatory_update
import resources.playlist
import resources.playlist_unselected
import resources.update_version
import resources.whats_new
import theme.AppTheme
import update.AppUpdater
import app.compose.providers.Dimens

/**
 * Accent for the update sheet: header ring and icon, download bar, version chip and the filled
 * primary button.
 */
private val brandColor = Color(0xFF168EFB)
/**
 * Tint for the ready-to-install state, used by both the header ring and ReadyToInstallBlock.
 */
private val successColor = Color(0xFF2E9E56)

/**
 * Root composable. It reports an available update to the view model at most once for the life of
 * this composition, then renders MainAppContent with AppContent as its inner content.
 */
@Composable
fun App(
    backPressHandler: BackPressHandler,
    initialDestination: Any,
    updateEntity: UpdateEntity?
) {
    val appUpdater: AppUpdater = koinInject()
    val appViewModel: AppViewModel = koinViewModel()
    val appState by appViewModel.state.collectAsStateWithLifecycle()
    val uriHandler = LocalUriHandler.current
    // Guards against reporting twice: the effect below reruns whenever updateEntity changes, but
    // once a non-null entity has been reported, later values are ignored. A null entity leaves the
    // flag false, so a later non-null value still gets through.
    val didPerformAppLaunch = remember { mutableStateOf(false) }
    LaunchedEffect(updateEntity) {
        if (updateEntity != null && !didPerformAppLaunch.value) {
            didPerformAppLaunch.value = true
            appViewModel.onUpdateAvailable(updateEntity)
        }
    }
    // Each effect from the view model goes to the updater together with the current URI handler.
    ObserveAsEvents(appViewModel.effects) { effect ->
        appUpdater.handle(effect, uriHandler)
    }
    // The lambda receives the controllers created inside MainAppContent, so AppContent and the
    // themed scaffold share one NavHostController and one BottomSheetNavigator.
    MainAppContent(appViewModel, backPressHandler, appState, initialDestination) { navController, bottomSheetNavigator ->
        AppContent(
            appViewModel.messages,
            navController,
            bottomSheetNavigator,
            backPressHandler,
            initialDestination
        )
    }
}

/**
 * Works out whether the bottom bar shows, whether every visible entry is a tab, and whether the
 * current screen counts as primary, then passes these to AppScaffold under the bottom-nav
 * composition locals.
 */
@Composable
private fun AppContent(
    flow: SharedFlow<*>,
    navController: NavHostController,
    bottomSheetNavigator: BottomSheetNavigator,
    backPressHandler: BackPressHandler,
    initialDestination: Any
) {
    // Shows messages from the flow passed in, which App supplies as the view model's message
    // stream.
    MessageHost(flow)
    val bottomNavSuppressed = rememberBottomNavSuppressedState()
    val currentBackStackEntryState by navController.currentBackStackEntryAsState()
    val currentDestination = currentBackStackEntryState?.destination
    // Used only while the back stack has no current destination yet. In that case the bar shows on
    // first frame if the start destination is the home graph or the home screen. Example: initial
    // HomeGraph with no entry gives true.
    val isNavGraphStartDestination = remember(initialDestination) {
        initialDestination == HomeGraphDestinations.HomeGraph || initialDestination == HomeGraphDestinations.HomeDestination
    }
    // Suppression always wins: when bottomNavSuppressed is true this is false whatever the
    // destination. Otherwise the current destination's tab check is used, falling back to the
    // start-destination guess when there is no entry.
    val isOnBottomNavDestination = !bottomNavSuppressed.value && (
            currentDestination?.let {
                it.isBottomNavDestination()
            } ?: isNavGraphStartDestination
            )
    // Visible entries can include both the outgoing and the incoming screen while a transition
    // runs, which is what keeps the bar from flickering when leaving or entering a tab.
    val visibleEntries by navController.visibleEntries.collectAsState()
    // Keep the bar while any visible entry still belongs to a bottom-nav tab
    val showBottomBar = isOnBottomNavDestination ||
            (!bottomNavSuppressed.value && visibleEntries.any { it.destination.isBottomNavDestination() })
    // False for an empty list. Example: a tab plus a non-tab screen mid-transition gives
    // showBottomBar true but this false.
    val allEntriesOnBottomNav = visibleEntries.isNotEmpty() &&
            visibleEntries.all { it.destination.isBottomNavDestination() }
    val density = LocalDensity.current
    val defaultBottomBarHeight = Dimens.bottomBarHeight
    // Starts at the default bar height and is handed to AppScaffold as mutable state. The padding
    // local below reads its current value.
    val bottomBarHeight = remember { mutableStateOf(defaultBottomBarHeight) }
    // Built once per composition, with the order home, story, calls, settings. These four routes
    // must stay the same set that isBottomNavDestination checks, or the bar and the selected tab
    // disagree.
    val bottomBarNavItems = remember {
        listOf(
            BottomNavItem(
                route = HomeGraphDestinations.HomeDestination,
                icon = Res.string.ic_home_tab,
                resId = Res.drawable.ic_home,
                unselectedResId = Res.drawable.ic_home_unselected
            ),
            BottomNavItem(
                route = StoryGraphDestinations.StoryDestination,
                icon = Res.string.ic_playlist_tab,
                resId = Res.drawable.playlist,
                unselectedResId = Res.drawable.playlist_unselected
            ),
            BottomNavItem(
                route = CallsGraphDestinations.CallsDestination,
                icon = Res.string.ic_call_tab,
                resId = Res.drawable.ic_call,
                unselectedResId = Res.drawable.ic_call_unselected
            ),
            BottomNavItem(
                route = SettingsGraphDestinations.SettingsDestination,
                icon = Res.string.ic_settings_tab,
                resId = Res.drawable.ic_settings,
                unselectedResId = Res.drawable.ic_settings_unselected
            )
        ).toImmutableList()
    }
    // Read directly from the controller rather than through the observed back-stack state. It
    // decides only the home-entry part of isPrimaryScreen.
    val currentEntryDestination = navController.currentBackStackEntry?.destination
    val isLoginDestination = currentDestination?.hasRoute(LoginGraphDestinations.LoginDestination::class) == true
    val isBottomSheetDestination = currentDestination is BottomSheetNavigator.Destination
    val isHomeEntry = currentEntryDestination?.hasRoute(HomeGraphDestinations.HomeDestination::class) == true
    // True when any of the four apply: login, a bottom-sheet destination, a tab (with suppression
    // honoured), or the home entry. Only these four inputs feed it.
    val isPrimaryScreen = isLoginDestination || isBottomSheetDestination || isOnBottomNavDestination || isHomeEntry
    // When the bar is hidden, the padding local is 0.dp, so screens reading LocalBottomNavPadding
    // reserve no space for it.
    CompositionLocalProvider(
        LocalBottomNavSuppressed provides bottomNavSuppressed,
        LocalBottomNavPadding provides if (showBottomBar) bottomBarHeight.value else 0.dp
    ) {
        AppScaffold(
            showBottomBar,
            bottomBarNavItems,
            allEntriesOnBottomNav,
            density,
            navController,
            bottomSheetNavigator,
            isPrimaryScreen,
            backPressHandler,
            initialDestination,
            bottomBarHeight
        )
    }
}

/**
 * Full-screen modal wait overlay: a 45% black scrim with a centred card holding a spinner and the
 * sync-wait message.
 */
@Composable
fun DeviceBootstrapSyncOverlay() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.45f))
            .clickable(enabled = true) { },
        contentAlignment = Alignment.Center
    ) {
        // Padding is applied both before and after the background. The first gives a margin from
        // the screen edges and the second gives inner spacing inside the rounded surface card.
        Column(
            modifier = Modifier
                .padding(horizontal = Dimens.spaceHuge)
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(Dimens.cornerLarge))
                .padding(horizontal = Dimens.spaceHuge, vertical = Dimens.spaceHuge),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(Dimens.spaceExtraLarge)
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(48.dp),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = 3.dp
            )
            AppText(
                text = stringResource(Res.string.linking_device_wait_sync),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

/**
 * Download progress card with a label, a percent figure and a bar. The bar fraction is percent /
 * 100, so 42 gives 0.42.
 */
@Composable
private fun DownloadProgressBlock(percent: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(brandColor.copy(alpha = 0.06f), RoundedCornerShape(14.dp))
            .padding(horizontal = Dimens.spaceLarge, vertical = Dimens.spaceMedium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            AppText(
                text = stringResource(Res.string.app_downloading),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            AppText(
                text = stringResource(Res.string.app_update_download_percent, percent),
                color = brandColor,
                style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold)
            )
        }
        Spacer(Modifier.height(Dimens.spaceSmall))
        // The track colour is transparent because the visible track comes from the rounded
        // 12%-alpha background drawn behind the bar.
        LinearProgressIndicator(
            progress = { percent / 100f },
            modifier = Modifier
                .fillMaxWidth()
                .height(6.dp)
                .background(brandColor.copy(alpha = 0.12f), RoundedCornerShape(50)),
            color = brandColor,
            trackColor = Color.Transparent
        )
    }
}


/**
 * Error card. It always shows the generic failure line, and adds the detail text only when message
 * is non-null and not blank.
 */
@Composable
private fun FailedBlock(message: String?) {
    val errorColor = MaterialTheme.colorScheme.error
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(errorColor.copy(alpha = 0.08f), RoundedCornerShape(14.dp))
            .border(1.dp, errorColor.copy(alpha = 0.18f), RoundedCornerShape(14.dp))
            .padding(horizontal = Dimens.spaceLarge, vertical = Dimens.spaceMedium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Dimens.spaceSmall)
        ) {
            Icon(
                imageVector = Icons.Rounded.ErrorOutline,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = errorColor
            )
            AppText(
                text = stringResource(Res.string.app_update_failed),
                color = errorColor,
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold)
            )
        }
        if (!message.isNullOrBlank()) {
            Spacer(Modifier.height(Dimens.spaceSmall))
            AppText(
                text = message,
                color = errorColor.copy(alpha = 0.85f),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Creates the navigation controllers and, in order: collects deep links, routes back presses,
 * syncs navigation state on entry changes, requests home navigation, applies any pending deep
 * link, then wraps MainScaffold in AppTheme with call and theme state.
 */
@Composable
private fun MainAppContent(
    appViewModel: AppViewModel,
    backPressHandler: BackPressHandler,
    appState: AppState,
    initialDestination: Any,
    content: @Composable (NavHostController, BottomSheetNavigator) -> Unit
) {
    val bottomSheetNavigator = rememberBottomSheetNavigator()
    // The controller is built with the bottom-sheet navigator, so sheets are destinations in the
    // same graph as ordinary screens.
    val navController = rememberNavController(bottomSheetNavigator)
    val coroutineScope = rememberCoroutineScope()
    val pendingDeepLink = remember { mutableStateOf<String?>(null) }
    val navigateHomeRequested = remember { mutableStateOf(false) }
    // Collects incoming deep links for as long as this composable is in the tree and cancels the
    // collection on dispose. Each link overwrites the pending one, so only the latest waits, and
    // each link also asks for home navigation.
    DisposableEffect(Unit) {
        val job = coroutineScope.launch {
            DeepLinks.incoming.collect { link ->
                pendingDeepLink.value = link
                navigateHomeRequested.value = true
            }
        }
        onDispose { job.cancel() }
    }
    // Every back-press event goes to the view model together with the controller, which decides
    // what popping means.
    ObserveAsEvents(backPressHandler.events) {
        appViewModel.onBackPressed(navController)
    }
    val currentEntryState = navController.currentBackStackEntryAsState()
    val currentEntry = currentEntryState.value
    // Runs again whenever the current entry changes and passes the latest entry to
    // syncNavigationState.
    LaunchedEffect(currentEntry) {
        syncNavigationState(currentEntryState.value, navController)
    }
    // Opens the home graph when a deep link arrives, unless the user is on login or home is
    // already somewhere on the stack. The flag is always reset so the next link can trigger it
    // again; resetting it restarts this effect with false, which does nothing.
    LaunchedEffect(navigateHomeRequested.value) {
        if (navigateHomeRequested.value) {
            val onLogin = navController.currentBackStackEntry?.destination
                ?.hasRoute(LoginGraphDestinations.LoginDestination::class) == true
            val homeOnStack = navController.currentBackStack.value
                .any { it.destination.hasRoute(HomeGraphDestinations.HomeDestination::class) }
            if (!onLogin && !homeOnStack) {
                navController.navigate(HomeGraphDestinations.HomeGraph)
            }
            navigateHomeRequested.value = false
        }
    }
    // Deep links are handled in the composition body, so this check repeats on every
    // recomposition. A link stays pending until a branch below clears it, which lets a link that
    // arrives before home exists wait until it does.
    val deepLink = pendingDeepLink.value
    if (deepLink != null) {
        val uri = Uri.parse(deepLink)
        // Remembered so the same clearing lambda is reused across recompositions.
        val clearPendingDeepLink: () -> Unit = remember { { pendingDeepLink.value = null } }
        // Deep links are only handled once the home screen is on the back stack and the user is past login
        if (navController.currentBackStack.value.any { it.destination.hasRoute(HomeGraphDestinations.HomeDestination::class) }) {
            val destination = navController.currentBackStackEntry?.destination
            if (destination != null && !destination.hasRoute(LoginGraphDestinations.LoginDestination::class)) {
                val link = uri.toString()
                // Incoming-call links are dropped without navigating.
                if (link.contains("call/incoming")) {
                    clearPendingDeepLink()
                } else {
                    // A chat id stored by push handling takes priority over the link. Otherwise
                    // the query is parsed: "…?chatId=42&x=1" gives "chatId=42&x=1", then
                    // [["chatId","42"],["x","1"]], then "42". With no "?" the query is "", nothing
                    // matches, and the result is null. "chatId" with no "=" also gives null.
                    val chatId = PushNavigation.pendingChatId
                        ?: link.substringAfter("?", "")
                            .split("&")
                            .map { it.split("=") }
                            .firstOrNull { it[0] == "chatId" }
                            ?.getOrNull(1)
                    // Rebuilds the stack before opening the chat. Everything up to and including
                    // the graph root is popped, the home graph becomes the base, and the chat
                    // opens single-top so a repeated link does not stack duplicates. The push chat
                    // id is cleared too, so it is used once.
                    if (chatId != null && !chatId.isBlank()) {
                        clearPendingDeepLink()
                        PushNavigation.pendingChatId = null
                        navController.navigate(HomeGraphDestinations.HomeGraph) {
                            popUpTo(navController.graph.id) { inclusive = true }
                        }
                        navController.navigate(ChatGraphDestinations.ChatDestination(chatId)) {
                            launchSingleTop = true
                        }
                    } else if (navController.graph.hasDeepLink(uri)) {
                        clearPendingDeepLink()
                        navController.navigate(
                            uri,
                            navOptions {
                                launchSingleTop = true
                                restoreState = true
                            }
                        )
                    }
                }
            }
        }
    }
    // AppTheme fills this through the callback, and MainScaffold receives the same state.
    val themeState = remember { mutableStateOf<Any?>(null) }
    val onThemeStateChange: (Any?) -> Unit = remember { { themeState.value = it } }
    val pushManager: PushManager = koinInject()
    val callViewModel: CallViewModel = koinViewModel()
    val callState by callViewModel.state.collectAsStateWithLifecycle()
    // The active-call bar shows only while a call exists and the current destination is not the
    // call screen itself.
    val isOnCallScreen =
        currentEntryState.value?.destination?.hasRoute(CallsGraphDestinations.CallScreenDestination::class) == true
    val showActiveCallBar = callState.activeCall != null && !isOnCallScreen
    // Font scale and theme mode come from the app state, so changes in the view model restyle the
    // whole tree.
    AppTheme(onThemeStateChange, navController, appState.fontScale, appState.themeMode) {
        MainScaffold(
            callViewModel,
            bottomSheetNavigator,
            pushManager,
            themeState,
            content,
            appState,
            appViewModel,
            navController,
            showActiveCallBar
        )
    }
}

/**
 * Red pill shown beside the version, or alone, when an update is mandatory and still idle.
 */
@Composable
private fun MandatoryBadge() {
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.error.copy(alpha = 0.1f), RoundedCornerShape(50))
            .padding(horizontal = Dimens.spaceMedium, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        Icon(
            imageVector = Icons.Rounded.PriorityHigh,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = MaterialTheme.colorScheme.error
        )
        AppText(
            text = stringResource(Res.string.mandatory_update),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Medium)
        )
    }
}


/**
 * Success card shown once the update is ready to install.
 */
@Composable
private fun ReadyToInstallBlock() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(successColor.copy(alpha = 0.08f), RoundedCornerShape(14.dp))
            .padding(horizontal = Dimens.spaceLarge, vertical = Dimens.spaceMedium),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.spaceMedium)
    ) {
        Icon(
            imageVector = Icons.Rounded.CheckCircle,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = successColor
        )
        AppText(
            text = stringResource(Res.string.app_update_ready_body),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Release-notes card. Blank or whitespace-only notes are replaced by the update_version string, so
 * the card never renders empty.
 */
@Composable
private fun ReleaseNotesBlock(notes: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f), RoundedCornerShape(14.dp))
            .padding(horizontal = Dimens.spaceLarge, vertical = Dimens.spaceMedium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AppText(
            text = stringResource(Res.string.whats_new),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold)
        )
        Spacer(Modifier.height(Dimens.spaceSmall))
        val fallbackNotes = stringResource(Res.string.update_version)
        val resolvedNotes = if (!notes.isBlank()) notes else fallbackNotes
        AppText(
            text = resolvedNotes,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
            lineHeight = 18.sp
        )
    }
}

/**
 * Chooses the buttons from the status. Primary: Idle starts with primaryAction, ReadyToInstall
 * installs with quinaryAction, Failed retries with quaternaryAction, and Downloading and Verifying
 * have none. Secondary: while busy, tertiaryAction is offered even for mandatory updates;
 * otherwise skip (secondaryAction) appears only when the update is not mandatory. Example:
 * mandatory and Failed shows Retry alone.
 */
@Composable
private fun UpdateActions(
    status: InstallStatus,
    mandatory: Boolean,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    tertiaryAction: () -> Unit,
    quaternaryAction: () -> Unit,
    quinaryAction: () -> Unit
) {
    val primary = when (status) {
        InstallStatus.Idle -> stringResource(Res.string.app_update_primary) to primaryAction
        InstallStatus.Downloading -> null to null
        InstallStatus.Verifying -> null to null
        InstallStatus.ReadyToInstall -> stringResource(Res.string.app_update_install) to quinaryAction
        InstallStatus.Failed -> stringResource(Res.string.app_update_retry) to quaternaryAction
    }
    val secondary = when {
        status == InstallStatus.Downloading || status == InstallStatus.Verifying -> stringResource(Res.string.app_update_tertiary) to tertiaryAction
        !mandatory -> stringResource(Res.string.app_update_skip) to secondaryAction
        else -> null to null
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both parts are checked here, so the non-null assertions inside hold.
        if (primary.first != null && primary.second != null) {
            Button(
                onClick = primary.second!!,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    containerColor = brandColor,
                    contentColor = Color.White
                ),
                contentPadding = PaddingValues(horizontal = Dimens.spaceExtraLarge)
            ) {
                Text(primary.first!!)
            }
        }
        if (secondary.first != null) {
            Spacer(Modifier.height(Dimens.spaceSmall))
            TextButton(
                onClick = secondary.second ?: {},
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
            ) {
                Text(secondary.first!!)
            }
        }
    }
}

/**
 * Shows exactly one content block for each status. Only Downloading uses percent, only Failed uses
 * errorMessage, and only Idle uses releaseNotes.
 */
@Composable
private fun UpdateBody(
    status: InstallStatus,
    percent: Int,
    errorMessage: String?,
    releaseNotes: String
) {
    when (status) {
        InstallStatus.Idle -> ReleaseNotesBlock(releaseNotes)
        InstallStatus.Downloading -> DownloadProgressBlock(percent)
        InstallStatus.Verifying -> VerifyingBlock()
        InstallStatus.ReadyToInstall -> ReadyToInstallBlock()
        InstallStatus.Failed -> FailedBlock(errorMessage)
    }
}

/**
 * Modal update sheet. It can be dismissed only when the update is not mandatory and no download or
 * verification is running. Example: optional and Downloading ignores swipes, while optional and
 * ReadyToInstall lets a swipe or outside tap call secondaryAction.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun UpdateBottomSheet(
    versionName: String,
    releaseNotes: String,
    mandatory: Boolean,
    status: InstallStatus,
    percent: Int,
    errorMessage: String?,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    tertiaryAction: () -> Unit,
    quaternaryAction: () -> Unit,
    quinaryAction: () -> Unit
) {
    val isBusy = status == InstallStatus.Downloading || status == InstallStatus.Verifying
    val canDismiss = !mandatory && !isBusy
    // The sheet state keeps the first confirmValueChange lambda. Reading through updated state
    // makes that lambda see the latest canDismiss instead of the value from the first composition.
    val canDismissState = rememberUpdatedState(canDismiss)
    // A move to Hidden is refused while dismissal is blocked. Any other target state is allowed.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { value -> canDismissState.value || value != SheetValue.Hidden }
    )
    // A dismiss request while blocked does nothing, and the drag handle is removed so nothing
    // suggests the sheet can be dragged away.
    ModalBottomSheet(
        onDismissRequest = {
            if (canDismissState.value) {
                secondaryAction()
            }
        },
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp, bottomStart = 0.dp, bottomEnd = 0.dp),
        containerColor = MaterialTheme.colorScheme.surface,
        dragHandle = if (canDismiss) {
            { BottomSheetDefaults.DragHandle() }
        } else {
            { }
        }
    ) {
        UpdateHeader(status, percent)
        UpdateTitleBlock(versionName, status, mandatory)
        UpdateBody(status, percent, errorMessage, releaseNotes)
        UpdateActions(
            status,
            mandatory,
            primaryAction,
            secondaryAction,
            tertiaryAction,
            quaternaryAction,
            quinaryAction
        )
    }
}

/**
 * The outer box holds the progress ring, and the inner 52dp circle sits inside it with a 6dp gap
 * on each side.
 */
private val headerSize = 64.dp
private val headerInnerSize = 52.dp

@Composable
private fun UpdateHeader(
    status: InstallStatus,
    percent: Int
) {
    val scheme = MaterialTheme.colorScheme
    // Picks the icon, tint and circle background per status. Idle, Downloading and Verifying use
    // the brand colour, ReadyToInstall uses green, and Failed uses the theme error colour.
    val (icon, tint, bg) = when (status) {
        InstallStatus.Idle -> Triple(
            Icons.Rounded.SystemUpdate,
            brandColor,
            brandColor.copy(alpha = 0.12f)
        )
        InstallStatus.Downloading -> Triple(
            Icons.Rounded.CloudDownload,
            brandColor,
            brandColor.copy(alpha = 0.12f)
        )
        InstallStatus.Verifying -> Triple(
            Icons.Rounded.SystemUpdate,
            brandColor,
            brandColor.copy(alpha = 0.12f)
        )
        InstallStatus.ReadyToInstall -> Triple(
            Icons.Rounded.CheckCircle,
            successColor,
            successColor.copy(alpha = 0.14f)
        )
        InstallStatus.Failed -> Triple(
            Icons.Rounded.ErrorOutline,
            scheme.error,
            scheme.error.copy(alpha = 0.12f)
        )
    }
    // Ring target: Downloading uses percent / 100 clamped to 0..1 (150 gives 1, -5 gives 0),
    // ReadyToInstall is full, and every other status is 0. Changes animate over 250 ms.
    val target = when (status) {
        InstallStatus.Downloading -> (percent / 100f).coerceIn(0f, 1f)
        InstallStatus.ReadyToInstall -> 1f
        else -> 0f
    }
    val animatedProgress by animateFloatAsState(
        targetValue = target,
        animationSpec = tween(durationMillis = 250),
        label = "updateHeaderRing"
    )
    Box(
        modifier = Modifier.size(headerSize),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(headerInnerSize)
                .background(bg, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // While downloading, the circle shows the percent text instead of an icon. Other
            // statuses crossfade between icons over 150 ms when the icon changes.
            when (status) {
                InstallStatus.Downloading -> AppText(
                    text = stringResource(Res.string.app_update_download_percent, percent),
                    color = tint,
                    style = MaterialTheme.typography.labelLarge.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
                else -> AnimatedContent(
                    targetState = icon,
                    transitionSpec = { fadeIn(tween(150)).togetherWith(fadeOut(tween(150))) },
                    label = "updateHeaderIcon"
                ) { targetIcon ->
                    Icon(
                        imageVector = targetIcon,
                        contentDescription = null,
                        tint = tint
                    )
                }
            }
        }
        // Ring per status: none for Idle and Failed, determinate for Downloading and
        // ReadyToInstall using the animated value, and an indeterminate spinner for Verifying,
        // which has no progress lambda.
        when (status) {
            InstallStatus.Idle -> Unit
            InstallStatus.ReadyToInstall -> CircularProgressIndicator(
                progress = { animatedProgress },
                modifier = Modifier.size(headerSize),
                color = tint,
                strokeWidth = 2.5.dp,
                trackColor = tint.copy(alpha = 0.14f)
            )
            InstallStatus.Downloading -> CircularProgressIndicator(
                progress = { animatedProgress },
                modifier = Modifier.size(headerSize),
                color = tint,
                strokeWidth = 2.5.dp,
                trackColor = tint.copy(alpha = 0.14f)
            )
            InstallStatus.Verifying -> CircularProgressIndicator(
                modifier = Modifier.size(headerSize),
                color = tint,
                strokeWidth = 2.5.dp,
                trackColor = tint.copy(alpha = 0.14f)
            )
            InstallStatus.Failed -> Unit
        }
    }
}


/**
 * Title chosen from the status. The version chip appears only for a non-blank version, and the
 * mandatory badge only while Idle; with a blank version the badge sits alone under the title.
 */
@Composable
private fun UpdateTitleBlock(
    version: String,
    status: InstallStatus,
    mandatory: Boolean
) {
    val titleRes = when (status) {
        InstallStatus.Idle -> Res.string.app_update_default_title
        InstallStatus.Downloading -> Res.string.app_update_downloading_title
        InstallStatus.Verifying -> Res.string.app_update_verifying_title
        InstallStatus.ReadyToInstall -> Res.string.app_update_ready_title
        InstallStatus.Failed -> Res.string.app_update_failed_title
    }
    val title = stringResource(titleRes)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppText(
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
        )
        if (!version.isBlank()) {
            Spacer(Modifier.height(Dimens.spaceSmall))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(Dimens.spaceSmall)
            ) {
                VersionChip(version = version)
                if (mandatory && status == InstallStatus.Idle) {
                    MandatoryBadge()
                }
            }
        } else {
            if (mandatory && status == InstallStatus.Idle) {
                Spacer(Modifier.height(Dimens.spaceSmall))
                MandatoryBadge()
            }
        }
    }
}


/**
 * Card with a small spinner and the verifying message, shown while the download is checked.
 */
@Composable
private fun VerifyingBlock() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(brandColor.copy(alpha = 0.06f), RoundedCornerShape(14.dp))
            .padding(horizontal = Dimens.spaceLarge, vertical = Dimens.spaceMedium),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.spaceMedium)
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = brandColor,
            strokeWidth = 2.dp
        )
        AppText(
            text = stringResource(Res.string.app_update_verifying_body),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Brand-tinted pill that formats the version through the version-chip string resource.
 */
@Composable
private fun VersionChip(version: String) {
    Box(
        modifier = Modifier
            .background(brandColor.copy(alpha = 0.1f), RoundedCornerShape(50))
            .padding(horizontal = Dimens.spaceMedium, vertical = 4.dp)
    ) {
        AppText(
            text = stringResource(Res.string.app_update_version_chip, version),
            color = brandColor,
            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Medium)
        )
    }
}

/**
 * True only for the four tab routes home, story, calls and settings, and false for null.
 * AppContent uses it on both the current destination and each visible entry.
 */
fun NavDestination?.isBottomNavDestination(): Boolean {
    if (this == null) return false
    return hasRoute(HomeGraphDestinations.HomeDestination::class) ||
            hasRoute(StoryGraphDestinations.StoryDestination::class) ||
            hasRoute(CallsGraphDestinations.CallsDestination::class) ||
            hasRoute(SettingsGraphDestinations.SettingsDestination::class)
}

@file:JvmName("CallsPageKt")
/*
 * Renders the call history screen and its rows. CallsPage obtains a CallsViewModel through Koin,
 * collects its state and one-shot events, attaches a lifecycle observer for the screen's lifetime
 * and turns a back press into clearing the selection. It then hands everything to the stateless
 * CallsScreen, which draws the scaffold, a floating action button, a scrim over the bottom bar and
 * the error and permission dialogs. Every user action leaves as a CallsEvent through a single
 * onEvent callback, so state changes always come back through the view model. CallItem draws one
 * call row, and CallRowSelectionCheckbox animates its selection mark.
 */
package view

import app.time.PersianFormat
import app.time.DateUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.compose.BackHandler
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import dataModel.Call
import dataModel.CallDirection
import dataModel.CallStatus
import dataModel.CallType

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel

import app.core.AppUtils
import hashing.HashUtils
import avatar.CustomAvatar
import app.compose.providers.composeNavigator
import navigation.LocalBottomNavPadding
import app.navigation.rememberEntryParameters
import app.navigation.frostScrim
import app.calls.resources.CallResources
import androidx.compose.foundation.layout.Spacer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.calls.resources.FeatureResources
import app.navigation.UseEffect
import app.util.toDisplayNameOrNull
import app.util2.formatDuration
import org.jetbrains.compose.resources.stringResource
import view.component.rememberProfilePictureUrl
import view.component.AccessIssueDialog
import view.component.BaseScreen
import view.component.CustomTexts
import view.component.CallErrorDialog
import view.component.CustomTopAppBar
import app.compose.providers.Dimens

/**
 * The view model parameters come from the current navigation entry; when there is no current
 * entry, null parameters are passed to Koin.
 */
@Composable
fun CallsPage(
    viewModel: CallsViewModel = koinViewModel(
        parameters = composeNavigator.currentBackStackEntry
            ?.let { rememberEntryParameters(it) },
    ),
) {
    // Gère les événements à usage unique
    viewModel.events.UseEffect()

    // État de l'UI
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Observe le cycle de vie de l'écran pour le ViewModel
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on both lifecycleOwner and viewModel, so if either changes the old observer is
    // disposed before a new one is registered. Removing it in onDispose keeps the lifecycle from
    // holding the observer after the screen leaves composition.
    DisposableEffect(lifecycleOwner, viewModel) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.onEvent(CallsEvent.Resume)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Gère le retour arrière pour annuler la sélection si nécessaire
    BackHandler(enabled = uiState.hasSelectedCalls) {
        // The handler is enabled only while calls are selected. With nothing selected, back
        // navigation goes ahead as usual; with a selection, back clears it instead of leaving the
        // screen.
        viewModel.onEvent(CallsEvent.ClearList)
    }
    // selectedCallIds is passed as its own argument even though CallsScreen also receives the full
    // state that contains it.
    CallsScreen(
        state = uiState,
        selectedCallIds = uiState.selectedCallIds,
        onEvent = viewModel::onEvent,
    )
}

/**
 * Holds no state of its own: everything shown comes from state, and every action is reported
 * through onEvent.
 */
@Composable
fun CallsScreen(
    state: CallsState,
    selectedCallIds: Set<String>,
    onEvent: (CallsEvent) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembering the lambda keyed on the focus manager and keyboard controller gives children the
    // same instance across recompositions. When no keyboard controller exists, only focus is
    // cleared.
    val clearFocus: () -> Unit = remember(focusManager, keyboardController) {
        {
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }

    val colors = MaterialTheme.colorScheme
    val dimens = Dimens
    // A Box draws its children in order, so the scrim, the button and the dialogs declared after
    // the scaffold appear on top of it.
    Box(modifier = Modifier.fillMaxSize()) {
        BaseScreen(
            modifier = Modifier.Companion
                .fillMaxSize()
                .background(colors.surface),
            toolbar = {
                // Selection mode swaps the title bar for the selection toolbar (cancel, delete).
                if (state.hasSelectedCalls) {
                    SelectedCallsToolbar(
                        selectedCount = state.selectedCallIds.size,
                        onClearSelection = { clearFocus(); onEvent(CallsEvent.ClearList) },
                        onDelete = { clearFocus(); onEvent(CallsEvent.DeleteSelected) },
                    )
                } else {
                    CustomTopAppBar(title = stringResource(FeatureResources.stringResource15.value), onBackClick = {}, showNavigation = false)
                }
            },
            isLoading = state.isLoading,
        ) {
            with(CallsScreenBody(state, onEvent, clearFocus, selectedCallIds)) { invoke() }
        }

        // This value is used as the bottom navigation height; zero means no bar is showing, and
        // then both the scrim and the extra button padding drop away.
        val bottomBarHeight = LocalBottomNavPadding.current
        if (bottomBarHeight > 0.dp) {
            frostScrim(
                Modifier.Companion
                    .align(Alignment.BottomCenter),
                0f,
            )
        }
        // fab button
        if (state.calls.isNotEmpty()) {
            // The button appears only when at least one call exists. Its bottom padding adds the
            // bar height, so with a 56dp bar and 16dp spacing it sits 72dp above the bottom edge.
            // Clipping before background makes the primary fill circular, and the trailing padding
            // insets the icon inside that circle.
            Image(
                painter = painterResource(CallResources.callAddIcon.value),
                contentDescription = null,
                modifier = Modifier.Companion
                    .padding(
                        start = dimens.spacingMedium,
                        end = dimens.spacingMedium,
                        bottom = bottomBarHeight + dimens.spacingMedium,
                    )
                    .align(Alignment.BottomEnd)
                    .size(dimens.fabSize)
                    .clip(CircleShape)
                    .background(colors.primary)
                    .clickable(onClick = remember(clearFocus, onEvent) {
                        {
                            // Focus is cleared first, then OnCallsSelected is sent with a null
                            // call and the SearchList branch.
                            clearFocus()
                            onEvent(CallsEvent.NewCall)
                        }
                    })
                    .padding(dimens.spacingSmall),
            )
        }

        // incomingCallNoInternetDialog
        if (state.showNoInternetDialog) {
            // The dialog stays up as long as showNoInternetDialog is true. Dismissing it only
            // sends an event; it closes once the view model updates the state.
            CallErrorDialog(remember(onEvent) {
                {
                    onEvent(CallsEvent.DismissNoInternetDialog)
                }
            })
        }

        // incomingCallPermission
        state.incomingCallPermissionStep?.let { step ->
            AccessIssueDialog(
                dialog = step,
                onConfirm = remember(onEvent) { { onEvent(CallsEvent.IncomingCallPermissionContinue) } },
                onDismiss = remember(onEvent) { { onEvent(CallsEvent.IncomingCallPermissionDismiss) } }
            )
        }

    }
}

/**
 * All three callbacks may be null. With both onClick and onLongClick null the row is not clickable
 * at all, and with onCallClick null the trailing icon is not clickable.
 */
@Composable
fun CallItem(
    call: Call,
    callCount: Int,
    isSelected: Boolean,
    modifier: Modifier,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?,
    onCallClick: (() -> Unit)?,
) {
    val colorScheme = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography
    val avatarUrl = call.avatarUrl
    // Values starting with "http", which includes "https", are used as they are. Anything else,
    // including null, goes through AvatarPlaceholder.resolveAvatarUrl.
    val avatarSource =
        if (avatarUrl != null && avatarUrl.startsWith("http")) call.avatarUrl
        else rememberProfilePictureUrl(call.userId)
    // Names made only of digits, '+' and spaces are shown left-to-right
    val isPhone = call.userName.all { it.isDigit() || it == '+' || it == ' ' }
    // Only incoming missed calls get the error color on the name.
    val isMissed = call.status == CallStatus.MISSED && call.direction == CallDirection.INCOMING
    // Any missed or rejected call counts as failed, whatever its direction. An outgoing missed
    // call therefore gets an error-tinted icon but keeps the normal name color.
    val isFailed = call.status == CallStatus.MISSED || call.status == CallStatus.REJECTED
    val callerNameColor =
        if (isMissed) colorScheme.error else colorScheme.onSurface
    // When callCount is above 1, the normalized display name is combined with the count through
    // HashUtils.withCount; otherwise the bare display name is used. The result is normalized again
    // when shown, and a null result displays as an empty string.
    val displayName = toDisplayNameOrNull(call.userName)?.ifEmpty { null }
        ?: stringResource(FeatureResources.unknown.value)
    val partnerNameText =
        if (callCount > 1) HashUtils.withCount(" ", callCount, displayName, " (", ") ") else displayName
    val backgroundColor =
        if (isSelected) colorScheme.primary.copy(alpha = 0.1f) else colorScheme.surface
    // combinedClickable is attached when at least one of the two callbacks exists. Each callback
    // is invoked with a safe call, so the other one may be null.
    val clickableModifier =
        if (onClick != null || onLongClick != null) Modifier.Companion.combinedClickable(
            onClick = { onClick?.invoke() },
            onLongClick = { onLongClick?.invoke() },
        ) else Modifier.Companion

    Row(
        modifier = modifier
            .background(backgroundColor)
            .then(clickableModifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checkbox enters with a bouncy horizontal expand plus a plain fade and leaves without
        // bounce. As it expands, the avatar and text shift to the right while the row is selected.
        AnimatedVisibility(
            visible = isSelected,
            enter = expandHorizontally(
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioMediumBouncy,
                    stiffness = Spring.StiffnessMediumLow,
                ),
            ) + fadeIn(
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioNoBouncy,
                    stiffness = Spring.StiffnessMediumLow,
                ),
                initialAlpha = 0f,
            ),
            exit = shrinkHorizontally(
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioNoBouncy,
                    stiffness = Spring.StiffnessMediumLow,
                ),
            ) + fadeOut(
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioNoBouncy,
                    stiffness = Spring.StiffnessMediumLow,
                ),
                targetAlpha = 0f,
            ),
        ) {
            // While the exit animation runs, isSelected is already false, so the checkbox fill
            // shrinks at the same time as its container.
            CallRowSelectionCheckbox(isSelected = isSelected, modifier = Modifier)
        }
        val dimens = Dimens
        CustomAvatar(
            path = null,
            text = call.userName,
            url = avatarSource,
            contentDescription = null,
            modifier = Modifier.Companion
                .size(dimens.avatarSize),
            contentScale = ContentScale.Crop,
            alpha = 1f,
            shape = CircleShape,
        )
        // weight(1f) makes the text column take whatever width the avatar and the trailing
        // duration and icon leave over.
        Column(
            modifier = Modifier.Companion
                .padding(start = dimens.textStartPadding)
                .width(dimens.titleWidth)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CustomTexts.customStringText(
                text = toDisplayNameOrNull(partnerNameText) ?: "",
                color = callerNameColor,
                style = if (isPhone) typography.bodyMedium.copy(textDirection = TextDirection.Ltr) else typography.bodyMedium,
                fontWeight = FontWeight.Bold
            )
            // The date part comes from RelativeDateFormatter, while the clock time is computed
            // separately below.
            val date = PersianFormat.formatDate(call.createdAt)
            // createdAt is converted to epoch milliseconds, then to a local date-time in the
            // Asia/Tehran zone whatever the device time zone is.
            val dt = DateUtils.toEpochMillis(call.createdAt)
            val instant = Instant.fromEpochMilliseconds(dt)
            val localDateTime = instant.toLocalDateTime(
                TimeZone.of("Asia/Tehran")
            )
            // The hour and minute are each formatted with DateUtils.twoDigits and joined by a
            // colon.
            val time =
                DateUtils.twoDigits(localDateTime.hour) + ":" + DateUtils.twoDigits(localDateTime.minute)
            CustomTexts.customStringText(
                text = "$date · $time",
                color = colorScheme.onSurface.copy(alpha = 0.6f),
                style = typography.labelLarge
            )
        }

        // direction icon
        val iconResource =
            if (call.callType == CallType.VIDEO && call.direction == CallDirection.OUTGOING) CallResources.callVideoOutgoingIcon.value
            else if (call.callType == CallType.VIDEO) CallResources.callVideoIncomingIcon.value
            else if (call.direction == CallDirection.OUTGOING) CallResources.callOutgoingIcon.value
            else CallResources.callIncomingIcon.value
        // Video calls get a video icon in either direction; other calls choose by direction. Any
        // direction other than OUTGOING falls through to the incoming icon.
        val directionIconTint =
            if (isFailed) colorScheme.error else colorScheme.tertiary
        // call duration for completed calls
        if (call.status == CallStatus.COMPLETED) {
            // The duration is shown only for completed calls, and a negative duration is clamped
            // to zero before it is formatted.
            CustomTexts.customStringText(
                text = formatDuration(call.duration.coerceAtLeast(0)),
                color = colorScheme.onSurface.copy(alpha = 0.6f),
                style = typography.labelMedium
            )
        }
        Spacer(Modifier.width(dimens.spacingSmall))
        // Clipping before clickable keeps the touch ripple circular. The padding after clickable
        // makes the touch area larger than iconBoxSize.
        Icon(
            painter = painterResource(iconResource),
            contentDescription = null,
            modifier = Modifier.Companion
                .clip(CircleShape)
                .then(if (onCallClick != null) Modifier.Companion.clickable(onClick = onCallClick) else Modifier.Companion)
                .padding(dimens.spacingSmall)
                .size(dimens.iconSize),
            tint = directionIconTint,
        )
    }
}

@Composable
fun CallRowSelectionCheckbox(
    isSelected: Boolean,
    modifier: Modifier,
) {
    // fillProgress springs between 0 and 1. A damping ratio of 0.5 lets it overshoot 1 for a
    // moment, which gives the fill a bounce.
    val fillProgress by animateFloatAsState(
        targetValue = if (isSelected) 1f else 0f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 400f),
        label = "ChatRowSelectionCheckboxFill",
    )
    val colors = MaterialTheme.colorScheme
    Box(
        modifier = modifier.size(22.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The outline ring is drawn first so the filled circle covers it once fully scaled.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .border(2.dp, colors.outline, CircleShape),
        )
        // The scale is applied before the background, so the filled circle grows from the center.
        // At scale 0 it is invisible and only the outline shows.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { scaleX = fillProgress; scaleY = fillProgress }
                .background(colors.primary, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The check mark is drawn only once the fill passes 0.4, so it never sits on a barely
            // visible dot at the start of the animation.
            if (fillProgress > 0.4f) {
                CustomTexts.customStringText(
                    "✓",
                    color = colors.onPrimary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * The count and both callbacks are passed unchanged into the content slot of
 * ComponentDialogs.SelectionTopBar.
 */
@Composable
fun SelectedCallsToolbar(
    selectedCount: Int,
    onClearSelection: () -> Unit,
    onDelete: () -> Unit,
) {
    SelectedCallsToolbar(
        onDelete = onDelete,
        onClose = onClearSelection,
        selectedCount = selectedCount,
    )()
}

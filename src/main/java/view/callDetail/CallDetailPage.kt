/*
 * Builds the call detail screen in Compose: a scrolling page with the other party's profile
 * header, three action buttons and their call history grouped into date sections, plus the dialogs
 * and overflow menu that act on that user. CallDetailPage gets a CallDetailViewModel keyed by the
 * call id, collects its uiState and hands it to CallDetailScreen. CallDetailScreen is stateless
 * apart from scroll position: it reads everything from CallDetailState and reports every user
 * action as a CallDetailEvent through onEvent. Dialog visibility comes only from state flags, so
 * each dialog stays until the view model clears its flag. The header and toolbar share the same
 * display-name rule, and the toolbar title fades in as the header scrolls away.
 */
package view.callDetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.providers.LocalDimens
import app.theme.LocalDarkModeState
import app.time.PersianFormat
import app.bottomSheet.SheetContentLambda
import app.util2.formatDuration
import calls.resources.CallResources
import calls.resources.FeatureResources
import app.navigation.UseEffect
import view.component.CallConfirmationDialog
import view.component.CallErrorDialog
import view.component.ConfirmActionDialog
import view.component.ImageLoaderWithAuth
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import view.component.CustomWeightedText
import view.component.BaseScreen
import view.component.rememberProfilePictureUrl
import dataModel.Call
import dataModel.CallDirection
import dataModel.CallStatus
import dataModel.CallType
import app.time.toEpochMillis
import app.time.twoDigits
import androidx.compose.runtime.collectAsState
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import modifiers.roundedBottomCorners
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import app.util.compat.getComposeStringResource
import app.util.ComparisonUtils.trimmedOrNull
import app.util.toDisplayNameOrNull

/**
 * Fixed light tint used for the accent background whenever the dark-mode state is false.
 */
private val accentBackground = Color(0xFFEAF3FD)

/**
 * Shared by EmptyHistoryCard and the card in HistoryDateSection, so both cards have the same
 * corners.
 */
private val cardShape = RoundedCornerShape(20.dp)
private val buttonShape = RoundedCornerShape(16.dp)

// Accent background follows the primary container when the app-wide flag is set.
val CallDetailAccentBackground: Color
    /**
     * Must be read from a composable, because it reads a CompositionLocal and MaterialTheme, and
     * it recomputes whenever the dark-mode state value changes.
     */
    @Composable
    get() = if (LocalDarkModeState.current.value) {
        MaterialTheme.colorScheme.primaryContainer
    } else {
        accentBackground
    }

/**
 * Entry point for the page, with the view model built by Koin using callId as its parameter. A
 * caller can pass its own viewModel instead.
 */
@Composable
fun CallDetailPage(
    callId: String,
    viewModel: CallDetailViewModel = koinViewModel { parametersOf(callId) }
) {
    // Sets up handling of the view model's one-shot events once, next to the state collection, so
    // they are not re-created on every recomposition of the screen.
    viewModel.events.UseEffect()
    // collectAsState recomposes this page on each new CallDetailState, and CallDetailScreen only
    // ever sees that snapshot.
    val state by viewModel.uiState.collectAsState()
    CallDetailScreen(
        state = state,
        onEvent = viewModel::sendEvent
    )
}

/**
 * Three equal-width tiles in a row. Each callback is called directly from its tile's click, with
 * no state kept here.
 */
@Composable
fun ActionButtonsRow(
    onVoiceCall: () -> Unit,
    onVideoCall: () -> Unit,
    onMessage: () -> Unit,
    modifier: Modifier = Modifier
) {
    val dimens = LocalDimens.current
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(dimens.paddingDefault),
        verticalAlignment = Alignment.Top
    ) {
        // The first tile reports onVoiceCall, the second onVideoCall and the third onMessage,
        // whatever drawables and labels they show.
        ActionButton(
            painter = painterResource(CallResources.videoCall2Drawable.value),
            text = getComposeStringResource(FeatureResources.voiceCall.value),
            onClick = onVoiceCall
        )

        ActionButton(
            painter = painterResource(CallResources.videoCameraDrawable.value),
            text = getComposeStringResource(FeatureResources.videoCall.value),
            onClick = onVideoCall
        )

        ActionButton(
            painter = painterResource(CallResources.micDrawable.value),
            text = getComposeStringResource(FeatureResources.factory0Resource24.value),
            onClick = onMessage
        )
    }
}

/**
 * Declared on RowScope so it can use weight. It only works as a direct child of a Row such as
 * ActionButtonsRow.
 */
@Composable
private fun RowScope.ActionButton(
    painter: Painter,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val dimens = LocalDimens.current
    val colorScheme = MaterialTheme.colorScheme
    // Modifier order matters here. Clip comes before background and clickable, so the fill and
    // ripple stay inside the rounded shape. Padding comes last, so the whole tile stays clickable.
    // weight(1f) splits the row evenly, and aspectRatio(1.1f) sets height to width / 1.1, for
    // example 110.dp wide gives 100.dp tall.
    Column(
        modifier = modifier
            .weight(1f)
            .aspectRatio(1.1f)
            .clip(buttonShape)
            .background(colorScheme.surface)
            .border(1.dp, colorScheme.outline.copy(alpha = 0.35f),buttonShape)
            .clickable(onClick = onClick)
            .padding(dimens.paddingSmall),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Icon sits in a 44.dp accent circle that follows CallDetailAccentBackground, so it
        // switches with the dark-mode state.
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape)
                .background(CallDetailAccentBackground),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(22.dp)
            )
        }

        Spacer(Modifier.height(dimens.paddingSmall))

        CustomWeightedText(
            text = text,
            color = colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
/**
 * Stateless screen: it renders state and turns user actions into CallDetailEvent values. The only
 * thing it remembers itself is the list scroll state.
 */
@Composable
fun CallDetailScreen(
    state: CallDetailState,
    onEvent: (CallDetailEvent) -> Unit
) {
    val listState = rememberLazyListState()

    // derivedStateOf recomposes readers only when the computed fraction changes, not on every
    // scroll pixel. listState is remembered for the life of this screen, so remember needs no key.
    val collapseProgress by remember {
        derivedStateOf {
            val firstItemIndex = listState.firstVisibleItemIndex
            val firstItemOffset = listState.firstVisibleItemScrollOffset
            // Once the header item is scrolled fully off, the value is pinned at 1. Before that it
            // grows with the header offset, for example an offset of 180 px gives 180 / 360 = 0.5,
            // and 500 px is clamped to 1.
            if (firstItemIndex > 0) {
                1f
            } else {
                (firstItemOffset / 360f).coerceIn(0f, 1f)
            }
        }
    }

    // Same name rule as ProfileHeader: trim, convert to a display name, and fall back to "" when
    // the call or its name is missing. A blank result hides the collapsed title.
    val title = toDisplayNameOrNull(trimmedOrNull(state.call?.userName)) ?: ""
    val userId = state.call?.userId ?: ""
    // Oldest first; calls whose date reads the same share a section.
    val dateSections = remember(state.historyCalls) {
        state.historyCalls.sortedWith(compareBy(Call::createdAt))
            .groupBy { PersianFormat.formatRelative(it.createdAt) }.values.toList()
    }
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // BaseScreen gets the fading title as its toolbar and the loading flag. The list below is
        // the scrolled content whose position drives collapseProgress.
        BaseScreen(
            toolbar = {
            CollapsedCallDetailTitle(
                title = title,
                userId = userId,
                progress = collapseProgress
            )
        },
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            isLoading = state.isLoading,
            screenContent = {
                LazyColumn(
                    state = listState,
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Header is item 0, so collapseProgress measures how far the profile header
                    // has scrolled.
                    item {
                        ProfileHeader(state.call)
                    }
                    item {
                        // Each voice or video request is sent as an event with its CallType. No
                        // call starts here; the view model decides whether to show
                        // pendingCallType, the unblock dialog or the no-internet dialog.
                        ActionButtonsRow(
                            onVoiceCall = { onEvent(CallDetailEvent.MakeCall(CallType.AUDIO)) },
                            onVideoCall = { onEvent(CallDetailEvent.MakeCall(CallType.VIDEO)) },
                            onMessage = { onEvent(CallDetailEvent.OpenChat) }
                        )
                    }
                    // With no history calls there are no sections, so one placeholder card is
                    // shown in their place.
                    if (dateSections.isEmpty()) {
                        item {
                            EmptyHistoryCard()
                        }
                    } else {
                        // One lazy item per date section. Each section's list of calls is rendered
                        // by SheetContentLambda with the argument 2, called with the item scope as
                        // receiver.
                        items(dateSections) { calls ->
                            SheetContentLambda(calls, 2)(this)
                        }
                    }
                }
            })

        // The dialogs are drawn after BaseScreen inside the same Box, so they sit above the page.
        // Each is shown purely from its state flag, so dismissal depends on the handled event
        // clearing that flag.
        if (state.showBlockUserConfirmation) {
            BlockUserConfirmationDialog(
                onConfirm = { onEvent(CallDetailEvent.ConfirmBlockUser) },
                onDismiss = { onEvent(CallDetailEvent.DismissBlockUserConfirmation) }
            )
        }
        if (state.showUnblockToCallDialog) {
            UnblockToCallDialog(
                onConfirm = { onEvent(CallDetailEvent.ConfirmUnblockToCall) },
                onDismiss = { onEvent(CallDetailEvent.DismissUnblockToCall) }
            )
        }
        // Call confirmation dialog: shown while a call the checks let through waits for the confirm
        if (state.pendingCallType != null) {
            // isVideo is true only for CallType.VIDEO. Any other pending type shows the dialog in
            // its non-video form.
            CallConfirmationDialog(
                isVideo = state.pendingCallType == CallType.VIDEO,
                onConfirm = { onEvent(CallDetailEvent.ConfirmCall) },
                onDismiss = { onEvent(CallDetailEvent.DismissCallConfirmation) }
            )
        }
        // No internet dialog
        if (state.showNoInternetDialog) {
            // This dialog has only a dismiss action, and dismissing it sends Refresh. The dialog
            // stays up until the refreshed state turns showNoInternetDialog off.
            CallErrorDialog(
                onDismiss = { onEvent(CallDetailEvent.Refresh) }
            )
        }
        if (state.showReportUserConfirmation) {
            // alsoBlock is the checkbox value picked inside the dialog, passed along inside the
            // report event.
            ReportUserConfirmationDialog(
                onConfirm = { alsoBlock -> onEvent(CallDetailEvent.ConfirmReportUser(alsoBlock)) },
                onDismiss = { onEvent(CallDetailEvent.DismissReportUserConfirmation) }
            )
        }
    }
}
/**
 * Toolbar content that fades in with scroll progress. Alpha is set in graphicsLayer, so changing
 * it only affects drawing and does not trigger layout.
 */
@Composable
private fun CollapsedCallDetailTitle(title: String, userId: String, progress: Float) {
    val dimens = LocalDimens.current
    // Below 0.01 progress, or with no name, nothing is composed at all. So no avatar request is
    // made while the header is still in view.
    if (progress <= 0.01f) return
    if (title.isBlank()) return
    val imageUrl=rememberProfilePictureUrl(userId)
    // The start padding of top-bar icon size plus default padding, and the 48.dp end padding, keep
    // the title clear of whatever BaseScreen draws at the toolbar's edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimens.screenPadding)
            .padding(top = dimens.paddingDefault, bottom = dimens.paddingSmall)
            .height(48.dp)
            .padding(start = dimens.topBarIconSize + dimens.paddingDefault, end = 48.dp)
            .graphicsLayer { alpha = progress },
        verticalAlignment = Alignment.CenterVertically
    ) {
        ImageLoaderWithAuth(
            imageAddress = imageUrl ?: "",
            contentDescription = null,
            modifier = Modifier
                .size(dimens.avatarSize.coerceAtLeast(44.dp).coerceAtMost(56.dp))
                .clip(CircleShape),
            placeholder = {
                rememberVectorPainter(Icons.Default.Person)
            },
            contentScale = ContentScale.Crop,
            error = {
                rememberVectorPainter(Icons.Default.Person)
            },
        )

        CustomWeightedText(
            text = title,
            modifier = Modifier
                .padding(start = dimens.paddingMedium)
                .weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium
        )
    }

}

/**
 * Placeholder card shown instead of date sections when the history is empty, with muted text at
 * 55% alpha.
 */
@Composable
private fun EmptyHistoryCard() {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = cardShape,
        color = MaterialTheme.colorScheme.surface,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp
        , content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                contentAlignment = Alignment.Center
            ) {
                CustomWeightedText(
                    text = getComposeStringResource(FeatureResources.factory1Resource13.value),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    )
}

/**
 * One history entry: a status-tinted icon, a status line, a detail line and the local time.
 */
@Composable
private fun HistoryCallRow(
    call: Call,
    modifier: Modifier = Modifier) {
    val dimens = LocalDimens.current
    val missed = call.status == CallStatus.MISSED
    val rejected = call.status == CallStatus.REJECTED
    val isVideo = call.callType == CallType.VIDEO

    // Icon choice goes in order. Video outgoing, then any other video call, then audio outgoing,
    // and any remaining call (audio, not outgoing) gets the hung-up drawable.
    val leadingIcon = when {
        isVideo && call.direction == CallDirection.OUTGOING ->
            painterResource(CallResources.callVideoOutgoingDrawable.value)
        isVideo ->
            painterResource(CallResources.callVideoIncomingDrawable.value)
        call.direction == CallDirection.OUTGOING ->
            painterResource(CallResources.callOutgoingDrawable.value)
        else ->
            painterResource(CallResources.callHungDrawable.value)
    }

    // Missed calls use the error color for both the icon and its 12% alpha circle. All other
    // statuses use primary.
    val trailingIconTint = when {
        missed -> MaterialTheme.colorScheme.error
        else -> MaterialTheme.colorScheme.primary
    }
    // COMPLETED, REJECTED and MISSED each have their own text. Any other status shows the same
    // text as REJECTED.
    val message = when {
        call.status == CallStatus.COMPLETED -> getComposeStringResource(FeatureResources.callEnded.value)
        rejected -> getComposeStringResource(FeatureResources.callStatusRejected.value)
        missed -> getComposeStringResource(FeatureResources.callNoAnswer.value)

        else -> getComposeStringResource(FeatureResources.callStatusRejected.value)
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimens.paddingMedium, vertical = dimens.paddingDefault),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape)
                .background(trailingIconTint.copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = leadingIcon,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = trailingIconTint
            )
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimens.paddingMedium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CustomWeightedText(
                text = message,
                color = if (missed) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(2.dp))
            CustomWeightedText(
                text = buildString {
                    // The when has no else, so it must cover every CallDirection value. Adding a
                    // new value stops this from compiling until it is handled here.
                    append(
                     when (call.direction) {
                            CallDirection.INCOMING -> getComposeStringResource(FeatureResources.factory1Resource11.value)
                            CallDirection.OUTGOING -> getComposeStringResource(FeatureResources.factory1Resource22.value)
                        }
                    )
                    if (isVideo) {
                        append(" · ")
                        append(getComposeStringResource(FeatureResources.videoCall.value))
                    }
                    // Duration is shown for every completed call, even one with duration 0, and
                    // for any other call with a positive duration. coerceAtLeast(0) keeps a
                    // negative duration on a completed call from reaching formatDuration.
                    if (call.status == CallStatus.COMPLETED || call.duration > 0) {
                        append(" · ")
                        append(formatDuration(call.duration.coerceAtLeast(0)))
                    }
                },
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                style = MaterialTheme.typography.bodySmall
            )
        }

        // Time is shown in the Asia/Tehran zone whatever the device zone is, as zero-padded hour
        // and minute, for example 9:05 becomes "09:05".
        val localDateTime = Instant.fromEpochMilliseconds(call.createdAt.toEpochMillis())
            .toLocalDateTime(TimeZone.of("Asia/Tehran"))
        CustomWeightedText(
            text = "${localDateTime.hour.twoDigits()}:${localDateTime.minute.twoDigits()}",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * Titled card that lists the given calls in order, one HistoryCallRow each. The title is shown as
 * given and calls is not sorted here.
 */
@Composable
fun HistoryDateSection(
    title: String,
    calls: List<Call>
) {
    val dimens = LocalDimens.current
    Column(modifier = Modifier.fillMaxWidth()) {
        CustomWeightedText(
            text = title,
            modifier = Modifier.padding(start = dimens.paddingSmall, bottom = dimens.paddingSmall),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelLarge
        )

        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = cardShape,
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp
            , content = {
                Column {
                    // Rows are placed in a plain Column, not a lazy list, so every call in the
                    // section is composed at once.
                    calls.forEach { call ->
                        HistoryCallRow(call)
                    }
                }
            }
        )
    }
}


/**
 * Report dialog with a checkbox whose value is passed to onConfirm. showDialog holds the checkbox
 * state and starts false. The dialog leaves composition when its flag clears, so the checkbox is
 * unchecked again each time it reopens.
 */
@Composable
private fun ReportUserConfirmationDialog(
    onConfirm: (Boolean) -> Unit,
    onDismiss: () -> Unit) {
    var showDialog by remember { mutableStateOf(false) }

    ConfirmActionDialog(
        title = getComposeStringResource(FeatureResources.factory1Resource24.value),
        message = getComposeStringResource(FeatureResources.factory1Resource25.value),
        confirmText = getComposeStringResource(FeatureResources.factory1Resource24.value),
        dismissText = getComposeStringResource(FeatureResources.factory0Resource23.value),
        onConfirm = { onConfirm(showDialog) },
        onDismiss = onDismiss,
        icon = painterResource(CallResources.reportDrawable.value),
        destructive = true,
        content = {
            Checkbox(
                checked = showDialog,
                onCheckedChange = { showDialog = it }
            )
        }
    )
}


/**
 * Header for the call's other party. Every field tolerates a null call: the image URL is requested
 * for a null id, and the name and phone fall back to "".
 */
@Composable
private fun ProfileHeader(
    call: Call?,
    modifier: Modifier = Modifier,
) {
    val dimens = LocalDimens.current
    val imageUrl = rememberProfilePictureUrl(call?.userId)

    val headerBrush = Brush.verticalGradient(
        listOf(
            CallDetailAccentBackground,
            MaterialTheme.colorScheme.background
        )
    )

    // Vertical gradient from the accent color into the page background, so the header blends into
    // the list below it.
    Column(
        modifier = modifier
            .roundedBottomCorners(24)
            .background(headerBrush)
            .padding(
                horizontal = dimens.paddingLarge,
                vertical = dimens.paddingExtraLarge
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 3.dp ring is drawn at the full 112.dp. The padding then shrinks the clipped, tinted
        // circle and the image to sit 4.dp inside it.
        Box(
            modifier = Modifier
                .size(112.dp)
                .border(
                    width = 3.dp,
                    color = MaterialTheme.colorScheme.primary.copy(alpha = 0.22f),
                    shape = CircleShape
                )
                .padding(4.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.08f)),
            contentAlignment = Alignment.Center
        ) {
            ImageLoaderWithAuth(
                imageAddress = imageUrl ?: "",
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
                placeholder = {
                    rememberVectorPainter(Icons.Default.Person)
                },
                error = {
                    rememberVectorPainter(Icons.Default.Person)
                },
            )
        }
        Spacer(Modifier.height(dimens.paddingLarge))

        val displayName = toDisplayNameOrNull(trimmedOrNull(call?.userName)) ?: ""
        CustomWeightedText(
            text = displayName,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )

        val phone = trimmedOrNull(call?.phoneNumber) ?: ""
        // The phone line appears only when it is non-blank and differs from the trimmed user name.
        // So when both trim to the same text, the number is not shown twice.
        if (phone.isNotBlank() && phone != (trimmedOrNull(call?.userName) ?: "")) {
            Spacer(Modifier.height(dimens.paddingSmall))
            CustomWeightedText(
                text = phone,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
/**
 * Offered when a call is attempted to a blocked user. destructive is false here, unlike the block
 * dialog, and confirming sends ConfirmUnblockToCall.
 */
@Composable
private fun UnblockToCallDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    ConfirmActionDialog(
        title = getComposeStringResource(FeatureResources.unblockToCallTitle.value),
        message = getComposeStringResource(FeatureResources.unblockToCallMessage.value),
        confirmText = getComposeStringResource(FeatureResources.unblock.value),
        dismissText = getComposeStringResource(FeatureResources.factory0Resource23.value),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        icon = painterResource(CallResources.blockDrawable.value),
        destructive = false
    )
}
/**
 * Confirms blocking. Confirm and dismiss are passed straight through, so this dialog holds no
 * state.
 */
@Composable
fun BlockUserConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    ConfirmActionDialog(
        title = getComposeStringResource(FeatureResources.blockUserConfirmationTitle.value),
        message = getComposeStringResource(FeatureResources.blockUserConfirmationMessage.value),
        confirmText = getComposeStringResource(FeatureResources.block.value),
        dismissText = getComposeStringResource(FeatureResources.factory0Resource23.value),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        icon = painterResource(CallResources.blockDrawable.value),
        destructive = true
    )
}

/**
 * Overflow menu whose open state belongs to the caller through expanded and onExpandedChange. The
 * first item toggles between block and unblock based on isBlockedUser.
 */
@Composable
fun MoreOptionsMenu(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    isBlockedUser: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    onEvent: (CallDetailEvent) -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        IconButton(onClick = { onExpandedChange(true) }) {
            Icon(
                painter = painterResource(CallResources.callDotDrawable.value),
                contentDescription = null
            )
        }

        // Overrides extraSmall only inside the menu, because Material 3's DropdownMenu takes its
        // default container shape from that slot. This gives it 16.dp corners without changing the
        // app theme.
        MaterialTheme(
            shapes = MaterialTheme.shapes.copy(extraSmall = RoundedCornerShape(16.dp))
        ) {
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { onExpandedChange(false) }
            ) {
                // Each item closes the menu before sending its event. Block or report then go
                // through the view model, which may raise the matching confirmation dialog.
                DropdownMenuItem(
                    text = {
                        Text(
                            getComposeStringResource(
                                if (isBlockedUser) FeatureResources.unblock.value
                                else FeatureResources.blockUserConfirmationTitle.value
                            )
                        )
                    },
                    onClick = {
                        onExpandedChange(false)
                        onEvent(if (isBlockedUser) CallDetailEvent.UnblockUser else CallDetailEvent.BlockUser)
                    }
                )
                DropdownMenuItem(
                    text = { Text(getComposeStringResource(FeatureResources.factory1Resource24.value)) },
                    onClick = {
                        onExpandedChange(false)
                        onEvent(CallDetailEvent.ReportUser)
                    }
                )
            }
        }
    }
}

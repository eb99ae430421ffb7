/*
 * Renders a screen for listing, opening, deleting, creating and reordering chat folders.
 * ManageChatListsPage reads state and effects from a view model and passes them to
 * ManageChatListsScreen, which turns every user action into a ManageChatListsEvent. The screen
 * keeps its own copy of the folder order, so a row dragged by its handle can swap places with its
 * neighbours as it moves. A single Reorder event goes out only when a drag ends with a changed
 * order, and a cancelled drag falls back to the view model's list. The delete confirmation and the
 * folder-limit dialog are driven only by fields in the state.
 */
package ui.chatlists

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import dataModel.ChatList

import org.koin.compose.viewmodel.koinViewModel

import view.component.ConfirmActionDialog
import view.component.CustomWeightedText as CustomText
import view.component.CustomTopAppBar

import androidx.compose.runtime.collectAsState
import app.navigation.UseEffect
import app.resources.ResourceSupplier
import app.resources2.StringResources
import app.theme.LocalDarkModeState
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Strings
import view.component.otherViews.HorizontalDivider
import app.compose.providers.Dimens
import app.theme.getCallMediaPlaceholder

/**
 * Fixed row height, also used by the drag logic: the screen converts it to pixels, and a row swaps
 * once it has moved past half of it. Changing this value changes both the layout and the swap
 * threshold.
 */
val slotHeight = 57.dp

/**
 * Draws one folder row at slotHeight. The name text and the folder icon both call onClick, the
 * trash icon calls onDelete, and the drag handle carries whatever gesture modifier the caller
 * supplies. dragOffsetY is applied in graphicsLayer, so the row moves on screen without changing
 * the layout of its siblings. A selected row gets zIndex 1 so it draws above the neighbours it
 * slides over.
 */
@Composable
fun ChatFolderSlot(
    list: ChatList,
    selected: Boolean,
    hasNext: Boolean,
    dragOffsetY: Float,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    dragHandleModifier: Modifier
) {
    // The folder icon tint depends on the current theme flag: dark theme uses
    // getCallMediaPlaceholder, and light theme uses onSurface at 65% alpha.
    val iconTint = if (LocalDarkModeState.current.value) {
        MaterialTheme.colorScheme.getCallMediaPlaceholder()
    } else {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f)
    }
    val divider = MaterialTheme.colorScheme.outline.copy(alpha = 0.35f)

    // The height is fixed before the translation, so a dragged row keeps its slot in the Column
    // while only its drawn position follows dragOffsetY.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(slotHeight)
            .zIndex(if (selected) 1f else 0f)
            .graphicsLayer { translationY = dragOffsetY }
            .background(
                if (selected) MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.60f)
                else MaterialTheme.colorScheme.surface
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the content row whatever height is left after the divider below it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = Dimens.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // dragHandleModifier sits between size and padding, so the caller's pointerInput
            // receives the full 26dp square as its touch area while the icon itself is inset by
            // 2dp.
            Icon(
                imageVector = Icons.Filled.DragHandle,
                contentDescription = stringResource(Strings.dragHandle),
                modifier = Modifier.size(26.dp)
                    .then(dragHandleModifier)
                    .padding(2.dp),
                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f)
            )

            // ----- texto + open -----
            CustomText(
                text = list.name,
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = onClick)
                    .padding(horizontal = Dimens.extraSmall),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )

            // ----- folder -----
            IconButton(onClick = onClick, modifier = Modifier.size(40.dp)) {
                Icon(imageVector = Icons.Filled.Folder, contentDescription = null, tint = iconTint)
            }

            // ----- delete -----
            IconButton(onClick = onDelete, modifier = Modifier.size(40.dp)) {
                Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
            }
        }

        // ----- divider -----
        HorizontalDivider()
    }
}

/**
 * A clickable row with a tinted plus circle and a label; the whole row reports taps through
 * onClick.
 */
@Composable
fun CreateFolderRow(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = Dimens.large, vertical = Dimens.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ----- plus -----
        Box(
            modifier = Modifier
                .size(28.dp)
                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(Icons.Filled.Add, contentDescription = null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
        }
        Spacer(Modifier.width(Dimens.medium))
        // ----- text -----
        CustomText(
            text = stringResource(Strings.createFolder),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Entry point that wires a Koin-provided view model to the screen. Effects are observed here, and
 * the current state value plus sendEvent are passed down so the screen never holds the view model
 * itself.
 */
@Composable
fun ManageChatListsPage(
    viewModel: ManageChatListsViewModel = koinViewModel()
) {
    viewModel.events.UseEffect()
    val state = viewModel.uiState.collectAsState().value
    ManageChatListsScreen (
        state = state,
        onEvent = viewModel::sendEvent
    )
}

/**
 * Renders the folder list and dialogs from state and reports actions through onEvent. The order
 * shown comes from showList rather than straight from state.lists, which lets drags rearrange rows
 * locally before anything is sent.
 */
@Composable
fun ManageChatListsScreen(
    state: ManageChatListsState,
    onEvent: (ManageChatListsEvent) -> Unit
) {
    // The order actually drawn, first seeded from state.lists and then replaced by the effect
    // below or changed by drag swaps.
    var showList by remember { mutableStateOf(state.lists) }
    var isDragging by remember { mutableStateOf(false) }
    // Id of the row that follows the finger, or null when no drag is in progress; it decides which
    // row is raised and offset.
    var draggedId by remember { mutableStateOf<String?>(null) }

    // Pixel distance of the dragged row from its current slot. It is reset to zero at the start
    // and end of a drag and reduced after each swap.
    var dragOffset by remember { mutableFloatStateOf(0f) }

    // pointerInput is keyed only on list.id and slotHeightPx, so its gesture lambdas outlive
    // recompositions. Reading through these updated states gives the newest view-model list and
    // callback rather than the ones captured when the gesture began.
    val latestLists by rememberUpdatedState(state.lists)
    val latestOnEvent by rememberUpdatedState(onEvent)
    val scrollState = rememberScrollState()
    // For example, 57dp at density 2 gives 114px, so a swap happens once the row moves more than
    // 57px.
    val slotHeightPx = with(LocalDensity.current) { slotHeight.toPx() }

    // Keep the local order while a row is being dragged
    LaunchedEffect(state.lists) { if (!isDragging) showList = state.lists }

    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CustomTopAppBar(title = stringResource(Strings.manageFoldersTitle), onBackClick = { onEvent(ManageChatListsEvent.Back) })

        // Scrolling is turned off while a drag is active, so vertical movement on a handle moves
        // the row and not the page.
        Column(
            modifier = Modifier.fillMaxSize()
                .verticalScroll(scrollState, enabled = !isDragging)
                .padding(horizontal = Dimens.extraLarge)
                .padding(top = Dimens.medium, bottom = Dimens.extraLarge),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ManageFoldersHeader()

            val cardShape = RoundedCornerShape(16.dp)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface, cardShape)
                    .border(width = 1.dp, color = MaterialTheme.colorScheme.outline.copy(alpha = 0.35f), shape = cardShape)
                    .padding(vertical = Dimens.extraSmall)
            ) {
                // ----- header -----
                CustomText(
                    text = stringResource(Strings.foldersLabel),
                    modifier = Modifier.padding(horizontal = Dimens.large, vertical = Dimens.small),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelLarge
                )

                // Each row is keyed by list.id, so when showList is reordered the row's
                // composition and its running drag gesture stay with the same folder instead of
                // passing to whatever now sits at the old index.
                showList.forEachIndexed { i, list ->
                    key(list.id) {
                        // Only the dragged row gets the highlight, the raised zIndex and the live
                        // offset; every other row draws at its slot with zero offset.
                        val selected = draggedId == list.id
                        val hasNext = i < showList.lastIndex
                        val offsetY = if (selected) dragOffset else 0f

                        ChatFolderSlot(
                            list = list,
                            selected = selected,
                            hasNext = hasNext,
                            dragOffsetY = offsetY,
                            onClick = { onEvent(ManageChatListsEvent.Open(list.id)) },
                            onDelete = { onEvent(ManageChatListsEvent.RequestDelete(list.id)) },
                            dragHandleModifier = Modifier.pointerInput(list.id, slotHeightPx) {
                                // Dragging the handle moves the row; it swaps places once it has moved half a slot
                                detectDragGestures(
                                    onDragStart = {
                                        isDragging = true
                                        draggedId = list.id
                                        dragOffset = 0f
                                    },
                                    onDragEnd = {
                                        isDragging = false
                                        draggedId = null
                                        dragOffset = 0f
                                        val ids = showList.map { it.id }
                                        if (ids.toSet() != latestLists.map { it.id }.toSet()) {
                                            // The folders changed during the drag, so the
                                            // view-model list is shown again and nothing is sent.
                                            showList = latestLists
                                        } else {
                                            val byId = latestLists.associateBy { it.id }
                                            showList = ids.map { byId.getValue(it) }
                                            if (showList != latestLists) {
                                                // The order is sent once, and only when it differs
                                                // from the latest view-model list under list equality,
                                                // so a drag that returns a row to its starting place
                                                // sends nothing.
                                                latestOnEvent(ManageChatListsEvent.Reorder(showList))
                                            }
                                        }
                                    },
                                    onDragCancel = {
                                        isDragging = false
                                        draggedId = null
                                        dragOffset = 0f
                                        showList = latestLists
                                    },
                                    onDrag = { change, amount ->
                                        change.consume()
                                        dragOffset += amount.y
                                        val from = showList.indexOfFirst { it.id == list.id }
                                        val to = when {
                                            // Worked case with slotHeightPx 114: the row sits at
                                            // index 2 of 5 and has been dragged down 60px. 60 > 57
                                            // and 2 < 4, so to is 3; dragging up 60px from index 0
                                            // stays at 0 because the first row has no row above
                                            // it.
                                            dragOffset > slotHeightPx / 2 && from < showList.lastIndex -> from + 1
                                            dragOffset < -slotHeightPx / 2 && from > 0 -> from - 1
                                            else -> from
                                        }
                                        if (from >= 0 && from != to) {
                                            // removeAt runs first, and the result is inserted at
                                            // to. Because to is always one step from from, that
                                            // index still points at the neighbour's old place,
                                            // e.g. index 2 moved to 3 in [a,b,c,d,e] gives
                                            // [a,b,d,c,e].
                                            showList = showList.toMutableList().apply { add(to, removeAt(from)) }
                                            // The offset is corrected by one slot so the row keeps
                                            // its drawn position under the finger: 60 - (3-2)*114
                                            // = -54px from the new slot. At most one swap happens
                                            // per drag event.
                                            dragOffset -= (to - from) * slotHeightPx
                                        }
                                    }
                                )
                            }
                        )
                    }
                }

                // The create row sits inside the card after every folder row and outside the
                // keyed, draggable section.
                CreateFolderRow { onEvent(ManageChatListsEvent.Create) }
            }
        }
    }

    // The dialog shows whenever a folder id awaits confirmation. Confirm sends Delete with no id,
    // unlike RequestDelete, and dismiss sends Dismiss.
    if (state.deleteConfirmListId != null) {
        ConfirmActionDialog(
            title = stringResource(Strings.deleteFolderTitle),
            message = stringResource(Strings.deleteFolderMessage),
            confirmText = stringResource(Strings.deleteFolderConfirm),
            dismissText = stringResource(StringResources.cancelTitle.value as StringResource),
            onConfirm = { onEvent(ManageChatListsEvent.Delete) },
            onDismiss = { onEvent(ManageChatListsEvent.Dismiss) },
            icon = painterResource(ResourceSupplier(29).invoke() as DrawableResource),
        )
    }

    // This dialog shares the same Dismiss event as the delete confirmation.
    if (state.showFolderLimitDialog) {
        FolderLimitReachedDialog(onDismiss = { onEvent(ManageChatListsEvent.Dismiss) })
    }
}

/**
 * Static header with a tinted circular folder badge above a centred description; it has no
 * parameters and sends no events.
 */
@Composable
fun ManageFoldersHeader() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.large),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // ----- fundo folder -----
        Box(
            modifier = Modifier
                .size(88.dp)
                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Filled.Folder,
                contentDescription = null,
                modifier = Modifier.size(44.dp),
                tint = MaterialTheme.colorScheme.primary
            )
        }

        Spacer(Modifier.height(Dimens.large))

        CustomText(
            text =  stringResource(Strings.manageFoldersDescription),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center
        )
    }
}

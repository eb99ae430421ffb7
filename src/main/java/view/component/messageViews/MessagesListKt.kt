/*
 * Builds the Compose chat message list together with the cards shown for an unknown contact and
 * for a newly created group. MessagesList splits the flat message list into day groups with bubble
 * positions and reply previews. It gives every message, the typing indicator, the unread separator
 * and each date header a lazy-list index. Its effects share one LazyListState to scroll, track
 * scrolling, report visible and read messages and ask for older pages, and per-chat values reach
 * descendants through composition locals before MessagesListContent draws the rows.
 * scrollToLastItem and messageListKey are the layout and key helpers those effects rely on
 * (isItemFullyVisible stands with DocumentViewerScrollEffect).
 */
package view.component.messageViews

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.scrollBy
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
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.ui.avatar.EntityAvatar
import bubble.BubblePosition
import bubble.BubblePositionProvider
import app.chat.ChatMessageListUiState
import chat.MessageItemConfig
import chat.MessageListEvent
import chat.MessageListItem
import components.AvatarSources
import view.component.CustomTexts
import components.LocalMessageListContext
import components.MessageListContext
import dataModel.Message
import dates.DateKeys
import app.compose.providers.Dimens
import icons.AppIcons
import kotlin.math.abs
import labels.ChatLabels
import app.chat.resources.ChatLockStrings
import resources.IconResource
import app.core.AppUtils
import app.chat.status.MessageType
import app.theme.getIncomingBubble

/**
 * Top inset of 120dp, used as topOffset in MessagesList only while an unread message is the
 * initial target and the list has not yet reached or passed it; it is also handed to read
 * reporting in pixels.
 */
internal val BANNER_TOP_OFFSET = 120.dp

/**
 * Card for an unknown contact: avatar, formatted name, two fixed info chips, an add button and a
 * block toggle. The toggle calls onUnblock when isBlocked is true and onBlock otherwise. While
 * isBlocking is true the toggle is disabled and shows a spinner instead of its icon.
 */
@Composable
internal fun UnknownContactBanner(
    avatar: String?,
    contactName: String,
    isBlocked: Boolean,
    isBlocking: Boolean,
    userId: Long,
    onAddContact: () -> Unit,
    onBlock: () -> Unit,
    onUnblock: () -> Unit,
    modifier: Modifier
) {
    // Resolved from the raw avatar value and the user id; the raw value is still passed to
    // EntityAvatar below as fallbackAvatar.
    val avatarUrl = AvatarSources.rememberAvatarUrl(avatar, userId)
    // One shape is shared by clip and border so the outline follows the clipped corners.
    val shape = RoundedCornerShape(20.dp)
    val title = ChatLabels.formatContactName(contactName)
    // Clip comes before border and background so both stay inside the rounded shape, and padding
    // comes last so it insets only the content; vertical padding is large plus small.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape = shape)
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.55f),
                shape = shape
            )
            .background(MaterialTheme.colorScheme.getIncomingBubble())
            .padding(
                horizontal = Dimens.current.extraLarge,
                vertical = Dimens.current.large + Dimens.current.small
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 84dp ring: the border is drawn on the full box, then 3dp padding leaves a gap before the
        // clipped circular background that holds the image.
        Box(
            modifier = Modifier
                .size(84.dp)
                .border(
                    width = 2.dp,
                    color = MaterialTheme.colorScheme.primary.copy(alpha = 0.22f),
                    shape = CircleShape
                )
                .padding(3.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f)),
            contentAlignment = Alignment.Center
        ) {
            // Keying on both values discards the composition under it whenever the url or the user
            // changes, so EntityAvatar starts fresh instead of keeping state from the previous
            // contact.
            key(avatarUrl, userId) {
                EntityAvatar(
                    modifier = Modifier.fillMaxSize(),
                    imageUrl = avatarUrl,
                    fallbackAvatar = avatar,
                    placeholder = null,
                    contentScale = ContentScale.Crop,
                    shape = CircleShape
                )
            }
        }
        Spacer(modifier = Modifier.height(Dimens.current.large))
        // TextDirection.Ltr lays the name out left to right whatever the locale.
        CustomTexts.customStringText(
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = MaterialTheme.typography.titleMedium.fontSize,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium.copy(textDirection = TextDirection.Ltr)
        )

        Spacer(modifier = Modifier.height(Dimens.current.medium))
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.current.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            UnknownContactInfoChip(
                text = AppUtils.stringResource(value = ChatLockStrings.contactInfoChipFirst.value)
            )
            UnknownContactInfoChip(
                text = AppUtils.stringResource(value = ChatLockStrings.contactInfoChipSecond.value)
            )
        }

        Spacer(modifier = Modifier.height(Dimens.current.extraLarge))
        // The add button is always enabled, unlike the block toggle below.
        UnknownContactActionButton(
            icon = AppIcons.contactIcon(),
            label = AppUtils.stringResource(value = ChatLockStrings.addContactLabel.value),
            background = MaterialTheme.colorScheme.primary,
            tint = MaterialTheme.colorScheme.onPrimary,
            onClick = onAddContact,
            enabled = true
        )

        Spacer(modifier = Modifier.height(height = Dimens.current.medium))

        // The label follows isBlocked in the same way as onClick, so the text always matches the
        // action that runs.
        UnknownContactActionButton(
            icon = AppIcons.blockIcon(),
            label = AppUtils.stringResource(
                value = if (isBlocked) ChatLabels.unblockLabel() else ChatLabels.blockLabel()
            ),
            background = MaterialTheme.colorScheme.error.copy(alpha = 0.1f),
            tint = MaterialTheme.colorScheme.error,
            onClick = if (isBlocked) {
                onUnblock
            } else {
                onBlock
            },
            enabled = !isBlocking,
            loading = isBlocking
        )

    }
}

/**
 * Full-width 48dp pill button. When loading is true the icon is replaced by a 16dp progress
 * indicator tinted like the label, with the same spacer before the label in both cases.
 */
@Composable
internal fun UnknownContactActionButton(
    icon: IconResource,
    label: String,
    background: Color,
    tint: Color,
    onClick: () -> Unit,
    enabled: Boolean,
    loading: Boolean = false
) {
    // Material3 Surface with onClick handles the click and its ripple, and ignores clicks while
    // enabled is false.
    Surface(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        enabled = enabled,
        shape = RoundedCornerShape(28.dp),
        color = background
    ) {
        Row(
            modifier = Modifier.fillMaxSize(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    strokeWidth = 2.dp,
                    color = tint
                )
                Spacer(modifier = Modifier.width(Dimens.current.extraSmall))
            } else {
                Icon(
                    imageResource = icon,
                    tint = tint
                )
                Spacer(modifier = Modifier.width(Dimens.current.extraSmall))
            }
            Text(
                text = label,
                color = tint
            )
        }
    }
}

/**
 * Pill-shaped label; RoundedCornerShape(50) rounds each corner by half the shorter side, so the
 * ends are fully round.
 */
@Composable
internal fun UnknownContactInfoChip(
    text: String,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(50),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.72f)
    ) {
        Text(
            modifier = Modifier.padding(
                horizontal = Dimens.current.medium,
                vertical = Dimens.current.extraSmall
            ),
            text = text
        )
    }
}

/**
 * Card for a newly created group: creator avatar, who created it, the member count and optional
 * add-members and description actions. A tap anywhere on the card calls onSeeAll, while the two
 * action buttons handle their own clicks.
 */
@Composable
internal fun GroupCreateBanner(
    creatorAvatar: String?,
    creatorName: String?,
    creatorUserId: Long,
    memberCount: Int,
    isCurrentUserCreator: Boolean,
    creatorDisplayName: String,
    canAddMembers: Boolean,
    hasDescription: Boolean,
    onSeeAll: () -> Unit,
    onAddMembers: () -> Unit,
    onShowDescription: () -> Unit,
    modifier: Modifier,
) {
    // The creator sees the fixed created-by-you text. Anyone else sees the creator's display name
    // formatted into groupCreatedBy, with a fallback name when that display name is blank.
    val description =
        if (isCurrentUserCreator) AppUtils.stringResource(
            ChatLockStrings.groupCreatedByYou.value
        ) else {
            val creatorLabel =
                if (creatorDisplayName.isBlank()) AppUtils.stringResource(
                    ChatLockStrings.creatorFallbackName.value
                ) else creatorDisplayName
            AppUtils.stringResourceFormatted(ChatLockStrings.groupCreatedBy.value, arrayOf(creatorLabel))
        }

    val shape = RoundedCornerShape(20.dp)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape = shape)
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.55f),
                shape = shape
            )
            .background(MaterialTheme.colorScheme.getIncomingBubble())
            .clickable(onClick = onSeeAll)
            .padding(horizontal = Dimens.current.extraLarge, vertical = Dimens.current.extraLarge),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GroupCreateBannerAvatar(
            creatorAvatar = creatorAvatar,
            creatorName = creatorName,
            creatorUserId = creatorUserId
        )

        Spacer(modifier = Modifier.height(Dimens.current.large))
        CustomTexts.customStringText(
            text = description,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )

        Spacer(modifier = Modifier.height(height = Dimens.current.small))
        // The count is converted to the locale's digits before formatting, so for 12 the shown
        // digits follow the current locale.
        CustomTexts.customStringText(
            text = AppUtils.stringResourceFormatted(
                ChatLockStrings.groupMemberCount.value,
                arrayOf(
                    AppUtils.localizedDigits(memberCount.toString())
                )
            ),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge
        )

        // The extra-large gap appears only when at least one action follows, and the medium gap
        // between the actions only when both are shown.
        if (canAddMembers || hasDescription) {
            Spacer(modifier = Modifier.height(height = Dimens.current.extraLarge))
        }
        if (canAddMembers) {
            GroupCreateBannerAction(
                icon = AppIcons.addMembersIcon(),
                label = AppUtils.stringResource(value = ChatLabels.addMembersLabel()),
                tint = MaterialTheme.colorScheme.primary,
                onClick = onAddMembers
            )
            if (hasDescription) {
                Spacer(modifier = Modifier.height(height = Dimens.current.medium))
            }
        }

        if (hasDescription) {
            GroupCreateBannerAction(
                icon = AppIcons.contactIcon(),
                label = AppUtils.stringResource(value = ChatLabels.groupDescriptionLabel()),
                tint = MaterialTheme.colorScheme.onSurface,
                onClick = onShowDescription
            )
        }
    }
}

@Composable
internal fun GroupCreateBannerAvatar(
    creatorAvatar: String?,
    creatorName: String?,
    creatorUserId: Long
) {
    // A direct image location is shown as is; anything else is resolved to an avatar url
    val isDirectImage = creatorAvatar != null && creatorAvatar.isNotBlank() &&
            (creatorAvatar.startsWith("http://") ||
                    creatorAvatar.startsWith("https://") ||
                    creatorAvatar.startsWith("file://") ||
                    creatorAvatar.startsWith("content://") ||
                    creatorAvatar.startsWith("/"))
    // Called in both cases, with null for a direct image, so the composable call sequence stays
    // the same whichever branch applies.
    val resolvedAvatarUrl = AvatarSources.rememberAvatarUrl(
        if (isDirectImage) null else creatorAvatar,
        creatorUserId
    )
    // Example: a value starting with "/" is used as is, while a value such as "abc" goes through
    // AvatarSources with the user id.
    val avatarUrl = if (isDirectImage) creatorAvatar else resolvedAvatarUrl
    // Without a creator name, the raw avatar value serves as the name unless it is a direct image
    // location; otherwise the name is null.
    val displayName = creatorName ?: if (creatorAvatar != null && !isDirectImage) creatorAvatar else null

    // Unlike the contact banner this box is not clipped; the circle comes from the CircleShape
    // passed to EntityAvatar.
    Box(
        modifier = Modifier
            .size(84.dp)
            .border(
                width = 2.dp,
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.22f),
                shape = CircleShape
            )
            .padding(3.dp),
        contentAlignment = Alignment.Center
    ) {
        EntityAvatar(
            modifier = Modifier.fillMaxSize(),
            imageUrl = avatarUrl,
            name = displayName,
            placeholder = null,
            contentScale = ContentScale.Crop,
            shape = CircleShape
        )
    }
}

/**
 * Tinted pill button with an icon and a label on a translucent surface; unlike
 * UnknownContactActionButton it has no enabled or loading state.
 */
@Composable
internal fun GroupCreateBannerAction(
    icon: IconResource,
    label: String,
    tint: Color,
    onClick: () -> Unit
) {
    Surface(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(height = 48.dp),
        shape = RoundedCornerShape(28.dp),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.72f)
    ) {
        Row(
            modifier = Modifier.fillMaxSize(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(imageResource = icon, tint = tint)
            Spacer(modifier = Modifier.width(width = Dimens.current.extraSmall))
            Text(text = label, color = tint)
        }
    }
}

/**
 * Prepares everything the message list needs, starts the scroll and reporting effects, then
 * provides per-chat values to MessagesListContent through composition locals.
 */
@Composable
internal fun MessagesList(
    state: ChatMessageListUiState,
    sendEvent: (MessageListEvent) -> Unit,
    repliedMessageProvider: (String) -> Message?,
    chatTitle: String?,
    chatSubtitle: String?,
    isUnknownContact: Boolean,
    isJoined: Boolean,
    bottomPadding: Float,
    isInputVisible: Boolean,
    modifier: Modifier,
) {
    val messages = state.messages
    val selectedMessageIds = state.selectedMessageIds
    val myUserId = state.myUserId
    // Recomputed only when the messages, the selection or the user id change;
    // repliedMessageProvider is read inside but is not a key, so a new provider is used only at
    // the next recomputation.
    val groups = remember(messages, selectedMessageIds, myUserId) {
        // Null, blank and own sender ids all collapse to "self", so the user's own messages form
        // runs together.
        fun senderKey(senderId: String?): String =
            if (senderId == null || senderId.isBlank() || senderId == myUserId) "self" else senderId

        // System and call messages never join a run, on either side of the pair.
        fun continuesRun(message: Message, neighbour: Message?): Boolean =
            neighbour != null &&
                    message.type != MessageType.SYSTEM &&
                    message.type != MessageType.CALL &&
                    neighbour.type != MessageType.SYSTEM &&
                    neighbour.type != MessageType.CALL &&
                    senderKey(message.senderId) == senderKey(neighbour.senderId)

        // Example: from another user, messages A, A, then B give First, Last, Single, because only
        // the two A messages continue each other.
        val positions: Map<String, BubblePosition> = if (messages.isEmpty()) {
            emptyMap()
        } else {
            messages.mapIndexed { index, message ->
                val hasPrevious = continuesRun(message, messages.getOrNull(index - 1))
                val hasNext = continuesRun(message, messages.getOrNull(index + 1))
                val position = when {
                    !hasPrevious && !hasNext -> BubblePosition.Single
                    !hasPrevious && hasNext -> BubblePosition.First
                    hasPrevious && hasNext -> BubblePosition.Middle
                    else -> BubblePosition.Last
                }
                message.id to position
            }.toMap()
        }

        // Insertion-ordered maps keep days in the order they first appear; dayTimestamps keeps the
        // createdAt of the first message seen for each day.
        val itemsByDay = LinkedHashMap<String, MutableList<MessageListItem>>()
        val dayTimestamps = LinkedHashMap<String, Long?>()
        for (message in messages) {
            // A message counts as the user's own when its sender is null or equals myUserId.
            val isMine = message.senderId == null || message.senderId == myUserId
            val isSelected = selectedMessageIds.contains(message.id)
            val replyToId = message.replyToId
            // When the replied message is found and replyToAttachmentId picks one of its
            // attachments, the preview is a copy holding only that attachment; an unresolved reply
            // gives null.
            val replyMessage = if (replyToId != null) {
                val replied = repliedMessageProvider(replyToId)
                if (replied != null) {
                    val attachment = findReplyAttachment(replied, message.replyToAttachmentId)
                    if (attachment != null) replied.copy(attachments = listOf(attachment)) else replied
                } else {
                    null
                }
            } else {
                null
            }
            // Falls back to Single when the id is missing from positions.
            val position = positions[message.id] ?: BubblePosition.Single
            val item = MessageListItem(message, isMine, isSelected, replyMessage, position)
            val createdAt = message.createdAt
            // Messages with no createdAt, a non-positive createdAt or no computable day key all
            // share the "" group.
            val dayKey = if (createdAt == null || createdAt <= 0L) "" else DateKeys.dayKey(createdAt) ?: ""
            // The first message of a day creates that day's list and fixes its timestamp.
            if (!itemsByDay.containsKey(dayKey)) {
                itemsByDay[dayKey] = ArrayList()
                dayTimestamps[dayKey] = createdAt
            }
            itemsByDay[dayKey]?.add(item)
        }
        // Items are reversed within each day and days sorted by descending timestamp, with a null
        // timestamp counted as 0. Example: days first seen at 1000 and 2000 come out as the 2000
        // group, then the 1000 group.
        itemsByDay.map { (dayKey, items) ->
            MessageDateGroup(dayKey, items.reversed(), dayTimestamps[dayKey])
        }.sortedWith(compareByDescending { it.timestamp ?: 0L })
    }

    val unreadMessageId = state.unreadMessageId
    val isTyping = state.isTyping
    // Lazy list index of every message, the typing indicator, the unread separator and one date header per group
    val itemIndexes = remember(groups, unreadMessageId, isTyping) {
        val indexes = LinkedHashMap<String, Int>()
        var index = 0
        if (isTyping) {
            indexes["typing_indicator"] = 0
            index = 1
        }
        // Example: typing, then a group with m1 and an unread m2, then a group with m3, gives
        // typing 0, m1 1, m2 2, separator 3, header 4, m3 5, header 6.
        for (group in groups) {
            for (item in group.items) {
                val current = index
                indexes[item.message.id] = current
                index = current + 1
                // The separator takes the slot right after the unread message and pushes every
                // later entry one place on.
                if (item.message.id == unreadMessageId) {
                    indexes["unread_messages_separator"] = index
                    index = current + 2
                }
            }
            // Reserves the slot of this group's date header, which follows its items.
            index++
        }
        indexes
    }

    // Maps each lazy-list key back to its message id for the visible and read reporting effects.
    val messageIdsByKey = remember(groups) {
        buildMap {
            for (group in groups) {
                for (item in group.items) {
                    val message = item.message
                    put(messageListKey(message), message.id)
                }
            }
        }
    }

    val density = LocalDensity.current
    // Remembered with no keys, so it is fixed at the first composition: the unread message's
    // index, or 0 when there is none or it has no index.
    val initialIndex = remember {
        unreadMessageId?.let { itemIndexes[it] } ?: 0
    }
    val listState = rememberLazyListState(initialIndex)
    // Starts true when there is no unread target, so no offset is ever applied then.
    val reachedInitialItem = remember { mutableStateOf(unreadMessageId == null) }
    // Reading firstVisibleItemIndex during composition recomposes on scroll, so topOffset and the
    // latch below stay current.
    val isPastInitialItem = listState.firstVisibleItemIndex < initialIndex
    // Example: with initialIndex 5 and first visible index 5, the offset is 120dp; once the first
    // visible index drops to 4, it becomes 0dp.
    val topOffset = if (!reachedInitialItem.value && !isPastInitialItem && unreadMessageId != null) {
        BANNER_TOP_OFFSET
    } else {
        0.dp
    }
    // Latched after composition, so the offset does not come back if the list later returns to the
    // initial item.
    SideEffect {
        if (isPastInitialItem) reachedInitialItem.value = true
    }

    // Date of the group each lazy list index belongs to
    val itemTimestamps = remember(groups, unreadMessageId, isTyping) {
        // Follows the slot order of itemIndexes: the typing indicator, when shown, takes the newest
        // group's date, then one entry per message, a second for the unread message's separator
        // and one for the group's header.
        buildList {
            if (isTyping) add(groups.firstOrNull()?.timestamp)
            for (group in groups) {
                for (item in group.items) {
                    add(group.timestamp)
                    if (item.message.id == unreadMessageId) {
                        add(group.timestamp)
                    }
                }
                add(group.timestamp)
            }
        }
    }
    // derivedStateOf reads the scroll position, so readers recompose only when the visible group's
    // timestamp changes, not on every index change.
    val visibleDateTimestamp = remember(itemTimestamps) {
        derivedStateOf { itemTimestamps.getOrNull(listState.firstVisibleItemIndex) }
    }
    val hasUserScrolled = remember { mutableStateOf(false) }
    // Relaunched each time scrolling starts or stops, which cancels the previous run.
    LaunchedEffect(listState.isScrollInProgress) {
        trackUserScroll(listState, sendEvent, hasUserScrolled)
    }

    // Shared by the initial-scroll effect, the clearing effect below and MessagesListContent.
    val pendingScrollTarget = remember { mutableStateOf<String?>(null) }
    val pendingScrollAttempt = remember { mutableStateOf(0) }
    // Relaunched on a new scroll request, a first-load change, a change in message count or a
    // typing change.
    LaunchedEffect(state.scrollRequest, state.isFirstLoad, messages.size, isTyping) {
        scrollToInitialTarget(
            state,
            unreadMessageId,
            listState,
            itemIndexes,
            density,
            pendingScrollTarget,
            pendingScrollAttempt
        )
    }
    LaunchedEffect(state.shouldScrollToBottom, messages.size) {
        scrollToBottomOnRequest(state, listState)
    }
    // Keyed on both the target and the attempt counter, so it relaunches when the attempt changes
    // even if the target stays the same.
    LaunchedEffect(pendingScrollTarget.value, pendingScrollAttempt.value) {
        clearPendingScrollTarget(pendingScrollTarget)
    }

    val lastMessage = messages.lastOrNull()
    val lastMessageKey = if (lastMessage != null) messageListKey(lastMessage) else null
    val isLastMessageMine = lastMessage != null &&
            (lastMessage.senderId == null || lastMessage.senderId == myUserId)
    // rememberSaveable keeps this key through recreation wherever saved state is restored.
    val lastSeenKey: MutableState<String?> = rememberSaveable { mutableStateOf(null) }
    // Runs again whenever the newest message's key changes.
    LaunchedEffect(lastMessageKey) {
        followNewestMessage(listState, lastSeenKey, lastMessageKey, isLastMessageMine)
    }
    LaunchedEffect(isTyping) {
        revealTypingIndicator(state, listState)
    }

    // rememberUpdatedState lets the long-running effects below, keyed only on listState, read the
    // latest map without restarting.
    val currentMessageIdsByKey = rememberUpdatedState(messageIdsByKey)
    LaunchedEffect(listState) {
        reportVisibleMessages(listState, currentMessageIdsByKey, sendEvent)
    }
    // Pixel value of topOffset, refreshed on each composition without relaunching the
    // read-reporting effect.
    val topOffsetPx = rememberUpdatedState(with(density) { topOffset.toPx() })
    LaunchedEffect(listState) {
        reportReadMessages(listState, currentMessageIdsByKey, topOffsetPx, sendEvent)
    }
    // The loader effect is relaunched whenever this flag flips, for example when a page finishes
    // loading.
    val shouldLoadMore = state.hasMoreMessages && !state.isLoadingMore
    LaunchedEffect(listState, shouldLoadMore) {
        loadOlderMessagesWhenNeeded(shouldLoadMore, listState, sendEvent)
    }

    val channelId = state.channelId
    // Shown only for a chat that is not joined and has a non-empty channel id.
    val showJoinHint = !isJoined && channelId.isNotEmpty()
    val myAvatarUrl = state.myAvatarUrl
    val myDisplayName = state.myDisplayName
    // The user's own display name falls back to the chat title, then to ""; a non-blank channelId
    // marks the chat as a channel.
    val listContext = remember(myUserId, myAvatarUrl, myDisplayName, chatTitle, channelId) {
        val displayName = if (myDisplayName.isBlank()) chatTitle ?: "" else myDisplayName
        MessageListContext(myUserId, myAvatarUrl, displayName, !channelId.isBlank())
    }
    val isChannel = listContext.isChannel
    // Sender grouping is turned off in channels.
    val groupSenders = !isChannel

    // Runs of consecutive messages from the same other sender
    val senderRuns: List<List<String>> = remember(messages, myUserId, groupSenders) {
        // Channels and empty lists have no runs.
        if (isChannel || messages.isEmpty()) {
            emptyList()
        } else {
            val runs = ArrayList<List<String>>()
            var currentSender: String? = null
            var currentIds = ArrayList<String>()

            // Emits the open run if it has a sender and ids, then resets to no sender and a new
            // list.
            fun flushRun() {
                if (currentSender != null && currentIds.isNotEmpty()) {
                    runs.add(currentIds)
                }
                currentSender = null
                currentIds = ArrayList()
            }

            for (message in messages) {
                val senderId = message.senderId
                // Only other users' messages with a sender, and not system or call messages, join
                // a run; any other message closes the open run.
                if (message.type != MessageType.SYSTEM &&
                    message.type != MessageType.CALL &&
                    senderId != null &&
                    !senderId.isBlank() &&
                    message.senderId != myUserId
                ) {
                    val normalizedSender = message.senderId.let {
                        if (it == null || it.isBlank() || it == myUserId) "self" else it
                    }
                    // A change of sender closes the previous run first. Example: B, B, own, B, C
                    // gives [[b1, b2], [b3], [c1]].
                    if (currentSender != null && currentSender != normalizedSender) {
                        flushRun()
                    }
                    currentSender = normalizedSender
                    currentIds.add(message.id)
                } else {
                    flushRun()
                }
            }
            // Closes the last run at the end of the list.
            flushRun()
            runs
        }
    }

    // Null in channels and in selection mode, so descendants get no handler then; otherwise it is
    // remembered on sendEvent to keep a stable lambda.
    val messageEventHandler: ((MessageListEvent) -> Unit)? =
        if (!isChannel && !state.isSelectionMode) {
            remember(sendEvent) { { event: MessageListEvent -> sendEvent(event) } }
        } else {
            null
        }

    // Descendants read these values from composition locals instead of parameters.
    CompositionLocalProvider(
        LocalMessageListContext provides listContext,
        LocalListConfig provides state.listConfig,
        LocalSenderGrouping provides groupSenders,
        LocalMessageEventHandler provides messageEventHandler
    ) {
        MessagesListContent(
            modifier = modifier,
            bottomPadding = bottomPadding,
            listState = listState,
            state = state,
            groups = groups,
            sendEvent = sendEvent,
            repliedMessageProvider = repliedMessageProvider,
            unreadMessageId = unreadMessageId,
            showJoinHint = showJoinHint,
            chatTitle = chatTitle,
            isUnknownContact = isUnknownContact,
            isInputVisible = isInputVisible,
            groupSenders = groupSenders,
            senderRuns = senderRuns,
            pendingScrollTarget = pendingScrollTarget,
            visibleDateTimestamp = visibleDateTimestamp,
            hasUserScrolled = hasUserScrolled
        )
    }
}

/**
 * Renders one message row inside a BubblePositionProvider carrying its run position. The expanded
 * flag is remembered per message id, so it resets to false when the row shows a different message.
 */
@Composable
internal fun VisibleMessageItem(
    item: MessageListItem,
    config: MessageItemConfig,
    extraPadding: Float,
    isSelectionMode: Boolean,
    isHighlighted: Boolean,
    now: Long,
    onEvent: (MessageListEvent) -> Unit,
    onLongPress: (Message) -> Unit,
    modifier: Modifier
) {
    val message = item.message
    val isExpanded = remember(message.id) { mutableStateOf(false) }
    BubblePositionProvider(item.position) {
        MessageItemContent(
            isSelectionMode = isSelectionMode,
            item = item,
            onEvent = onEvent,
            modifier = modifier,
            isExpanded = isExpanded,
            message = message,
            extraPadding = extraPadding,
            now = now,
            isHighlighted = isHighlighted,
            config = config
        )
    }
}

/**
 * Jumps to the list's last index, then nudges until that item's end sits within 2px of the content
 * end. It stops early when a nudge moves nothing, and leaves an empty list alone.
 */
internal suspend fun scrollToLastItem(listState: LazyListState) {
    val lastIndex = listState.layoutInfo.totalItemsCount - 1
    if (lastIndex < 0) return
    listState.scrollToItem(lastIndex)
    // Waits one frame so layoutInfo reflects the jump.
    withFrameNanos { }
    // Items may still be measuring, so correct the position over a few frames
    var attempt = 0
    val maxAttempts = 4
    while (attempt < maxAttempts) {
        val layoutInfo = listState.layoutInfo
        val currentLastIndex = layoutInfo.totalItemsCount - 1
        if (currentLastIndex < 0) return
        val info = layoutInfo.visibleItemsInfo.firstOrNull { it.index == currentLastIndex }
        // The last item is still not laid out, so jump again and wait another frame.
        if (info == null) {
            listState.scrollToItem(currentLastIndex)
            withFrameNanos { }
        } else {
            val contentEnd = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset -
                    layoutInfo.afterContentPadding
            // Example: contentEnd 900 and an item at offset 700 with size 150 leave remaining 50,
            // so the list scrolls by -50.
            val remaining = contentEnd - (info.offset + info.size)
            if (abs(remaining) <= 2) return
            val consumed = listState.scrollBy(-remaining.toFloat())
            withFrameNanos { }
            // Less than 1px consumed means the list cannot move any further, so the remaining
            // attempts are skipped.
            if (abs(consumed) < 1.0f) return
        }
        attempt++
    }
}

/**
 * Key is "msg_" plus sortId when sortId is positive, e.g. "msg_42", and the raw id otherwise;
 * messageIdsByKey is built with this same function so keys map back to ids.
 */
fun messageListKey(message: Message): String =
    if (message.sortId > 0L) "msg_" + message.sortId else message.id

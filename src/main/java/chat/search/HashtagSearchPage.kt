/*
 * Renders a hashtag search screen whose state and events come from a view model fetched with Koin
 * and keyed by the current back-stack entry. HashtagSearchPage observes the view model's UI state
 * and forwards every user action to sendEvent, and HashtagSearchScreen holds no state of its own.
 * The query is shown in the top bar as a hashtag. The body shows one of three outcomes: an
 * empty-state hint, nothing while a search is running, or a lazy list. That list starts with a
 * two-way scope switcher and then has one row per result, with the matching hashtag highlighted in
 * each preview.
 */
package chat.search

import app.time.DateUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.resources.ChatLockStrings
import app.files.HashtagUtils
import app.compose.providers.composeNavigator
import app.theme.LocalDarkModeState
import app.ui.avatar.EntityAvatar
import org.jetbrains.compose.resources.stringResource
import app.ui.strings.toLocalizedDigits
import app.navigation.UseEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.material3.Surface
import resources.Res
import resources.close
import modifiers.roundedCorners
import org.koin.compose.viewmodel.koinViewModel
import time.TimeFormatter
import app.navigation.rememberEntryParameters
import view.component.CustomText
import view.component.CustomWeightedText as CustomStringText
import view.component.BaseScreen
import view.component.rememberProfilePictureUrl
import app.compose.providers.Dimens

/**
 * Entry point. Parameters for the view model come from the current back-stack entry, so one view
 * model is resolved for each navigation entry. When there is no current entry, the parameters are
 * null.
 */
@Composable
fun HashtagSearchPage(
    viewModel: HashtagSearchViewModel = koinViewModel(
        parameters = composeNavigator.currentBackStackEntry?.let { rememberEntryParameters(it) },
    ),
) {
    // Hooks the view model's one-off event flow into composition.
    viewModel.events.UseEffect()
    val state by viewModel.uiState.collectAsState()

    // Keyed on the query, so whenever the query changes the previous collection is cancelled and a
    // new one starts.
    LaunchedEffect(state.hashtag) {
        snapshotFlow { state.isLoading }.collect {}
    }

    HashtagSearchScreen(
        state = state,
        onEvent = viewModel::sendEvent,
    )
}

/**
 * Stateless: everything shown comes from state, and every interaction is turned into a
 * HashtagSearchEvent passed to onEvent. This keeps the screen drivable without the view model.
 */
@Composable
fun HashtagSearchScreen(state: HashtagSearchUiState, onEvent: (HashtagNavigationAction) -> Unit) {
    // Converts the raw query once per composition for both the header and the no-results hint. The
    // result list and the row highlighting still receive the raw state.query.
    val hashtag = HashtagUtils.toHashtag(state.hashtag)
    BaseScreen(
        toolbar = {
            HashtagSearchHeader(
                query = hashtag,
                onBackClick = { onEvent(OpenGroupInfoActionObject) },
            )
        },
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
        innerModifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        screenContent = {
            when {
                // Checked first, so a blank query always shows the prompt hint, even if stale
                // results or a running search are still in state.
                state.hashtag.isBlank() -> {
                    HashtagSearchEmptyState(hint = null)
                }
                // While a search is in flight with no results yet, the body stays empty. This way
                // the no-results hint appears only after searching has stopped. If results already
                // exist during a search, the list stays visible.
                state.isLoading && state.chatResults.isEmpty() -> {}
                // This branch is reached only when the query is non-blank and no search is
                // running. The hint embeds the hashtag form with its digits localized.
                state.chatResults.isEmpty() -> {
                    HashtagSearchEmptyState(
                        hint = stringResource(
                            ChatLockStrings.hashtagNoResults.value,
                            hashtag.toLocalizedDigits()
                        )
                    )
                }
                else -> {
                    // The scope tabs are the first lazy item, so they scroll away with the results
                    // instead of staying pinned. They render only when there are results.
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        item {
                            HashtagScopeTabs(
                                scope = state.scope,
                                onSelect = { onEvent(OnScopeChanged(it)) },
                            )
                        }

                        // Each click sends the full result object back through ResultClicked. The
                        // raw query is passed so each row can find its own match.
                        items(state.chatResults) { result ->
                            HashtagResultRow(
                                result = result,
                                query = state.hashtag,
                                onClick = { onEvent(OnResultClick(result)) },
                            )
                        }
                    }

                }
            }

        },
    )
}

/**
 * Segmented control with two options. The selected scope is not held locally: tapping a pill emits
 * ScopeSelected, and the highlight moves only after the new scope comes back in state.
 */
@Composable
private fun HashtagScopeTabs(
    scope: HashtagScope,
    onSelect: (HashtagScope) -> Unit,
) {
    // Track colour depends on dark mode. Dark mode uses a faint onSurface tint; light mode uses a
    // translucent surfaceVariant.
    val isDark = LocalDarkModeState.current.value
    val trackBg = if (isDark) {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
    } else {
        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f)
    }
    // The order of the padding, clip and background modifiers matters. The outer padding insets
    // the track, rounded corners and background paint the track, and the inner 3.dp padding leaves
    // a visible rim around the pills.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = Dimens.spacingSmall,
                vertical = Dimens.spacingXxs
            )
            .roundedCorners(10)
            .background(trackBg)
            .padding(3.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // Both pills use weight(1f), so each takes exactly half of the track's width whatever its
        // label length.
        HashtagScopePill(
            label = stringResource(ChatLockStrings.hashtagCurrentChat.value),
            selected = scope == HashtagScope.CurrentChat,
            onClick = { onSelect(HashtagScope.CurrentChat) },
            modifier = Modifier.weight(1f),
        )
        HashtagScopePill(
            label = stringResource(ChatLockStrings.hashtagAllChats.value),
            selected = scope == HashtagScope.AllChats,
            onClick = { onSelect(HashtagScope.AllChats) },
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * A single pill. The selected one gets a surface-coloured chip with primary semi-bold text. The
 * unselected one is transparent, so the track shows through, with dimmed onSurfaceVariant text.
 */
@Composable
private fun HashtagScopePill(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val container = if (selected) {
        MaterialTheme.colorScheme.surface
    } else {
        Color.Transparent
    }
    val contentColor = if (selected) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f)
    }
    // Corners are rounded before the background and click modifiers, so both the fill and the
    // ripple are clipped to the pill shape.
    Box(
        modifier = modifier
            .roundedCorners(8)
            .background(container)
            .clickable(onClick = onClick)
            .padding(
                horizontal = Dimens.spacingXs,
                vertical = 6.dp,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // One line with an ellipsis, so a long localized label cannot push the row taller or
        // unbalance the two halves.
        CustomStringText(
            text = label,
            style = MaterialTheme.typography.labelMedium,
            color = contentColor,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * One search hit. The preview body, highlighting, sender name and timestamp are built here from
 * result.message and the raw query, and tapping anywhere on the row calls onClick.
 */
@Composable
private fun HashtagResultRow(
    result: HashtagSearchResult,
    query: String,
    onClick: () -> Unit,
) {
    val message = result.message
    // The body with hashtags appended is cached and recomputed only when the message content or
    // its hashtag list changes.
    val bodyText = remember(message.content, message.hashtags) {
        HashtagUtils.appendHashtags(message.content, message.hashtags)
    }
    val highlightColor = MaterialTheme.colorScheme.primary
    // The colour is part of the remember key, so a theme change rebuilds the highlighted text.
    val highlightedPreview = remember(bodyText, query, highlightColor) {
        buildAnnotatedString {
            // The tag is extracted and normalized from the raw query. Matching then compares
            // normalized forms, not the exact text as typed.
            val queryTag = HashtagUtils.normalizePersian(HashtagUtils.stripHashtagPrefix(query))
            // Only the first hashtag matching the query gets highlighted
            val match = HashtagUtils.findHashtagMatches(bodyText).firstOrNull { HashtagUtils.normalizePersian(it.normalized) == queryTag }
            // With no matching hashtag, the preview is the plain body with no styling.
            if (match == null) {
                append(bodyText)
            } else {
                // The preview is split into three spans around the match. For example, take the
                // body "Plan #Trip today": if findHashtags reports start 5 and end 10, the output
                // is "Plan " plain, then "#Trip" styled, then " today" plain. The empty head or
                // tail pieces are skipped when the match touches either end.
                if (match.start > 0) {
                    append(bodyText.substring(0, match.start))
                }
                withStyle(SpanStyle(color = highlightColor, fontWeight = FontWeight.SemiBold)) {
                    append(bodyText.substring(match.start, match.endExclusive))
                }
                if (match.endExclusive < bodyText.length) {
                    append(bodyText.substring(match.endExclusive))
                }
            }
        }
    }
    // A blank or null display name falls back to the chat title, so the name line is never left
    // empty for lack of a sender name.
    val senderName = message.displayName?.takeIf { it.isNotBlank() } ?: result.chatTitle
    // Timestamp text comes from a fallback chain. First the bubble format is used if it is
    // non-blank. Otherwise a relative time is tried, then the bubble format again when createdAt
    // is non-null, and finally an empty string, so the time slot always gets a String.
    val timeText = remember(message.createdAt) {
        TimeFormatter.formatTimeBubble(message.createdAt)?.takeIf { it.isNotBlank() }
            ?: message.createdAt.let { createdAt ->
                DateUtils.relativeDayName(createdAt)
                    ?: createdAt?.let { TimeFormatter.formatTimeBubble(it) }
                    ?: ""
            }
    }
    // In group chats the userId is withheld from the placeholder, so the group's placeholder is
    // not derived from a single member.
    val avatarPlaceholderName = rememberProfilePictureUrl(
        userId = if (result.isGroup) null else result.avatarUserId,
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(
                horizontal = Dimens.spacingXxs,
                vertical = Dimens.spacingXs,
            ),
        verticalAlignment = Alignment.Top,
    ) {
        // A groupId is passed only for group results; for one-to-one chats the avatar relies on
        // avatarUserId.
        EntityAvatar(
            modifier = Modifier.size(48.dp),
            imageUrl = avatarPlaceholderName,
            userId = result.avatarUserId,
            groupId = if (result.isGroup) result.chatId else null,
            chatId = result.chatId,
            contentDescription = senderName,
        )
        Spacer(modifier = Modifier.width(Dimens.spacingRegular))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The sender name has weight(1f) and ellipsizes, so the timestamp to its right is
            // always fully shown.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CustomStringText(
                    text = senderName,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.SemiBold,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f),
                )
                Spacer(modifier = Modifier.width(Dimens.spacingXs))
                CustomStringText(
                    text = timeText,
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                )
            }
            Spacer(modifier = Modifier.height(2.dp))
            // The preview is capped at three lines. ContentOrRtl picks the text direction from the
            // message content, so right-to-left messages align correctly.
            CustomText(
                string = highlightedPreview,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 13.sp,
                    lineHeight = 19.sp,
                    letterSpacing = 0.sp,
                    fontWeight = FontWeight.Normal,
                    textDirection = TextDirection.ContentOrRtl,
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Footer bar showing a match count and a "view all chats" action. Its colours switch on dark mode,
 * using a fixed dark background instead of a theme colour.
 */
@Composable
private fun HashtagResultsFooter(
    matchCount: Int,
    onViewAllChats: () -> Unit,
) {
    val isDark = LocalDarkModeState.current.value
    val footerBg = if (isDark) {
        Color(0xFF2B3645)
    } else {
        MaterialTheme.colorScheme.background
    }
    val foregroundColor = if (isDark) {
        Color.White.copy(alpha = 0.92f)
    } else {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
    }
    // Exactly 1 uses the singular string. Every other count, including 0, uses the counted string
    // with localized digits; for example, 12 is passed as "12" after digit localization.
    val label = if (matchCount == 1) {
        stringResource(ChatLockStrings.hashtagOneResult.value)
    } else {
        stringResource(ChatLockStrings.hashtagResultCount.value, matchCount.toString().toLocalizedDigits())
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(footerBg),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A hairline divider separates the footer from the list above it.
        HorizontalDivider(
            thickness = 0.5.dp,
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f),
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = Dimens.spacingSmall),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CustomStringText(
                text = label,
                color = foregroundColor,
                style = MaterialTheme.typography.labelMedium,
            )
            // The weighted spacer pushes the action to the far edge, whatever the length of the
            // count label.
            Spacer(modifier = Modifier.weight(1f))
            // The label is clipped before clickable, so the ripple is confined to the rounded 8.dp
            // shape, and the padding enlarges the tap area.
            CustomStringText(
                text = stringResource(ChatLockStrings.hashtagViewAllChats.value),
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(onClick = onViewAllChats)
                    .padding(
                        horizontal = Dimens.spacingXs,
                        vertical = Dimens.spacingXxs,
                    ),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}

/**
 * Fixed 80.dp top bar with a back button and the query shown as a single-line rounded chip. The
 * chip's tint depends on dark mode.
 */
@Composable
private fun HashtagSearchHeader(
    query: String,
    onBackClick: () -> Unit,
) {
    val isDark = LocalDarkModeState.current.value
    val chipBackground = if (isDark) {
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)
    } else {
        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.65f)
    }
    Surface {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .background(MaterialTheme.colorScheme.surface)
                .padding(horizontal = Dimens.spacingXxs)
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only emits the callback. Going back is left to whoever handles BackClicked.
                IconButton(onClick = onBackClick) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = stringResource(Res.string.close),
                        tint = MaterialTheme.colorScheme.onSurface,
                    )
                }
                Spacer(modifier = Modifier.width(Dimens.spacingXs))
                // The chip uses weight(1f), so a long hashtag fills the remaining width and then
                // ellipsizes.
                Text(
                    text = query,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Medium,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(20.dp))
                        .background(chipBackground)
                        .padding(
                            horizontal = Dimens.spacingXs,
                            vertical = 8.dp,
                        ),
                )
            }
        }
    }
}


/**
 * Centered hint text with wide horizontal padding. A null hint still fills the space, but nothing
 * is drawn.
 */
@Composable
private fun HashtagSearchEmptyState(hint: String?) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Dimens.spacingMedium),
        contentAlignment = Alignment.Center,
    ) {
        hint?.let {
            CustomStringText(
                text = it,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
        }
    }
}

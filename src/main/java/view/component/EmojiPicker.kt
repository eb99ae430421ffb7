/*
 * Shows a fixed-height emoji picker: a horizontal row of category chips above a grid of the
 * selected category's emojis, or a centred message when the recent category is empty. Recent
 * emojis are read once from a cache shared through ComponentDialogs, loaded on first use, and then
 * kept in local state. Picking an emoji calls the caller's callback and moves that emoji to the
 * front of the local state, which rebuilds the category list. The selected chip index drives both
 * the grid contents and an animated scroll of the chip row.
 */
package view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import resources.Res
import resources.recent_emojis_empty
import org.jetbrains.compose.resources.stringResource
import ui.contacts.ChatListsSpacer
import app.compose.providers.Dimens

/**
 * Fixed height so the grid and the empty-recent message fill the same box; each takes the space
 * left under the chip row through weight(1f).
 */
private val PickerHeight = 300.dp

/**
 * Standalone emoji picker component.
 * Categories scroll horizontally; grid scrolls vertically.
 */
@Composable
fun EmojiPicker(
    onEmojiSelected: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The shared cache is read, and filled if still null, inside the lock, so concurrent pickers
    // load it only once; remember means the cache is consulted only when the picker first enters
    // composition.
    val recentEmojis = remember {
        mutableStateOf(
            synchronized(ComponentDialogs.lock) {
                ComponentDialogs.recentEmojis
                    ?: run {
                        ComponentDialogs.loadRecentEmojis().also { ComponentDialogs.recentEmojis = it }
                    }
            }
        )
    }
    // Rebuilt whenever the recent list changes. Catalog categories come first and the recent
    // category is always last, so index 0 (the initial selection) is the first catalog category
    // and the recent tab sits at lastIndex.
    val categories = remember(recentEmojis.value) {
        buildList {
            addAll(EmojiCatalog.categories)
            add(
                EmojiCategory(
                    id = "recent",
                    icon = "\uD83D\uDD52",
                    emojis = recentEmojis.value
                )
            )
        }
    }

    val selectedIndex = remember { mutableIntStateOf(0) }
    val categoryListState = rememberLazyListState()

    // Restarts when the selection or the category count changes and animates the chip row so the
    // selected chip scrolls into view; the clamp is safe because the recent entry is always
    // present, so lastIndex is never below 0.
    LaunchedEffect(selectedIndex.intValue, categories.size) {
        categoryListState.animateScrollToItem(selectedIndex.intValue.coerceIn(0, categories.lastIndex))
    }

    // Clamped the same way so a stale index never reads past the end of the list.
    val currentCategory = categories[selectedIndex.intValue.coerceIn(0, categories.lastIndex)]

    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(PickerHeight)
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Divider lines frame the chip row above and below.
        ChatListsSpacer.spacer(modifier = Modifier.fillMaxWidth())
        // Scrollable category row
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Dimens.spacingMedium),
            state = categoryListState,
            contentPadding = PaddingValues(horizontal = Dimens.spacingMedium),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Chips are keyed by category id, so ids must be unique or the lazy row rejects the
            // duplicate key; the index compared with the selection is the category's position in
            // the list.
            items(items = categories, key = { it.id }) { category ->
                val index = categories.indexOf(category)
                val isSelected = selectedIndex.intValue == index
                Box(
                    modifier = Modifier
                        .background(
                            color = if (isSelected) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent,
                            shape = CircleShape
                        )
                        .clickable { selectedIndex.intValue = index }
                        .padding(Dimens.spacingSmall),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = category.icon)
                }
            }
        }
        ChatListsSpacer.spacer(modifier = Modifier.fillMaxWidth())
        // Only the recent category gets the placeholder message; an empty catalog category still
        // falls through to an empty grid.
        if (currentCategory.id == "recent" && currentCategory.emojis.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = Dimens.spacingLarge),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(Res.string.recent_emojis_empty),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Medium
                )
            }
        } else {
            // Columns are at least 44dp wide, so 300dp of usable width, ignoring spacing, gives
            // floor(300 / 44) = 6 columns.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(minSize = 44.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentPadding = PaddingValues(Dimens.spacingMedium, Dimens.spacingMedium),
                verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
                horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall)
            ) {
                items(items = currentCategory.emojis) { emoji ->
                    Box(
                        modifier = Modifier.clickable {
                            // The callback runs before the recent list changes. Reordering
                            // example: with recent [a, b, c], picking b gives [b, a, c], and
                            // picking a new d gives [d, a, b, c]. The new value changes the
                            // remember key above, so the recent tab updates in place.
                            onEmojiSelected(emoji)
                            // Move the picked emoji to the front of the recent list
                            recentEmojis.value = listOf(emoji) + (recentEmojis.value - emoji)
                        },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = emoji)
                    }
                }
            }
        }
    }
}

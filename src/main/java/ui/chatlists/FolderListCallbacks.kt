/*
 * Gathers shared top-level lambdas and transitions for lazy lists, grids, images, text and
 * animated content, so callers receive one stable instance instead of a new lambda each time. Key
 * lambdas return an item id for lazy layout keys. The span lambda fills a whole grid line, and the
 * no-op lambdas fill callback parameters that must not be null. Only the hashtag default has a
 * side effect, a warning log. The two content transitions use identical timings and offsets.
 */
package ui.chatlists

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.text.TextLayoutResult
import coil3.compose.AsyncImagePainter
import app.config.LogLevel2 as LogLevel
import app.config.LogRegistry
import view.component.ChatOption
import app.chats.AlbumItem
import app.ui.text.TextLinkTarget

/**
 * Keys by id, so ids must be unique within one lazy layout, because Compose throws on duplicate
 * keys.
 */
internal val ChatOptionKey: (ChatOption) -> Any = { it.id }

/**
 * maxLineSpan is the cell count of the current line, so in a 3-column grid this item takes all 3
 * cells.
 */
internal val FullLineSpan: LazyGridItemSpanScope.() -> GridItemSpan = { GridItemSpan(maxLineSpan) }

internal val NoOpListChange: (List<*>) -> Unit = {}

internal val NoOpFloatChange: (Float) -> Unit = {}

internal val AlbumItemKey: (AlbumItem) -> Any = { it.id }

internal val AlbumItemGridKey: (AlbumItem) -> Any = { it.id }

/**
 * New content fades in over 260 ms while rising from a quarter of its height below, so a 200 px
 * item starts 50 px down. Old content fades out in 220 ms while sliding up a quarter, so the exit
 * finishes 40 ms before the entry.
 */
internal fun <S> AnimatedContentTransitionScope<S>.primaryContentTransition(): ContentTransform =
    (fadeIn(tween(260, easing = FastOutSlowInEasing)) +
        slideInVertically(tween(260, easing = FastOutSlowInEasing)) { height -> height / 4 }) togetherWith
        (fadeOut(tween(220, easing = FastOutSlowInEasing)) +
            slideOutVertically(tween(220, easing = FastOutSlowInEasing)) { height -> -height / 4 })

// Default for LocalOnHashtagClick: only logs a warning
internal val DefaultOnHashtagClick: (String) -> Unit = { tag ->
    val message = "Hashtag: LocalOnHashtagClick default no-op invoked for '$tag'"
    val logger = LogRegistry.logger
    if (logger.config.minLevel <= LogLevel.Warn) {
        // Logs only when the configured minimum level is Warn or lower, so a stricter level
        // silently drops the message.
        logger.log(LogLevel.Warn, message)
    }
}

internal val NoOpStringChange: (String) -> Unit = {}

internal val NoOpLinkClick: (TextLinkTarget) -> Unit = {}

internal val NoOpImageSuccess: (AsyncImagePainter.State.Success) -> Unit = {}

internal val NoOpImageError: (AsyncImagePainter.State.Error) -> Unit = {}

internal val NoOpTextLayout: (TextLayoutResult) -> Unit = {}

internal val NoOpHeaderTextLayout: (TextLayoutResult) -> Unit = {}

internal val NoOpFooterTextLayout: (TextLayoutResult) -> Unit = {}

/**
 * Same durations, easing and quarter-height offsets as primaryContentTransition.
 */
internal fun <S> AnimatedContentTransitionScope<S>.secondaryContentTransition(): ContentTransform =
    (fadeIn(tween(260, easing = FastOutSlowInEasing)) +
        slideInVertically(tween(260, easing = FastOutSlowInEasing)) { height -> height / 4 }) togetherWith
        (fadeOut(tween(220, easing = FastOutSlowInEasing)) +
            slideOutVertically(tween(220, easing = FastOutSlowInEasing)) { height -> -height / 4 })

internal val NoOpBooleanChange: (Boolean) -> Unit = {}

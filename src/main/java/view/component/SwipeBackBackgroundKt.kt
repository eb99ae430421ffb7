/*
 * Caches bitmap snapshots of navigation entries and publishes one as the swipe-back preview.
 * SwipeBackCapturable records an entry's content into a graphics layer and, when its lifecycle
 * moves up to RESUMED, stores a bitmap in ChatState.cache keyed by entry.id. refreshPreview
 * prunes that map against the back stack and puts the chosen bitmap into ChatState.selectedMessage.
 * InstallSwipeBackNavSync calls it once and again whenever the current entry changes.
 */
package view.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.ImageBitmap
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import app.providers2.ComposeProviders

@Composable
fun InstallSwipeBackNavSync() {
    val controller = ComposeProviders.getComposeNavigator()
    DisposableEffect(controller) {
        refreshPreview(controller)
        onDispose { }
    }
    val currentEntry = controller.currentBackStackEntryAsState().value?.id
    LaunchedEffect(currentEntry) { refreshPreview(controller) }
}

@Composable
fun SwipeBackCapturable(
    entry: NavBackStackEntry,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val controller = ComposeProviders.getComposeNavigator()
    val graphicsLayer = rememberGraphicsLayer()

    val waitRound = remember(entry.id) { mutableStateOf(false) }
    // preRound holds onStop from the previous effect run and starts true, so the first composition
    // never captures; both flags reset when entry.id changes.
    val preRound = remember(entry.id) { mutableStateOf(true) }

    val state = entry.lifecycle.currentStateFlow.collectAsState()
    val onStop = state.value >= androidx.lifecycle.Lifecycle.State.RESUMED

    LaunchedEffect (entry.id, graphicsLayer, onStop) {
        // Captures only when onStop turns from false to true and the layer is not zero-sized, so
        // an entry that stays resumed is not captured again.
        if (graphicsLayer.size.width > 0 && graphicsLayer.size.height > 0 && !preRound.value && onStop) {
            // An OutOfMemoryError while copying the layer is swallowed, and any older bitmap for
            // this entry stays cached.
            try {
                ChatState.cache[entry.id] = graphicsLayer.toImageBitmap()
                refreshPreview(controller)
            } catch (_: OutOfMemoryError) {
            }
            waitRound.value = false
        } else if (onStop) waitRound.value = false
        preRound.value = onStop
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .drawWithContent {
                // Draws straight to the canvas only while onStop is true and preRound is still
                // false; otherwise content is recorded into the layer so it can be snapshotted.
                if (onStop && !preRound.value && !waitRound.value) {
                    drawContent()
                    return@drawWithContent
                }
                graphicsLayer.record { this@drawWithContent.drawContent() }
                drawLayer(graphicsLayer)
          },
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

@Composable
fun SwipeBackPopCover(modifier: Modifier = Modifier) {
    // Shows nothing unless the checked state is true and draftText holds a bitmap; FillBounds
    // stretches it over the whole area.
    if (!ConfirmDialogState.checkedState.value || ChatState.draftText.value == null) return
    Image(
        bitmap = ChatState.draftText.value as ImageBitmap,
        contentDescription = null,
        modifier = modifier.fillMaxSize().zIndex(0.5f),
        contentScale = ContentScale.FillBounds
    )
}

// Drops cached previews of entries no longer on the back stack and shows the preview of the
// current (or nearest earlier) entry.
fun refreshPreview(controller: NavHostController) {
    val backStack = controller.currentBackStack.value.map { it.id }
    // Pruning first means a popped entry's bitmap is never shown.
    ChatState.cache.keys.removeIf { it !in backStack.toSet() }
    // Without a previous entry, targets the entry below the top: for stack [A, B, C], B, then the
    // loop rechecks B and A; an empty stack leaves the preview unchanged.
    val currentTarget = controller.previousBackStackEntry?.id ?: backStack.getOrNull(backStack.lastIndex - 1)
    if (!ChatState.initialized) {
        if (currentTarget != null) {
            val bitmap = ChatState.cache[currentTarget]
            if (bitmap != null) {
                ChatState.selectedMessage.value = bitmap
                return
            }
        }
        for (i in backStack.lastIndex - 1 downTo 0) {
            val bitmap = ChatState.cache[backStack[i]]
            if (bitmap != null) {
                ChatState.selectedMessage.value = bitmap
                return
            }
        }
    }
}

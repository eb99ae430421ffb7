/*
 * Runs one refresh of the recent media list. It settles the permission path first, then loads a
 * page on the IO dispatcher. It writes the items, the hasMore flag and the loading flag into the
 * caller's Compose state.
 */
package app.media5

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import androidx.activity.result.ActivityResultLauncher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reloads the recent media items. Without media access it requests the permissions, or
 * raises [permissionDeniedState] when they were already denied, and clears the items.
 */
internal suspend fun refreshRecentMedia(
    enabled: Boolean,
    itemsState: MutableState<List<RecentMediaItem>>,
    hasMoreState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
    context: Context,
    permissionDeniedState: MutableState<Boolean>,
    permissionLauncher: ActivityResultLauncher<Array<String>>,
    pageCountState: State<Int>,
    bucketId: Long?,
    videosOnly: Boolean,
) {
    // When disabled, all three states are reset so no stale items or loading indicator remain.
    if (!enabled) {
        itemsState.value = emptyList()
        hasMoreState.value = false
        loadingState.value = false
        return
    }
    if (!hasMediaPermission(context)) {
        if (mediaPermissionDenied) {
            permissionDeniedState.value = true
        } else if (!permissionDeniedState.value) {
            permissionLauncher.launch(mediaPermissions())
        }
        itemsState.value = emptyList()
        hasMoreState.value = false
        loadingState.value = false
        return
    }
    // Access is granted now, so any earlier denial is cleared, both the shared flag and the state.
    mediaPermissionDenied = false
    permissionDeniedState.value = false
    loadingState.value = true
    try {
        val page = withContext(Dispatchers.IO) {
            loadRecentMedia(context, pageCountState, bucketId, videosOnly)
        }
        itemsState.value = page.items
        hasMoreState.value = page.hasMore
    } finally {
        loadingState.value = false
    }
}

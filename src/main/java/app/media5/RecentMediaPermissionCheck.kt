package app.media5

import android.content.Context

import androidx.compose.runtime.MutableState

/**
 * Loads the media albums into [albumsState], or clears it when media access isn't granted.
 */
internal suspend fun checkRecentMediaPermission(
    albumsState: MutableState<List<MediaAlbum>>,
    context: Context,
) {
    // Clears the list so albums loaded before access was revoked stop showing.
    if (!hasMediaPermission(context)) {
        albumsState.value = emptyList()
        return
    }
    albumsState.value = loadMediaAlbums(context)
}

package app.media5

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import effects.OnResumeEffect

/**
 * Loads the media albums into [albumsState], or clears it when media access isn't granted.
 */
internal suspend fun checkRecentMediaPermission(
    albumsState: MutableState<List<MediaAlbum>>,
    context: Context,
) {
    // Clears the list so albums loaded before access was revoked stop showing.
    if (!hasPermission(context)) {
        albumsState.value = emptyList()
        return
    }
    albumsState.value = loadMediaAlbums(context)
}

/**
 * The device's media albums, loaded when [enabled] and loaded again on every resume, so a grant
 * made in Settings shows its albums on return.
 */
@Composable
fun rememberMediaAlbums(enabled: Boolean): State<List<MediaAlbum>> {
    val context = LocalContext.current
    val albums = remember { mutableStateOf<List<MediaAlbum>>(emptyList()) }
    val resumeCount = remember { mutableIntStateOf(0) }
    OnResumeEffect { resumeCount.intValue++ }
    LaunchedEffect(enabled, resumeCount.intValue) {
        if (enabled) checkRecentMediaPermission(albums, context)
    }
    return albums
}

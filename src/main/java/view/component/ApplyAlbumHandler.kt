/*
 * Function object that, when given an album, copies its album id, bucket id and videos-only flag
 * into shared Compose state, hides the menu, then sets the picker flag to true.
 */
package view.component

import androidx.compose.runtime.MutableState
import app.media5.MediaAlbum

class ApplyAlbumHandler(
    private val albumId: MutableState<String>,
    private val bucketId: MutableState<String>,
    private val videosOnly: MutableState<Boolean>,
    private val showMenu: MutableState<Boolean>,
    private val showPicker: MutableState<Boolean>,
) : (MediaAlbum) -> Unit {
    override fun invoke(album: MediaAlbum) {
        albumId.value = album.albumId
        bucketId.value = album.bucketId
        videosOnly.value = album.videosOnly
        showMenu.value = false
        setStateValue(showPicker, true)
    }
}

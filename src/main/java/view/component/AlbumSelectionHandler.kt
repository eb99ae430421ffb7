/*
 * Takes a picked album, copies its album, items and ids into the given states, clears loading,
 * then shows the picker.
 */
package view.component

import androidx.compose.runtime.MutableState
import media.AlbumItem

class AlbumSelectionHandler(
    private val selectedAlbum: MutableState<Any?>,
    private val selectedItems: MutableState<Any?>,
    private val selectedIds: MutableState<Any?>,
    private val loading: MutableState<Boolean>,
    private val pickerVisible: MutableState<Boolean>
) : (AlbumItem) -> Unit {

    override fun invoke(item: AlbumItem) {
        selectedAlbum.value = item.album
        selectedItems.value = item.items
        selectedIds.value = item.ids

        loading.value = false

        // Visibility changes last, after the selection data is set.
        DragStateSetter.setState(pickerVisible, true)
    }
}

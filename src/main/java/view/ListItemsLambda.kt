/*
 * Packs several unrelated callbacks into one function object, and the kind field picks which one
 * runs: stepping the tab selection by an offset, choosing a filter tab or a list tab, or filling a
 * lazy list. The second constructor serves the tab branches. It stores the tabs in source, the
 * selected position in index and a direction flag in state. The first constructor fixes kind at 3
 * and reuses the same fields for a loading state, a count and string keys. invoke casts both value
 * and these fields back by kind, so a caller must pass exactly the types its branch expects or the
 * cast throws.
 */
package view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import imageeditor.LazyItemLambda
import kotlinx.collections.immutable.ImmutableList
import app.selectcontact.ContactsListItemContent

class ListItemsLambda : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Moves the tab selection by the given offset, clamped to the list bounds
            0 -> {
                // value is the offset here, and a non-Int value throws ClassCastException. An
                // offset of zero does nothing at all.
                val delta = value as Int
                if (delta != 0) {
                    val tabs = source as List<HomeTab>
                    if (tabs.isNotEmpty()) {
                        val selectedIndex = index
                        // Example with four tabs: index 1 and delta 5 give 6, which is clamped to
                        // lastIndex 3. Delta -4 gives -3, which is clamped to 0. If clamping lands
                        // back on the current tab, no state changes and no callback fires.
                        val newIndex = (selectedIndex + delta).coerceIn(0, tabs.lastIndex)
                        if (newIndex != selectedIndex) {
                            (state as MutableState<Boolean>).value = delta > 0
                            when (val tab = tabs[newIndex]) {
                                is FilterTab -> onFilterSelect(tab.filter)
                                is ListTab -> onListSelect(tab.listId)
                            }
                        }
                    }
                }
            }

            // Branches 1 and 2 wrap value in a FilterTab or ListTab and hand it to selectTab along
            // with the same stored tab fields.
            1 -> selectTab(
                source as List<HomeTab>,
                index,
                onFilterSelect,
                onListSelect,
                state as MutableState<Boolean>,
                FilterTab(value as ChatFilter)
            )

            2 -> selectTab(
                source as List<HomeTab>,
                index,
                onFilterSelect,
                onListSelect,
                state as MutableState<Boolean>,
                ListTab(value as String)
            )

            else -> {
                // This branch runs for every kind other than 0, 1 and 2, including the 3 set by
                // the first constructor.
                val scope = value as LazyListScope
                val list = source as State<*>?

                if (list != null) {
                    scope.items(
                        count = index,
                        key = { it }
                    ) {
                        ContactsListItemContent(list)
                    }
                } else {
                    val entries = state as ImmutableList<String>
                    scope.items(
                        items = entries,
                        key = { it }
                    ) { item ->
                        LazyItemLambda(
                            item,
                            onFilterSelect,
                            onListSelect
                        )
                    }
                }
            }
        }
    }

    // 0: offset navigation, 1: filter selection, 2: list selection, 3: lazy list content
    val kind: Int
    /**
     * Holds the tab list or the loading state, depending on which constructor ran.
     */
    val source: Any?
    val index: Int
    /**
     * Holds the direction flag or the string list, depending on which constructor ran.
     */
    val state: Any?
    val onFilterSelect: (ChatFilter) -> Unit
    val onListSelect: (String) -> Unit

    constructor(
        loadingState: State<*>?,
        count: Int,
        items: ImmutableList<String>?,
        onFilterSelect: (ChatFilter) -> Unit,
        onListSelect: (String) -> Unit
    ) {
        kind = 3
        source = loadingState
        index = count
        state = items
        this.onFilterSelect = onFilterSelect
        this.onListSelect = onListSelect
    }

    constructor(
        tabs: List<HomeTab>?,
        selectedIndex: Int,
        onFilterSelect: (ChatFilter) -> Unit,
        onListSelect: (String) -> Unit,
        direction: MutableState<Boolean>?,
        kind: Int
    ) {
        // kind is stored as given. Values 0 to 2 select the tab branches, and any other value
        // falls through to the lazy list branch, which then casts value to LazyListScope.
        this.kind = kind
        source = tabs
        index = selectedIndex
        this.onFilterSelect = onFilterSelect
        this.onListSelect = onListSelect
        state = direction
    }
}

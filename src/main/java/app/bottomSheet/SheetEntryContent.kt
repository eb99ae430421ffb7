package app.bottomSheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/** Draws the entry's sheet destination content (a ColumnScope.(NavBackStackEntry) lambda) in the sheet's column. */
@Suppress("UNCHECKED_CAST")
@Composable
fun SheetEntryContent(scope: ColumnScope, entry: NavBackStackEntry) {
    val content = (entry.destination as BottomSheetDestination).content as @Composable ColumnScope.(NavBackStackEntry) -> Unit
    scope.content(entry)
}

package app.bottomSheet

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * A [BottomSheetNavigator] over a sheet that starts hidden, kept across recompositions. Register it
 * on the NavHostController and pass it to [BottomSheetLayout].
 */
@Composable
fun rememberBottomSheetNavigator(): BottomSheetNavigator {
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    return remember(sheetState) { BottomSheetNavigator(sheetState) }
}

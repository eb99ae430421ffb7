/*
 * Builds a suspend block that shows the navigator's modal sheet.
 */
package app.bottomSheet

import kotlinx.coroutines.CoroutineScope

public fun SheetShowCoroutine(navigator: BottomSheetNavigator): suspend CoroutineScope.() -> Unit = {
    navigator.sheetState.show()
}

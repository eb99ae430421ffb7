/*
 * Maps each back-stack list to its last entry, null when empty.
 */
package app.bottomSheet

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

public fun SheetStateCollector(backStack: StateFlow<Any?>, navigator: BottomSheetNavigator): Flow<Any?> = flow {
    // Mode 0 hides the sheet before each emit.
    backStack.collect(SheetCollector(0, this, navigator))
}

/*
 * Runs one load of an .xlsx file for a Compose screen, writing progress and results into state
 * holders the caller owns. load resets the flag, workbook and selected sheet, extracts on
 * Dispatchers.IO, then publishes the workbook or the error message.
 */
package view.document

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.xlsx.Workbook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WorkbookLoader(
    private val isLoading: MutableState<Boolean>,
    private val workbook: MutableState<Workbook?>,
    private val sheetIndex: MutableIntState,
    private val filePath: String,
    private val onError: State<(String) -> Unit>,
) {
    suspend fun load() {
        isLoading.value = true
        workbook.value = null
        sheetIndex.intValue = 0
        val extracted =
            withContext(Dispatchers.IO) { XlsxWorkbookExtractor(filePath = filePath).extract() }
        extracted
            .onSuccess {
                workbook.value = it
                isLoading.value = false
            }
            .onFailure {
                isLoading.value = false
                // The message is the extractor's reason, or "open_failed" when the exception
                // carries none.
                onError.value(it.message ?: "open_failed")
            }
    }
}

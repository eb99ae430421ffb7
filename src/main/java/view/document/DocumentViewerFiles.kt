/*
 * File loading for the document viewers that runs on the IO dispatcher.
 */
package view.document

import app.xlsx.Workbook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object DocumentViewerFiles {
    /** Reads the .xlsx at [filePath]; throws with the extractor's short reason on failure. */
    suspend fun workbookOnIo(filePath: String): Workbook =
        withContext(Dispatchers.IO) { XlsxWorkbookExtractor(filePath = filePath).extract().getOrThrow() }
}

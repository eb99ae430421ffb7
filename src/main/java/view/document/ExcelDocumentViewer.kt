/*
 * Shows a spreadsheet file as tables, one sheet at a time. ExcelDocumentViewer loads the workbook
 * for filePath through DocumentViewerFiles.workbookOnIo and shows a loading indicator until that
 * call finishes. On success, sheets can be picked from a tab row, and the chosen one is drawn by
 * SheetTable. Load failures go to onError, and the view stays empty. All state is keyed on
 * filePath, so opening another file starts clean.
 */
package view.document

import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.CircularProgressIndicator as LoadingIndicator
import app.xlsx.Workbook
import app.xlsx.XlsxSheetPreview
import kotlin.coroutines.cancellation.CancellationException

@Composable
fun ExcelDocumentViewer(
    modifier: Modifier,
    filePath: String,
    onError: (String) -> Unit
) {
    // Lets the running effect call the latest onError without restarting the load when the caller
    // passes a new lambda.
    val currentOnError by rememberUpdatedState(onError)
    // Keying on filePath drops the previous file's workbook, loading flag and tab selection as
    // soon as the path changes.
    var workbook by remember(filePath) { mutableStateOf<Workbook?>(null) }
    var isLoading by remember(filePath) { mutableStateOf(true) }
    var selectedSheetIndex by remember(filePath) { mutableIntStateOf(0) }

    // A new filePath cancels the running load and starts a fresh one, which resets all three
    // states first.
    LaunchedEffect(filePath) {
        isLoading = true
        workbook = null
        selectedSheetIndex = 0
        // On failure the error's message, or "open_failed" without one, goes to onError and workbook stays
        // null, so the empty branch below renders.
        runCatching { DocumentViewerFiles.workbookOnIo(filePath) }
            .onSuccess { result ->
                workbook = result
            }
            .onFailure { error ->
                if (error is CancellationException) throw error
                currentOnError(error.message ?: "open_failed")
            }
        // Cleared after both success and failure, so the spinner never outlives the load.
        isLoading = false
    }

    val sheets = workbook?.sheets.orEmpty()
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        when {
            isLoading -> {
                LoadingIndicator(modifier = Modifier.fillMaxSize())
            }
            // Covers both a failed load and a workbook with no sheets; nothing is drawn because
            // any error was already reported.
            sheets.isEmpty() -> { }
            else -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top
                ) {
                    // A single sheet needs no picker, so the table takes the full height.
                    if (sheets.size > 1) {
                        ScrollableTabRow(
                            selectedTabIndex = selectedSheetIndex.coerceIn(0, sheets.lastIndex),
                            edgePadding = 8.dp
                        ) {
                            sheets.forEachIndexed { index, sheet ->
                                Tab(
                                    selected = selectedSheetIndex == index,
                                    onClick = { selectedSheetIndex = index },
                                    text = { Text(sheet.name, maxLines = 1) }
                                )
                            }
                        }
                    }
                    // This branch only runs with at least one sheet, so lastIndex is at least 0
                    // and coerceIn has a valid range, e.g. index 4 with 3 sheets becomes 2.
                    val sheet = sheets.getOrNull(selectedSheetIndex.coerceIn(0, sheets.lastIndex))
                    if (sheet != null) {
                        // weight(1f) gives the table whatever height the tab row leaves.
                        SheetTable(
                            sheet = sheet,
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun SheetTable(
    sheet: XlsxSheetPreview,
    modifier: Modifier
) {
    // One scroll state wraps the whole LazyColumn, so all rows slide sideways together.
    val horizontalScroll = rememberScrollState()
    val lineColor = MaterialTheme.colorScheme.outlineVariant

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // Marks a sheet preview that holds fewer rows than the sheet.
        if (sheet.truncated) {
            Text(
                text = "…",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp)
            )
        }
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .horizontalScroll(horizontalScroll),
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                itemsIndexed(sheet.rows) { _, row ->
                    Row {
                        // Cells have no fixed width, so each sizes to its own text and column
                        // widths can differ from row to row.
                        row.forEach { cell ->
                            Box(
                                modifier = Modifier
                                    .border(0.5.dp, lineColor)
                                    .padding(horizontal = 8.dp, vertical = 6.dp)
                            ) {
                                Text(
                                    text = cell,
                                    color = MaterialTheme.colorScheme.onSurface,
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

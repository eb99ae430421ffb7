/*
 * Shows a full-screen document viewer: a top bar, then a box filling the remaining height that
 * holds either an error panel or a viewer chosen by document type. The caller owns pageCount,
 * currentPage and errorReason, so the state survives recomposition. The PDF viewer writes page
 * numbers back through onPageChanged. Every viewer's onError turns its message into a short reason
 * code stored in errorReason. A non-null code recomposes the box into the error branch, where the
 * code picks a PDF-specific or generic localized message.
 */
package view.component.messageViews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.chat.resources.ChatLockStrings
import app.core.FileUtils
import app.base.NavigationAction
import app.core.AppUtils
import app.upload.DocumentType
import pdfrender.PdfDocumentViewer
import view.document.ExcelDocumentViewer
import view.document.TextDocumentViewer
import view.document.WordDocumentViewer

@Composable
fun DocumentViewerPage(
    title: String,
    documentType: DocumentType,
    layoutDirection: NavigationAction,
    pageCount: MutableIntState,
    errorReason: MutableState<String?>,
    currentPage: MutableIntState,
    fileUtils: FileUtils,
    documentUriString: String,
    imageTag: String
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The page indicator appears only for a PDF with a positive page count and no error. For
        // example, currentPage 3 and pageCount 10 give the formatted indicator built from 3 and
        // 10. Before the PDF viewer reports pages, or after onError zeroes the counts, pageCount
        // is 0, so the top bar gets null and shows no indicator.
        val pageIndicatorText = if (documentType == DocumentType.Pdf && pageCount.intValue > 0 && errorReason.value == null) {
            AppUtils.stringResourceFormatted(
                ChatLockStrings.pdfPageIndicator,
                currentPage.intValue,
                pageCount.intValue
            )
        } else {
            null
        }
        // The top bar always sits above the viewer box. The indicator may be null, and
        // layoutDirection is passed through as the back action.
        DocumentViewerTopBar(
            title = title,
            navAction = pageIndicatorText,
            navigation = layoutDirection
        )
        
        // PDF pages sit on a light grey backdrop
        val viewerBackgroundColor = if (documentType == DocumentType.Pdf) Color(0xFFE8E8E8) else MaterialTheme.colorScheme.background
        
        // Document display - use weight(1f) to fill available space
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(viewerBackgroundColor),
            contentAlignment = Alignment.TopStart
        ) {
            // Once errorReason is set, none of the viewers are composed. Nothing in this function
            // sets it back to null, so the error panel stays until the caller clears the state.
            if (errorReason.value != null) {
                val messageRes = if (documentType == DocumentType.Pdf) {
                    // Each reason code written by the onError handlers below maps to its own
                    // string. "unreadable", and any value this when does not list, fall through to
                    // the load-failed message.
                    when (errorReason.value) {
                        "missing" -> ChatLockStrings.pdfMissing
                        "empty" -> ChatLockStrings.pdfEmpty
                        "too_large" -> ChatLockStrings.pdfTooLarge
                        else -> ChatLockStrings.pdfLoadFailed
                    }
                } else {
                    // Non-PDF types share one set of generic document messages, keyed by the same
                    // reason codes as the PDF branch.
                    when (errorReason.value) {
                        "missing" -> ChatLockStrings.documentMissing
                        "empty" -> ChatLockStrings.documentEmpty
                        "too_large" -> ChatLockStrings.documentTooLarge
                        else -> ChatLockStrings.documentLoadFailed
                    }
                }
                // The error panel is centred in the box. Its dismiss action passes the document
                // URI and imageTag to fileUtils.openExternally, so the user can still reach the
                // file.
                DocumentViewerError(
                    message = AppUtils.stringResource(messageRes),
                    modifier = Modifier.align(Alignment.Center),
                    onClick = { fileUtils.openExternally(documentUriString, imageTag) }
                )
            } else {
                // Show appropriate viewer based on document type
                when (documentType) {
                    DocumentType.Pdf -> {
                        // onPageChanged updates both counters together so the indicator stays
                        // consistent. onError zeroes both counters before it sets the reason,
                        // which hides the indicator.
                        PdfDocumentViewer(
                            filePath = documentUriString,
                            modifier = Modifier.fillMaxSize(),
                            onPageSelected = { newCurrentPage, newPageCount ->
                                currentPage.intValue = newCurrentPage
                                pageCount.intValue = newPageCount
                            },
                            onError = { message ->
                                currentPage.intValue = 0
                                pageCount.intValue = 0
                                errorReason.value = when {
                                    // The viewer's error message is classified by case-insensitive
                                    // substring checks, in order, and the first match wins. "File
                                    // does not exist" becomes "missing". A message containing both
                                    // "too large" and "empty" becomes "too_large". Anything
                                    // unmatched becomes "unreadable".
                                    message.contains("too large", ignoreCase = true) -> "too_large"
                                    message.contains("does not exist", ignoreCase = true) -> "missing"
                                    message.contains("empty", ignoreCase = true) -> "empty"
                                    else -> "unreadable"
                                }
                            }
                        )
                    }
                    DocumentType.PlainText -> {
                        // The text, Word and Excel viewers report only errors and never touch the
                        // page counters, so no page indicator is shown for them.
                        TextDocumentViewer(
                            modifier = Modifier.fillMaxSize(),
                            filePath = documentUriString,
                            onError = { message ->
                                errorReason.value = when {
                                    message.contains("too large", ignoreCase = true) -> "too_large"
                                    message.contains("does not exist", ignoreCase = true) -> "missing"
                                    message.contains("empty", ignoreCase = true) -> "empty"
                                    else -> "unreadable"
                                }
                            }
                        )
                    }
                    DocumentType.WordOpenXml -> {
                        WordDocumentViewer(
                            modifier = Modifier.fillMaxSize(),
                            filePath = documentUriString,
                            onError = { message ->
                                errorReason.value = when {
                                    message.contains("too large", ignoreCase = true) -> "too_large"
                                    message.contains("does not exist", ignoreCase = true) -> "missing"
                                    message.contains("empty", ignoreCase = true) -> "empty"
                                    else -> "unreadable"
                                }
                            }
                        )
                    }
                    DocumentType.ExcelOpenXml -> {
                        ExcelDocumentViewer(
                            modifier = Modifier.fillMaxSize(),
                            filePath = documentUriString,
                            onError = { message ->
                                errorReason.value = when {
                                    message.contains("too large", ignoreCase = true) -> "too_large"
                                    message.contains("does not exist", ignoreCase = true) -> "missing"
                                    // The Excel handler also counts "no data" as empty. For
                                    // example, "Sheet has no data" yields "empty" and shows the
                                    // documentEmpty message.
                                    message.contains("empty", ignoreCase = true) || message.contains("no data", ignoreCase = true) -> "empty"
                                    else -> "unreadable"
                                }
                            }
                        )
                    }
                    // Both legacy types get a centred panel instead of an inline viewer. Its
                    // callback opens the file externally, the same way the error panel does.
                    DocumentType.WordLegacy,
                    DocumentType.ExcelLegacy -> {
                        LegacyDocumentPanel(
                            modifier = Modifier.align(Alignment.Center),
                            onClick = { fileUtils.openExternally(documentUriString, imageTag) }
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}

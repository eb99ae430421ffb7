/*
 * Compose screens for viewing a message's document: an error panel with a Retry button, a panel
 * for legacy documents with an Open button, and a page composable. DocumentViewerPage keeps page
 * index, page count and load error per file, picks a display name from navAction or the path, maps
 * DocumentType to a MIME type, and forces left-to-right layout. Both panels take a caller's
 * modifier and click handler, so what Retry or Open does is decided by the caller.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.base.NavigationAction
import app.core.FileUtils
import app.upload.DocumentType
import app.chat.resources.ChatLockStrings
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import view.component.ProvideAppBarDirection
import view.component.TopAppBarContent

@Composable
fun DocumentViewerError(message: String, modifier: Modifier, onClick: () -> Unit) {
    // Top-aligned, unlike LegacyDocumentPanel, which centers its content vertically.
    Column(
        modifier = modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = message,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(16.dp))
        Button(onClick = onClick) {
            Text("Retry")
        }
    }
}

@Composable
fun DocumentViewerPage(
    filePath: String,
    navAction: String?,
    documentKind: DocumentType,
    navigation: NavigationAction
) {
    val fileUtils: FileUtils = koinInject()
    // Keyed on filePath, so opening a different file resets the page to 0; pageCount resets the
    // same way.
    val currentPage: MutableIntState = remember(filePath) { mutableIntStateOf(0) }
    val pageCount: MutableIntState = remember(filePath) { mutableIntStateOf(0) }
    // Keyed on both path and kind, so changing either clears any earlier error back to null.
    val loadError: MutableState<String?> = remember(filePath, documentKind) { mutableStateOf(null) }
    val title: String? = navAction
    // Fall back to the file name when no usable title is given
    val fileName: String = if (title != null && !title.isBlank()) {
        title
    } else {
        // substringAfterLast returns the whole string when there is no '/', so
        // "/docs/a/report.pdf" gives "report.pdf" and "report.pdf" stays as is.
        filePath.substringAfterLast('/')
    }

    // A path ending in '/' yields an empty name, which falls back to "Document" here.
    val displayName: String = if (fileName.isBlank()) "Document" else fileName

    // Mapped by ordinal, so reordering DocumentType entries silently changes which MIME type each
    // kind gets; any ordinal above 5 throws.
    val mimeType: String = when (documentKind.ordinal) {
        0 -> "application/pdf"
        1 -> "text/plain"
        2 -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        3 -> "application/msword"
        4 -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        5 -> "application/vnd.ms-excel"
        else -> throw NoWhenBranchMatchedException()
    }

    // Forces left-to-right layout for the viewer regardless of the app's locale direction.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr,
        content = {
            DocumentViewerPage(
                title = displayName,
                documentType = documentKind,
                layoutDirection = navigation,
                pageCount = pageCount,
                errorReason = loadError,
                currentPage = currentPage,
                fileUtils = fileUtils,
                documentUriString = filePath,
                imageTag = mimeType
            )
        })
}

@Composable
fun DocumentViewerTopBar(
    title: String,
    navAction: String?,
    navigation: NavigationAction
) {
    // navAction is the page indicator shown at the end of the bar, or null for none.
    ProvideAppBarDirection(
        content = {
            TopAppBarContent(
                modifier = Modifier,
                showNavigation = true,
                onNavigationClick = { navigation() },
                navigationEnabled = true,
                title = title,
                actions = {
                    if (navAction != null) {
                        Text(
                            text = navAction,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            )
        })
}

@Composable
fun LegacyDocumentPanel(modifier: Modifier, onClick: () -> Unit) {
    Column(
        modifier = modifier.padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The message comes from a string resource, while both button labels are literals.
        Text(
            text = stringResource(ChatLockStrings.legacyDocumentMessage),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(16.dp))
        Button(onClick = onClick) {
            Text("Open")
        }
    }
}

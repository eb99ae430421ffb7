/*
 * Opens files through DocumentViewerPage on the app's Koin graph and waits for the texts each
 * document type should show. Plain text files are written directly to a temporary folder, and Word
 * and Excel files are built as zip archives of hand-written XML parts. The open helper composes
 * the page and waits for each expected string in turn, so those tests fail by timeout rather than
 * by assertion. One test fills every IO thread to hold back the first load while the path changes,
 * and another checks the PDF error panel for a file that was never written.
 */
package view.component.messageViews

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.NavHostController
import app.base.NavigationAction
import app.chat.resources.ChatLockStrings
import app.compose.providers.ProvideDimens
import app.di3.AppKoinPageTest
import app.di3.socketEdge
import app.di3.startApp
import app.theme.AppTheme
import app.upload.DocumentType
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.koin.compose.KoinContext
import org.junit.Test
import org.junit.rules.TemporaryFolder
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The route's page, as DocumentViewerScreen calls it, with the app's Koin lists (FileUtils from them).
@RunWith(RobolectricTestRunner::class)
class DocumentViewerPageTest : AppKoinPageTest() {
    @get:Rule val rule = createComposeRule()
    @get:Rule val dir = TemporaryFolder()

    /**
     * Each pair becomes one zip entry, holding its path inside the archive and its XML text, in
     * the order given.
     */
    private fun zip(name: String, vararg entries: Pair<String, String>): File = dir.newFile(name).apply {
        ZipOutputStream(outputStream()).use { out ->
            entries.forEach { (path, xml) -> out.putNextEntry(ZipEntry(path)); out.write(xml.toByteArray()); out.closeEntry() }
        }
    }

    private fun open(file: File, kind: DocumentType, vararg shown: String) {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        startApp(socketEdge())
        // The back action handed to the page; no test triggers it.
        val back = NavigationAction(NavHostController(RuntimeEnvironment.getApplication()), 0)
        rule.setContent {
            KoinContext { AppTheme(darkTheme = false) { ProvideDimens { DocumentViewerPage(file.path, null, kind, back) } } }
        }
        // Each text gets up to 5 seconds, and a text that never appears makes waitUntil throw.
        shown.forEach { text -> rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() } }
    }

    @Test
    fun aTextFileShowsItsLinesUnderItsName() {
        val file = dir.newFile("notes.txt").apply { writeText("first line\nsecond line") }
        open(file, DocumentType.PlainText, "notes.txt", "first line", "second line")
    }

    @Test
    fun aDocxShowsItsParagraphText() {
        // Two w:p paragraphs, each with one text run, expected as separate strings.
        val file = zip("letter.docx", "word/document.xml" to
            """<w:document xmlns:w="http://schemas.openxmlformats.org/wordprocessingml/2006/main"><w:body>""" +
            """<w:p><w:r><w:t>Dear reader</w:t></w:r></w:p><w:p><w:r><w:t>See you</w:t></w:r></w:p></w:body></w:document>""")
        open(file, DocumentType.WordOpenXml, "Dear reader", "See you")
    }

    @Test
    fun anXlsxShowsItsCellsWithSharedStrings() {
        val ns = "http://schemas.openxmlformats.org/spreadsheetml/2006/main"
        // A1 is typed "s", so its value 0 indexes the first shared string, "Apples"; C1 has no
        // type and shows its raw number 42.
        val file = zip("table.xlsx",
            "xl/workbook.xml" to """<workbook xmlns="$ns"><sheets><sheet name="Prices" sheetId="1"/></sheets></workbook>""",
            "xl/sharedStrings.xml" to """<sst xmlns="$ns"><si><t>Apples</t></si></sst>""",
            "xl/worksheets/sheet1.xml" to """<worksheet xmlns="$ns"><sheetData><row r="1"><c r="A1" t="s"><v>0</v></c><c r="C1"><v>42</v></c></row></sheetData></worksheet>""")
        open(file, DocumentType.ExcelOpenXml, "Apples", "42")
    }

    /**
     * One sheet whose cell A1 refers to shared string 0, the given text, so the file shows exactly
     * that text.
     */
    private fun xlsx(name: String, cell: String): File {
        val ns = "http://schemas.openxmlformats.org/spreadsheetml/2006/main"
        return zip(name,
            "xl/workbook.xml" to """<workbook xmlns="$ns"><sheets><sheet name="S" sheetId="1"/></sheets></workbook>""",
            "xl/sharedStrings.xml" to """<sst xmlns="$ns"><si><t>$cell</t></si></sst>""",
            "xl/worksheets/sheet1.xml" to """<worksheet xmlns="$ns"><sheetData><row r="1"><c r="A1" t="s"><v>0</v></c></row></sheetData></worksheet>""")
    }

    // The first load is still waiting for an IO thread when another file is opened: its
    // cancellation is no open failure, so the second file's cells show.
    @Test
    fun anXlsxOpenedWhileAnotherLoadsShowsItsCells() {
        val first = xlsx("first.xlsx", "Pears")
        val second = xlsx("second.xlsx", "Apples")
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        // Read before the page opens, so the test can later check that this text never appears.
        val failed = runBlocking { getString(ChatLockStrings.documentLoadFailed) }
        startApp(socketEdge())
        val back = NavigationAction(NavHostController(RuntimeEnvironment.getApplication()), 0)
        // The page reads its path from this state, so changing it below recomposes the page with
        // the second file.
        val path = mutableStateOf(first.path)
        // Dispatchers.IO allows 64 threads, or the core count if greater, so this many blocking
        // tasks occupy every IO thread.
        val threads = maxOf(64, Runtime.getRuntime().availableProcessors())
        val busy = CountDownLatch(threads)
        val gate = CountDownLatch(1)
        try {
            // Each task counts down once it runs, then blocks on gate.
            repeat(threads) { Dispatchers.IO.dispatch(EmptyCoroutineContext, Runnable { busy.countDown(); gate.await() }) }
            // Returns only when every task is running, so the page's first load finds no free IO
            // thread.
            busy.await()
            rule.setContent {
                KoinContext { AppTheme(darkTheme = false) { ProvideDimens { DocumentViewerPage(path.value, null, DocumentType.ExcelOpenXml, back) } } }
            }
            // Switches to the second file while the first load still waits in the IO queue.
            rule.runOnIdle { path.value = second.path }
            rule.waitForIdle()
        } finally {
            // Releases the blocked threads on every path, so later tests get IO back even if this
            // one throws.
            gate.countDown()
        }
        val shown = { text: String -> rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        // Waits for either outcome, so a failure shows up as the assertion below rather than as a
        // timeout.
        rule.waitUntil(5_000) { shown("Apples") || shown(failed) }
        rule.waitForIdle()
        // Both conditions are checked after idling, so a failure label that appears late still
        // fails the test.
        assertTrue(shown("Apples") && !shown(failed))
    }

    // Robolectric has no PdfRenderer, so only the open path's failure is checked: a missing file shows the error panel.
    @Test
    fun aPdfThatCannotBeOpenedShowsTheErrorPanel() {
        val failed = runBlocking { getString(ChatLockStrings.pdfLoadFailed) }
        // The file is never created, so opening it fails.
        open(File(dir.root, "gone.pdf"), DocumentType.Pdf, failed)
    }
}

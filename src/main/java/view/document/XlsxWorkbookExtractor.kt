/*
 * Opens an .xlsx file as a zip archive and builds a Workbook of per-sheet previews. readWorkbook
 * checks the file first, then reads the shared strings and the sheet name list, and parses each
 * worksheet entry with those strings. Every failure becomes a short exception message such as
 * "missing", "empty" or "too_large", which is logged and returned in the Result.
 */
package view.document

import app.xlsx.Workbook
import app.xlsx.XlsxSheetPreview
import co.touchlab.kermit.Logger
import java.io.File
import java.util.zip.ZipFile

internal class XlsxWorkbookExtractor(private val filePath: String) {
    /**
     * Any exception thrown while reading, including the require checks, becomes a failure Result;
     * it is logged here and never rethrown.
     */
    fun extract(): Result<Workbook> {
        return runCatching { readWorkbook() }
            .onFailure {
                Logger.e("XlsxWorkbookExtractor: ${it.message}")
            }
    }

    private fun readWorkbook(): Workbook {
        val file = File(filePath)
        // These checks run before the archive is opened, so a missing, empty or oversized file
        // fails without constructing ZipFile.
        require(file.exists() && file.isFile) { "missing" }
        require(file.length() > 0L) { "empty" }
        // 25 MiB upper bound
        require(file.length() <= 26214400L) { "too_large" }

        // use closes the archive on both return and exception. A missing shared-strings entry
        // gives an empty list rather than a failure.
        ZipFile(file).use { zip ->
            val strings =
                zip.getEntry("xl/sharedStrings.xml")?.let { entry ->
                    zip.getInputStream(entry).use(XlsxSharedStringsParser::parse)
                }
                    .orEmpty()

            // A missing workbook entry yields no names, which the next check turns into an "empty"
            // failure.
            val sheetNames =
                zip.getEntry("xl/workbook.xml")?.let { entry ->
                    zip.getInputStream(entry).use(XlsxWorkbookParser::parse)
                }
                    .orEmpty()

            if (sheetNames.isEmpty()) throw IllegalArgumentException("empty")

            val sheets =
                sheetNames.mapIndexed { sheetIndex, sheetName ->
                    val sheetNumber = sheetIndex + 1
                    // Entries are looked up by position, not by name: the third name reads
                    // xl/worksheets/sheet3.xml. A missing entry gives an empty, untruncated sheet.
                    val sheetEntry =
                        zip.getEntry("xl/worksheets/sheet$sheetNumber.xml")
                            ?: zip.getEntry("xl/worksheets/sheet$sheetNumber.xml")
                    val (rows, truncated) =
                        sheetEntry?.let { entry ->
                            zip.getInputStream(entry).use { input -> parseXlsxSheet(input, strings) }
                        }
                            ?: (emptyList<List<String>>() to false)

                    // A blank name falls back to the 1-based number, e.g. "Sheet 2" for the second
                    // sheet.
                    XlsxSheetPreview(
                        name = sheetName.ifBlank { "Sheet $sheetNumber" },
                        rows = rows,
                        truncated = truncated,
                    )
                }

            // A workbook whose sheets all have no rows fails the same way as one with no sheets.
            if (sheets.all { it.rows.isEmpty() }) throw IllegalArgumentException("empty")
            return Workbook(sheets = sheets)
        }
    }
}

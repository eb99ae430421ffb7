/*
 * Reads the XML parts of Office Open XML archives that the Word and Excel viewers show: the text
 * of a .docx word/document.xml, an .xlsx workbook's sheet names, its shared strings and a sheet's
 * rows. Element names are compared without their namespace prefix.
 */
package view.document

import android.util.Xml
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser

private fun xmlParser(input: InputStream): XmlPullParser =
    Xml.newPullParser().apply { setInput(input, null) }

private val XmlPullParser.localName: String get() = name.substringAfter(':')

/** The text of word/document.xml: one line per paragraph, with tabs and breaks kept. */
internal fun readDocumentXmlText(input: InputStream): String {
    val parser = xmlParser(input)
    val text = StringBuilder()
    while (parser.next() != XmlPullParser.END_DOCUMENT) {
        when (parser.eventType) {
            XmlPullParser.START_TAG -> when (parser.localName) {
                "t" -> text.append(parser.nextText())
                "tab" -> text.append('\t')
                "br", "cr" -> text.append('\n')
            }
            XmlPullParser.END_TAG -> if (parser.localName == "p") text.append('\n')
        }
    }
    return text.toString()
}

/** Sheet names of xl/workbook.xml, in order. */
internal object XlsxWorkbookParser {
    fun parse(input: InputStream): List<String> {
        val parser = xmlParser(input)
        val names = ArrayList<String>()
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.localName == "sheet") {
                names.add(parser.getAttributeValue(null, "name").orEmpty())
            }
        }
        return names
    }
}

/** The strings of xl/sharedStrings.xml, one per si entry, its text runs joined. */
internal object XlsxSharedStringsParser {
    fun parse(input: InputStream): List<String> {
        val parser = xmlParser(input)
        val strings = ArrayList<String>()
        var current: StringBuilder? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> when (parser.localName) {
                    "si" -> current = StringBuilder()
                    "t" -> current?.append(parser.nextText())
                }
                XmlPullParser.END_TAG -> if (parser.localName == "si") {
                    strings.add(current?.toString().orEmpty())
                    current = null
                }
            }
        }
        return strings
    }
}

/** At most this many rows of a sheet are read; more mark the preview truncated. */
private const val MAX_SHEET_ROWS = 1000

/**
 * A worksheet's rows as cell texts, each cell placed in the column its reference names (B3 in the
 * second column), and whether rows were left out.
 */
internal fun parseXlsxSheet(input: InputStream, strings: List<String>): Pair<List<List<String>>, Boolean> {
    val parser = xmlParser(input)
    val rows = ArrayList<List<String>>()
    var row: MutableList<String>? = null
    var cellRef: String? = null
    var cellType: String? = null
    var value: String? = null
    while (parser.next() != XmlPullParser.END_DOCUMENT) {
        when (parser.eventType) {
            XmlPullParser.START_TAG -> when (parser.localName) {
                "row" -> {
                    if (rows.size >= MAX_SHEET_ROWS) return rows to true
                    row = ArrayList()
                }
                "c" -> {
                    cellRef = parser.getAttributeValue(null, "r")
                    cellType = parser.getAttributeValue(null, "t")
                    value = null
                }
                "v", "t" -> value = (value ?: "") + parser.nextText()
            }
            XmlPullParser.END_TAG -> when (parser.localName) {
                "c" -> row?.let { cells ->
                    val text = if (cellType == "s") value?.toIntOrNull()?.let(strings::getOrNull).orEmpty() else value.orEmpty()
                    val letters = cellRef.orEmpty().takeWhile { it.isLetter() }
                    val column = if (letters.isEmpty()) cells.size else letters.fold(0) { acc, c -> acc * 26 + (c.uppercaseChar() - 'A' + 1) } - 1
                    while (cells.size < column) cells.add("")
                    if (column < cells.size) cells[column] = text else cells.add(text)
                }
                "row" -> row?.let { rows.add(it) }.also { row = null }
            }
        }
    }
    return rows to false
}

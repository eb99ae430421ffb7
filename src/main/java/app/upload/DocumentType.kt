package app.upload

/** The kinds of document the in-app viewer opens. */
enum class DocumentType {
    Pdf,
    PlainText,
    WordOpenXml,
    WordLegacy,
    ExcelOpenXml,
    ExcelLegacy
}

/*
 * An .xlsx workbook as previews of its sheets, in workbook order.
 */
package app.xlsx

data class Workbook(val sheets: List<XlsxSheetPreview>)

/*
 * Carries a sheet name, its rows as lists of strings and a truncated flag.
 */
package app.xlsx

data class XlsxSheetPreview(
    val name: String,
    val rows: List<List<String>>,
    val truncated: Boolean,
)

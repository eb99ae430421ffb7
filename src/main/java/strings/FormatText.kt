/*
 * Text as the app shows it: in a right-to-left layout the digits become Extended Arabic-Indic
 * digits ("12" shows as "۱۲"), in a left-to-right one it stays as given.
 */
package strings

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

@Composable
fun formatText(text: String): String {
    if (LocalLayoutDirection.current != LayoutDirection.Rtl) return text
    return text.map { if (it in '0'..'9') '\u06f0' + (it - '0') else it }.joinToString("")
}

/*
 * Digits in the app's layout direction: right-to-left layouts get Extended Arabic-Indic digits.
 */
package app.ui.strings

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.LayoutDirection
import app.util2.getAppLayoutDirection

@Composable
fun String.toLocalizedDigits(): String {
    // Read during composition, so the result follows the current app layout direction.
    val isRtl = getAppLayoutDirection() == LayoutDirection.Rtl
    return if (isRtl) {
        // Each ASCII digit becomes its Extended Arabic-Indic counterpart (U+06F0 to U+06F9), so
        // "2024" gives four such digits; every other character stays as it is.
        this.replace("1", "\u06f1").replace("2", "\u06f2").replace("3", "\u06f3").replace("4", "\u06f4").replace("5", "\u06f5").replace("6", "\u06f6").replace("7", "\u06f7").replace("8", "\u06f8").replace("9", "\u06f9").replace("0", "\u06f0")
    } else {
        this
    }
}

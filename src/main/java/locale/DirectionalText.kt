package locale

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.LayoutDirection
import app.util2.getAppLayoutDirection

/**
 * The text as the app's reading direction shows it: in a right-to-left app language its digits
 * are the Extended Arabic-Indic ones (as `CommonUtils.toLocalizedDigits`), otherwise unchanged.
 */
@Composable
fun directionalText(text: String): String =
    if (getAppLayoutDirection() == LayoutDirection.Rtl) {
        text.map { if (it in '0'..'9') '\u06f0' + (it - '0') else it }.joinToString("")
    } else {
        text
    }

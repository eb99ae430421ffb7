package app.util2

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.LayoutDirection
import app.compose.providers.toAppLanguage
import java.util.Locale

@Composable
fun getAppLayoutDirection(): LayoutDirection {
    val systemLocale = Locale.getDefault().toString()
    // Uses the default locale, not the composition's: "fa_IR" and "en-US" give "fa" and
    // "en".
    val languageCode = systemLocale.substringBefore('_').substringBefore('-')
    return languageCode.toAppLanguage().layoutDirection
}

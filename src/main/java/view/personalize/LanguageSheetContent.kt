/*
 * Lists each language option as a tappable row under a title, marking the one equal to
 * selectedLanguage and reporting taps through onSelect; the caller owns the selection and must
 * pass the new value back for the mark to move.
 */
package view.personalize

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.language.LanguageOption
import kotlin.enums.EnumEntries
import view.component.otherViews.GradientDivider
import view.privacy.PrivacyOptionRow
import view.privacy.PrivacySheetTitle
import app.compose.providers.Dimens

@Composable
internal fun ColumnScope.LanguageSheetContent(
    title: String,
    languages: EnumEntries<LanguageOption>,
    selectedLanguage: LanguageOption,
    onSelect: (LanguageOption) -> Unit
) {
    val dimens = Dimens // ✅ semantic spacing
    PrivacySheetTitle(text = title)

    Column(
        verticalArrangement = Arrangement.spacedBy(dimens.itemSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        languages.forEachIndexed { index, lang ->
            PrivacyOptionRow(
                title = lang.label,
                selected = lang == selectedLanguage,
                onClick = { onSelect(lang) }
            )

            // Dividers go only between rows, so none follows the last one and a single language
            // gets none.
            if (index != languages.lastIndex) {
                GradientDivider()
            }
        }
    }
}

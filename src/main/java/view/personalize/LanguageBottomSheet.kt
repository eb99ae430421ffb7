package view.personalize

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.providers.Dimens
import app.language.LanguageOption
import view.privacy.PrivacyModalSheet

/**
 * The language sheet: one row per [LanguageOption]; a choice sends its code. An unknown or unset
 * language marks Persian, the stored default.
 */
@Composable
fun LanguageBottomSheet(
    title: String,
    selectedLanguage: String?,
    onLanguageSelected: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val selected = LanguageOption.entries.firstOrNull { it.code == selectedLanguage } ?: LanguageOption.Persian
    PrivacyModalSheet(onDismiss = onDismiss) {
        Column(Modifier.padding(horizontal = Dimens.spacingLarge, vertical = Dimens.spacingMedium)) {
            LanguageSheetContent(title, LanguageOption.entries, selected) { onLanguageSelected(it.code) }
        }
    }
}

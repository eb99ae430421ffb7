/*
 * Lists the three theme options in a fixed order inside a padded privacy modal sheet;
 * selectedTheme marks the current one, and a tap passes only that option's value string to
 * onThemeSelected.
 */
package app.threading

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.providers.Dimens
import app.profile.resources.ResourceSupplier
import org.jetbrains.compose.resources.StringResource
import view.personalize.ThemeBottomSheetContent
import view.personalize.ThemeOption
import view.privacy.PrivacyModalSheet

/**
 * The theme sheet: system, light and dark (the values the stored `PERSONALIZE_THEME` takes, titled
 * by the profile table's theme_system/theme_light/theme_dark); a choice sends its value.
 */
@Composable
fun ThemeBottomSheet(
    title: String,
    selectedTheme: String?,
    onThemeSelected: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Rebuilt on each recomposition; each supplied title is cast to StringResource, so a supplier
    // returning any other type throws ClassCastException.
    val options = listOf(
        ThemeOption("system", ResourceSupplier(8).invoke() as StringResource),
        ThemeOption("light", ResourceSupplier(7).invoke() as StringResource),
        ThemeOption("dark", ResourceSupplier(6).invoke() as StringResource),
    )
    PrivacyModalSheet(onDismiss = onDismiss) {
        Column(Modifier.padding(horizontal = Dimens.spacingLarge, vertical = Dimens.spacingMedium)) {
            // The callback gets it.value, such as "dark", not the ThemeOption itself.
            ThemeBottomSheetContent(title, options, selectedTheme) { onThemeSelected(it.value) }
        }
    }
}

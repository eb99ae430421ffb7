/*
 * Renders a personalization settings screen and routes every user action to a view model as an
 * event. PersonalizePage gets the view model (from Koin by default), collects its UI state and
 * passes that state, with the view model's sendEvent, to PersonalizeScreen. PersonalizeScreen
 * holds no state of its own: it draws a top bar, a scrollable card of four settings rows and a
 * footer, and turns each tap into an ActionKind. Whether a bottom sheet is shown depends only on
 * the flags in PersonalizeState. Opening or closing a sheet therefore needs the view model to flip
 * the matching flag when it handles the click or dismiss event. Picks made inside a sheet go back
 * as change events and are not applied here.
 */
package view.personalize

import app.util.compat.getComposeStringResource
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.navigation.UseEffect
import app.threading.ThemeBottomSheet
import app.profile.resources.AppPreferences
import app.profile.resources.PrivacyIcons
import view.SettingsItemView
import view.component.CustomTopAppBar
import view.component.EncryptionNoticeListFooter
import view.component.otherViews.GradientDivider
import org.koin.compose.viewmodel.koinViewModel
import app.compose.providers.Dimens

@Composable
fun PersonalizePage(context: PersonalizeViewModel = koinViewModel()) {
    context.events.UseEffect()

    // Each new value emitted by uiState recomposes this function, and with it the screen and any
    // open sheet.
    val state by context.uiState.collectAsState()

    // Passing a function reference keeps PersonalizeScreen free of the view model, so it can be
    // driven by any state and event lambda.
    PersonalizeScreen(state, context::sendEvent)
}

@Composable
fun PersonalizeScreen(
    state: PersonalizeState,
    onEvent: (ActionKind) -> Unit,
) {
    // The top bar sits in this outer column, outside the scrolling column below, so it stays fixed
    // while the rows scroll.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val pageTitle = getComposeStringResource(AppPreferences.pageTitle.value)
        CustomTopAppBar(pageTitle, onBackClick = {
            onEvent(OnBackClick)
        })
        // Modifiers apply in order, so padding placed after verticalScroll belongs to the scrolled
        // content and moves with it.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(Dimens.screenPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Clipping before the background makes the surface colour take the medium shape,
            // giving the four rows one rounded card.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clip(MaterialTheme.shapes.medium)
                        .background(MaterialTheme.colorScheme.surface),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each row only reports a click; the matching sheet appears only after the view
                // model sets its show flag in state.
                SettingsItemView(
                    AppPreferences.languageTitle.value,
                    AppPreferences.languageSubtitle.value,
                    PrivacyIcons.languageIcon.value,
                    onClick = {
                        onEvent(OnLanguageClick)
                    },
                )
                GradientDivider()

                SettingsItemView(
                    AppPreferences.themeTitle.value,
                    AppPreferences.themeSubtitle.value,
                    PrivacyIcons.themeIcon.value,
                    onClick = {
                        onEvent(OnThemeClick)
                    },
                )
                GradientDivider()

                SettingsItemView(
                    AppPreferences.messageTextSizeTitle.value,
                    AppPreferences.messageTextSizeSubtitle.value,
                    PrivacyIcons.messageTextSizeIcon.value,
                    onClick = {
                        onEvent(OnMessageTextSizeClick)
                    },
                )
                GradientDivider()

                SettingsItemView(
                    AppPreferences.fontSizeTitle.value,
                    AppPreferences.fontSizeSubtitle.value,
                    PrivacyIcons.fontSizeIcon.value,
                    onClick = {
                        onEvent(OnFontSizeClick)
                    },
                )
            }

            EncryptionNoticeListFooter(
                modifier = Modifier.padding(top = Dimens.topPadding),
            )
        }
    }

    // The sheets are composed after the main column and only while their flag is true. Once the
    // flag turns false, the sheet leaves composition.
    if (state.showLanguageBottomSheet) {
        val title = getComposeStringResource(AppPreferences.languageTitle.value)
        LanguageBottomSheet(
            title = title,
            selectedLanguage = state.language,
            onLanguageSelected = {
                onEvent(OnLanguageChanged(it))
            },
            onDismiss = {
                onEvent(OnLanguageSheetDismiss)
            },
        )
    }

    if (state.showThemeBottomSheet) {
        val title = getComposeStringResource(AppPreferences.themeTitle.value)
        ThemeBottomSheet(title, state.theme, {
            onEvent(OnThemeChanged(it))
        }, onDismiss = {
            onEvent(OnThemeSheetDismiss)
        })
    }

    if (state.showMessageTextSizeBottomSheet) {
        val title = getComposeStringResource(AppPreferences.messageTextSizeTitle.value)
        // The same FontSizeBottomSheet serves both message text size and font size. Only the
        // current value and the events passed in tell the two apart.
        FontSizeBottomSheet(title, state.messageTextSize, {
            onEvent(OnMessageTextSizeChanged(it))
        }, onDismiss = {
            onEvent(OnMessageTextSizeSheetDismiss)
        })
    }

    if (state.showFontSizeBottomSheet) {
        val title = getComposeStringResource(AppPreferences.fontSizeTitle.value)
        FontSizeBottomSheet(title, state.fontSize, {
            onEvent(OnFontSizeChanged(it))
        }, onDismiss = {
            onEvent(OnFontSizeSheetDismiss)
        })
    }
}

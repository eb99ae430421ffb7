/*
 * Renders a full-screen privacy policy page with a back-button top bar above a scrolling list of
 * titled text sections. PrivacyPolicyPage only forwards its back callback to PrivacyPolicyScreen.
 * PrivacyPolicyScreen picks the background from the dark-mode composition local and stacks
 * PrivacyTopBar over PrivacyBody. PrivacyBody walks the fixed sections list, resolves each title
 * and body resource during composition, and passes plain strings to PrivacySection. The page title
 * and every section heading share titleColor.
 */
package view.privacy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.resources4.SplashStringResources as Strings
import org.jetbrains.compose.resources.StringResource
import app.theme.LocalDarkModeState as LocalDarkMode
import app.util.compat.getComposeStringResource
import view.component.CustomWeightedText
import app.compose.providers.Dimens

@Composable
private fun PrivacyPolicyScreen(onBackClick: () -> Unit) {
    // Delegated read of the dark-mode State, so this screen recomposes whenever that state
    // changes.
    val isDark by (LocalDarkMode.current)
    // Light mode uses plain white rather than the theme background.
    val bgColor = if (isDark) MaterialTheme.colorScheme.background else Color.White

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(bgColor),
        contentAlignment = Alignment.TopStart
    ) {
        // The system bar padding sits on the inner column, so content stays clear of the system
        // bars while the Box background still fills behind them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Column order puts the top bar first and the scrolling body directly below it.
            PrivacyTopBar(onBackClick = onBackClick)
            PrivacyBody()
        }
    }
}

@Composable
private fun PrivacyTopBar(onBackClick: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(horizontal = Dimens.spacingSmall, vertical = Dimens.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The button only calls the supplied callback, so the caller decides how to navigate back.
        IconButton(onClick = onBackClick) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back"
            )
        }

        // The title is resolved from the string resources during composition. The cast throws
        // ClassCastException if the value is not a StringResource.
        CustomWeightedText(
            text = (Strings.privacyPageTitle.value as StringResource).getComposeStringResource(),
            modifier = Modifier.padding(start = Dimens.spacingSmall),
            color = titleColor,
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
private fun PrivacyBody(
) {
    // The spacedBy gap falls between sections only, while contentPadding insets the whole list.
    LazyColumn(
        contentPadding = PaddingValues(horizontal = Dimens.screenPadding, vertical = Dimens.spacingMedium),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium)
    ) {
        // Emits one lazy item per entry in list order, so the six entries become six items.
        for (section in sections) {
            // Strings are resolved inside the item, so only items being composed look up their
            // text.
            item {
                PrivacySection(
                    title = section.title.getComposeStringResource(),
                    body = section.body.getComposeStringResource()
                )
            }
        }
    }
}

/**
 * Places the heading, padded below, above its body text, both aligned to the start edge.
 */
@Composable
private fun PrivacySection(title: String, body: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CustomWeightedText(
            text = title,
            modifier = Modifier.padding(bottom = Dimens.spacingSmall),
            color = titleColor,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )

        // Unlike the heading, the body is given no explicit color or weight.
        CustomWeightedText(
            text = body,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * The only public entry point of this page.
 */
@Composable
fun PrivacyPolicyPage(onBackClick: () -> Unit) {
    PrivacyPolicyScreen(onBackClick = onBackClick)
}

/**
 * Shared by the page title and every section heading so that they match.
 */
private val titleColor = Color(0xFF168EFB)

/**
 * The order of this list is the display order. It is built once when the file's class loads, and
 * each cast runs at that moment.
 */
private val sections = listOf(
    PrivacySectionData(
        title = Strings.privacyCollectedTitle.value as StringResource,
        body = Strings.privacyCollectedBody.value as StringResource
    ),
    PrivacySectionData(
        title = Strings.privacyE2eeTitle.value as StringResource,
        body = Strings.privacyE2eeBody.value as StringResource
    ),
    PrivacySectionData(
        title = Strings.privacyContactsTitle.value as StringResource,
        body = Strings.privacyContactsBody.value as StringResource
    ),
    PrivacySectionData(
        title = Strings.privacyFilesTitle.value as StringResource,
        body = Strings.privacyFilesBody.value as StringResource
    ),
    PrivacySectionData(
        title = Strings.privacyRetentionTitle.value as StringResource,
        body = Strings.privacyRetentionBody.value as StringResource
    ),
    PrivacySectionData(
        title = Strings.privacyRightsTitle.value as StringResource,
        body = Strings.privacyRightsBody.value as StringResource
    )
)

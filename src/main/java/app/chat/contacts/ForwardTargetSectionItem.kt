/*
 * Draws a section header row for a lazy list. The title from titleRes is shown in semibold
 * titleMedium style, followed by a horizontal gradient divider in the theme's primary color that
 * runs across the rest of the row.
 */
package app.chat.contacts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import org.jetbrains.compose.resources.StringResource

import app.util.compat.CompatHelpers

import view.component.CustomWeightedText
import view.component.otherViews.GradientDivider
import app.compose.providers.Dimens

class ForwardTargetSectionItem(val titleRes: StringResource) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val dimens = Dimens
        // The row spans the full width and centers its children vertically, so the divider lines
        // up with the middle of the title text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimens.sectionPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomWeightedText(
                text = CompatHelpers.getComposeStringResource(titleRes),
                modifier = Modifier.padding(horizontal = dimens.sectionPadding),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )

            // weight(1f) gives the divider all the width the padded title leaves, so a longer
            // title gets a shorter divider.
            GradientDivider(
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.primary,
                isVertical = false
            )
        }
    }
}

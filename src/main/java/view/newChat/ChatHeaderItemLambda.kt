/*
 * Draws the section header row of a lazy list: a semibold title followed by a horizontal divider
 * that fills the rest of the row. Because it is an object with an invoke operator on
 * LazyItemScope, it can be called as ChatHeaderItemLambda() from inside an item block.
 */
package view.newChat

import app.util.compat.getComposeStringResource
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
import app.chat.resources.StringKeys
import view.component.CustomWeightedText
import view.component.otherViews.GradientDivider
import app.compose.providers.Dimens

object ChatHeaderItemLambda {
    @Composable
    operator fun LazyItemScope.invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = Dimens.spacingMedium
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title keeps its natural width plus horizontal padding and is not weighted, so it
            // is measured first and never shrinks for the divider.
            CustomWeightedText(
                text = getComposeStringResource(StringKeys.newChatSectionHeader.value),
                modifier = Modifier
                    .padding(
                        horizontal = Dimens.spacingMedium
                    ),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )

            // weight(1f) gives the divider all the width the title leaves over, and isVertical =
            // false lays it out as a line.
            GradientDivider(
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.primary,
                isVertical = false
            )
        }
    }
}

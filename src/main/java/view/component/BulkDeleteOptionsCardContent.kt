/*
 * Renders a full-width padded column as the body of a column-scoped composable slot: a bold
 * heading followed by two or three tappable text actions stacked from the top. The class
 * implements the receiver function type, so the host calls invoke with its ColumnScope, and the
 * constructor fields decide which actions appear and what each one runs. Each action hands its tap
 * straight to one of the constructor lambdas.
 */
package view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.util.compat.CompatHelpers
import app.chat.resources.StringKeys
import strings.ExtraStrings
import app.compose.providers.Dimens

class BulkDeleteOptionsCardContent(
    val showIcon: Boolean,
    val iconContent: () -> Unit,
    val title: String,
    val message: () -> Unit,
    val actionContent: () -> Unit
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(Dimens.padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The heading is read from a fixed string resource, while the title field is used
            // further down as the label of an action.
            CustomWeightedText(
                text = CompatHelpers.getComposeStringResource(StringKeys.bulkDeleteTitle.value),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Dimens.padding),
                fontWeight = FontWeight.Bold,
                textStyle = MaterialTheme.typography.titleMedium
            )
            // The extra option is only offered when the caller enables it
            if (showIcon) {
                // When showIcon is false this row is skipped and the two remaining actions keep
                // their order.
                dialogTextAction(
                    text = CompatHelpers.getComposeStringResource(ExtraStrings.bulkDeleteOptionLabel()),
                    onClick = iconContent
                )
            }
            // The label and handler both come from the caller: title is shown, and message runs on
            // tap.
            dialogTextAction(
                text = title,
                onClick = message
            )
            dialogTextAction(
                text = CompatHelpers.getComposeStringResource(ExtraStrings.bulkDeleteLastLabel()),
                onClick = actionContent
            )
        }
    }
}

/*
 * Renders the localized create-group label as primary-coloured labelMedium text. Because it
 * extends RowScope, it can only be called inside a Row, such as a button's content slot.
 */
package view.group.newGroup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import view.component.CustomTexts
import resources.AppStrings
import org.jetbrains.compose.resources.stringResource

@Composable
fun RowScope.NewGroupTextButtonContent() {
    CustomTexts.customStringText(
        text = AppStrings.createGroupLabel.value.stringResource,
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelMedium
    )
}

/*
 * Builds a group-chat admin picker: a search row and a modal sheet of admins.
 * MessageAdminBottomSheet keeps the query and an isEnabled flag in remembered state, filters the
 * admins by the query, and hands the result and both states to MessageAdminSheetContent inside a
 * ModalSheet. AdminSearchBox holds no state, so its caller must store each edit for the typing to
 * show.
 */
package app.groupchat

import app.util.ComparisonUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import app.core.AppUtils
import app.support.ResourceStrings
import app.ui.text.PainterResources
import app.compose.wrappers.ModalSheet
import view.component.CustomTexts
import app.compose.providers.Dimens

val backgroundColor = Color(0xffF2F2F2)

@Composable
fun AdminSearchBox(modifier: Modifier, query: String, onQueryChange: (String) -> Unit) {
    // The radius 22 passed to roundedClip is half the 44 dp height, and the clip comes before
    // background so the fill follows the clipped shape.
    Row(
        modifier =
            modifier
                .height(44.dp)
                .roundedClip(22)
                .background(backgroundColor)
                .padding(horizontal = Dimens.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
    ) {
        Image(
            painter = PainterResources.painterFor(AppUtils.searchIcon),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        // weight(1f) gives this box all the width left after the icon and spacing; the hint and
        // the field share CenterStart so the hint sits where typed text begins, and the field,
        // declared later, draws on top of it.
        Box(modifier = Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.CenterStart) {
            // Placeholder shown while the query is empty
            if (query.isEmpty()) {
                CustomTexts.customStringText(
                    text =  ResourceStrings.stringResource(ComparisonUtils.searchHintResource()),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f)
                )
            }
            BasicTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier.fillMaxWidth(),
                textStyle = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
                singleLine = true,
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary)
            )
        }
    }
}

@Composable
fun MessageAdminBottomSheet(
    admins: List<GroupAdminItem>,
    onDismiss: () -> Unit,
    onAdminClick: (GroupAdminItem) -> Unit,
) {
    // Starts false and is only handed on to MessageAdminSheetContent.
    val isEnabled = remember { mutableStateOf(false) }
    val query = remember { mutableStateOf("") }
    // Matches admins by name or phone number, ignoring case
    val filteredAdmins =
        remember(admins, query.value) {
            // A blank query such as "  " shows every admin; otherwise the raw query, spaces
            // included, is matched, so "ann" keeps "Joanna". A null phone number becomes empty and
            // so never matches a non-blank query.
            if (query.value.isBlank()) admins
            else admins.filter {
                it.displayName.contains(query.value, ignoreCase = true) ||
                    (it.phoneNumber ?: "").contains(query.value, ignoreCase = true)
            }
        }

    ModalSheet(onDismiss) {
        MessageAdminSheetContent(filteredAdmins, onAdminClick, isEnabled, query)
    }
}

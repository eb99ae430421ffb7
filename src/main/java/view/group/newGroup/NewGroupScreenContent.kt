/*
 * Places the new-group body behind the contact permission request screen, passing the body as that
 * screen's trailing content.
 */
package view.group.newGroup

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.chat.ui.Permission as PermissionSet
import app.incomingcall.PermissionScreens

@Composable
fun ColumnScope.NewGroupScreenContent(
    count: Int,
    state: NewGroupState,
    onAddClick: (Int) -> Unit
) {
    PermissionScreens.PermissionRequestScreen(
        permissionSet = PermissionSet.CONTACT
    ) {
        // NewGroupBody is built and invoked in one expression, so a fresh instance is created on
        // every recomposition.
        NewGroupBody(
            count = count,
            state = state,
            onItemClick = onAddClick
        )()
    }
}

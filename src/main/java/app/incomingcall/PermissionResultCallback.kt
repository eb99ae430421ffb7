/*
 * Turns a permission-request result map into a PermissionResult and writes it to the shared state, as a
 * plain function of that map. A map that is empty or all true yields Granted. Otherwise the result
 * is Denied, carrying whether any required permission wants a rationale. kind chooses how the
 * Activity for that check is obtained, and the secondary constructor sets it to the wrapper walk.
 */
package app.incomingcall

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import app.chat.ui.DeniedTemporary
import app.chat.ui.Granted
import app.chat.ui.Permission
import app.chat.ui.PermissionResult
import utils.getRequiredPermissions

public class PermissionResultCallback(
    public val permission: Permission,
    public val context: Context,
    public val state: MutableState<PermissionResult>,
    // 2 looks the activity up through wrapped contexts, every other value casts the context directly
    public val kind: Int,
) : (Map<String, Boolean>) -> Unit {

    /**
     * Takes context before permission, which is the reverse of the primary constructor's order,
     * and fixes kind at 2.
     */
    public constructor(context: Context, permission: Permission, state: MutableState<PermissionResult>) :
        this(permission, context, state, 2)

    override fun invoke(input: Map<String, Boolean>) {
        // An empty map counts as granted, because all on an empty collection returns true.
        if (input.isEmpty() || input.values.all { it }) {
            state.value = Granted
            return
        }
        val shouldShowRationale = when (kind) {
            2 -> {
                var current: Context? = context
                var activity: Activity? = null
                while (current is ContextWrapper) {
                    if (current is Activity) {
                        activity = current
                        break
                    }
                    current = current.baseContext
                }
                activity != null && permission.getRequiredPermissions().any { permissionName ->
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName)
                }
            }
            else -> permission.getRequiredPermissions().any { permissionName ->
                ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, permissionName)
            }
        }
        state.value = DeniedTemporary(shouldShowRationale)
    }
}

/*
 * Turns a map of permission names to grant flags into a PermissionResult written to status. All
 * granted gives Granted; otherwise it gives DeniedTemporary carrying whether a rationale should be
 * shown. Mode 2, which the context-first constructor always uses, finds the Activity by unwrapping
 * context, while any other mode uses context as the Activity directly.
 */
package app.chat.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import utils.getRequiredPermissions

public class PermissionResultHandler private constructor(
    private val mode: Int,
    private val permission: Permission,
    private val context: Context,
    private val status: MutableState<PermissionResult>
): (Map<String, Boolean>) -> Unit {

    public constructor(permission: Permission, context: Context, status: MutableState<PermissionResult>, mode: Int) :
        this(mode, permission, context, status)

    public constructor(context: Context, permission: Permission, status: MutableState<PermissionResult>) :
        this(2, permission, context, status)

    override fun invoke(permissions: Map<String, Boolean>) {
        var shouldShowRationale = false;
        // An empty map also counts as granted. Example: {A=true, B=false} fails the all check and
        // goes on to the rationale check.
        if (permissions.isEmpty() || permissions.values.all { it }) {
            status.value = Granted;
            return
        }
        if (mode == 2) {
            // Unwrap the context until the hosting activity is found
            var current = context
            var activity: Activity? = null;
            while (current is ContextWrapper) {
                if (current is Activity) {
                    activity = current
                    break
                }
                current = current.baseContext
            }
            // With no Activity found, the result stays DeniedTemporary(false).
            if (activity != null) {
                val requiredPermissions = permission.getRequiredPermissions()
                for (requiredPermission in requiredPermissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, requiredPermission)) {
                        shouldShowRationale = true;
                        break;
                    }
                }
            }
        } else {
            // The other modes expect the context to be the activity itself
            val requiredPermissions = permission.getRequiredPermissions()
            for (requiredPermission in requiredPermissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, requiredPermission)) {
                    shouldShowRationale = true;
                    break;
                }
            }
        }
        // The rationale query uses the permissions getRequiredPermissions gives for this Permission, not the
        // keys of the incoming map.
        status.value = DeniedTemporary(shouldShowRationale);
    }

}

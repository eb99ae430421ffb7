/*
 * Checks contact access in a coroutine body and reports the outcome through shared Compose state.
 * When the step is needed, it sets DismissedState and tests each permission required for
 * Permission.CONTACT. At the first missing permission, it launches a request built from $denied
 * and returns; when all pass, it sets Granted. When the step is not needed, it only writes
 * DismissedState.
 */
package app.chat.ui;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.compose.runtime.MutableState;

import utils.PermissionsKt;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class ContactPermissionEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context $context;
    public final Permission $denied;
    public final boolean $isMediaNeeded;
    public final androidx.activity.compose.ManagedActivityResultLauncher $launcher;
    public final MutableState $permissionResult;

    public ContactPermissionEffect(boolean isMediaNeeded, Context context, androidx.activity.compose.ManagedActivityResultLauncher launcher, Permission permission, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$isMediaNeeded = isMediaNeeded;
        this.$context = context;
        this.$launcher = launcher;
        this.$denied = permission;
        this.$permissionResult = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object coroutineScope, kotlin.coroutines.Continuation continuation) {
        return new ContactPermissionEffect(this.$isMediaNeeded, this.$context, this.$launcher, this.$denied, this.$permissionResult, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ContactPermissionEffect) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        if (this.$isMediaNeeded) {
            this.$permissionResult.setValue(DismissedState.INSTANCE);
            // The checked list always comes from Permission.CONTACT, while the launch below builds
            // its list from $denied.
            for (String permission : PermissionsKt.getRequiredPermissions(Permission.CONTACT)) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(this.$context, permission) != PackageManager.PERMISSION_GRANTED) {
                    this.$launcher.launch(PermissionsKt.getRequiredPermissions(this.$denied));
                    // Returning right after the launch keeps the DismissedState written above.
                    return Unit.INSTANCE;
                }
            }
            // Reached when nothing is missing, including when the required list is empty.
            this.$permissionResult.setValue(Granted.INSTANCE);
        } else {
            this.$permissionResult.setValue(DismissedState.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}

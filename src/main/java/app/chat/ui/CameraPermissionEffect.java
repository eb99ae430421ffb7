/*
 * Wraps a permission check in a coroutine body that reports through shared Compose state. Unlike
 * the audio effect, it checks exactly the list it requests, and it also writes DismissedState when
 * the step is not needed, so the state is written on every path through invokeSuspend. create and
 * invoke build a fresh instance from the captured values and run it to completion without
 * suspending.
 */
package app.chat.ui;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.compose.runtime.MutableState;

import utils.PermissionsKt;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Launched effect for a permission request (camera, audio). If every permission of $denied is
 * held, the state ends as Granted. Otherwise a request for them is launched and the state stays
 * Dismissed.
 */
public final class CameraPermissionEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context $context;
    public final Permission $denied;
    public final boolean $isMediaNeeded;
    public final androidx.activity.compose.ManagedActivityResultLauncher $launcher;
    /**
     * Shared Compose state written by this effect; it holds DismissedState while a request is
     * pending and Granted once all checks pass.
     */
    public final MutableState $permissionResult;

    public CameraPermissionEffect(boolean isMediaNeeded, Context context, androidx.activity.compose.ManagedActivityResultLauncher launcher, Permission permission, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$isMediaNeeded = isMediaNeeded;
        this.$context = context;
        this.$launcher = launcher;
        this.$denied = permission;
        this.$permissionResult = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object coroutineScope, kotlin.coroutines.Continuation continuation) {
        return new CameraPermissionEffect(this.$isMediaNeeded, this.$context, this.$launcher, this.$denied, this.$permissionResult, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CameraPermissionEffect) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        if (this.$isMediaNeeded) {
            // Reset first so that, when a request is launched below, the state does not keep a
            // Granted value left from an earlier run.
            this.$permissionResult.setValue(DismissedState.INSTANCE);
            // Example: if $denied yields two strings and only the second is missing, the loop
            // stops there and requests both strings again, the granted one included.
            for (String permission : PermissionsKt.getRequiredPermissions(this.$denied)) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(this.$context, permission) != PackageManager.PERMISSION_GRANTED) {
                    this.$launcher.launch(PermissionsKt.getRequiredPermissions(this.$denied));
                    return Unit.INSTANCE;
                }
            }
            // Reached only when every string passed checkSelfPermission; an empty list also lands
            // here and counts as granted.
            this.$permissionResult.setValue(Granted.INSTANCE);
        } else {
            this.$permissionResult.setValue(DismissedState.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}

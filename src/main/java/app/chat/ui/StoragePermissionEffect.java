/*
 * Checks, inside a coroutine body, whether saving to shared storage may go ahead. When the step is
 * needed and the device runs API 29 or later, or WRITE_EXTERNAL_STORAGE is already held, it calls
 * the captured callbacks and leaves the shared state untouched. Otherwise it sets DismissedState
 * and launches a request for the permissions of $denied. When the step is not needed, nothing
 * happens. Unlike the other permission effects, this one never writes Granted.
 */
package app.chat.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.compose.runtime.MutableState;

import utils.PermissionsKt;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class StoragePermissionEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean $isMediaNeeded;
    public final Context $context;
    public final androidx.activity.compose.ManagedActivityResultLauncher $launcher;
    public final Permission $denied;
    public final kotlin.jvm.functions.Function0 $onGranted;
    public final kotlin.jvm.functions.Function0 $notGranted;
    public final MutableState $permissionResult;

    /**
     * Takes two callbacks in addition to the values the other permission effects capture; create
     * passes all of them on unchanged.
     */
    public StoragePermissionEffect(boolean isMediaNeeded, Context context, androidx.activity.compose.ManagedActivityResultLauncher launcher, Permission permission, kotlin.jvm.functions.Function0 onGranted, kotlin.jvm.functions.Function0 notGranted, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$isMediaNeeded = isMediaNeeded;
        this.$context = context;
        this.$launcher = launcher;
        this.$denied = permission;
        this.$onGranted = onGranted;
        this.$notGranted = notGranted;
        this.$permissionResult = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object coroutineScope, kotlin.coroutines.Continuation continuation) {
        return new StoragePermissionEffect(this.$isMediaNeeded, this.$context, this.$launcher, this.$denied, this.$onGranted, this.$notGranted, this.$permissionResult, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((StoragePermissionEffect) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        if (this.$isMediaNeeded) {
            // Only releases before API 29 need the write permission for shared storage
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || androidx.core.content.ContextCompat.checkSelfPermission(this.$context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                this.$onGranted.invoke();
                this.$notGranted.invoke();
            } else {
                // Set before launching so the state reads DismissedState while the request is
                // open.
                this.$permissionResult.setValue(DismissedState.INSTANCE);
                this.$launcher.launch(PermissionsKt.getRequiredPermissions(this.$denied));
            }
        }
        return Unit.INSTANCE;
    }
}

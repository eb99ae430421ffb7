/*
 * Checks, inside a coroutine body, whether audio access can be treated as granted. When audio is
 * needed, it tests each permission required for Permission.AUDIO against the context. At the first
 * permission missing, it sets the shared state to DismissedState and launches a request for the
 * permissions of $denied; when every permission passes, it sets Granted. When audio is not needed,
 * the state is left as it was. create copies the captured values into a fresh instance, and invoke
 * runs that instance's invokeSuspend directly, so the body never suspends.
 */
package app.chat.ui;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.compose.runtime.MutableState;

import utils.PermissionsKt;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class AudioPermissionEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context $context;
    public final Permission $denied;
    public final boolean $isAudioNeeded;
    public final androidx.activity.compose.ManagedActivityResultLauncher $launcher;
    public final MutableState $permissionResult;

    /**
     * Stores the captured values; the 2 passed to the superclass is the arity, matching the two
     * arguments that invoke takes.
     */
    public AudioPermissionEffect(boolean isAudioNeeded, Context context, androidx.activity.compose.ManagedActivityResultLauncher launcher, Permission permission, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$isAudioNeeded = isAudioNeeded;
        this.$context = context;
        this.$launcher = launcher;
        this.$denied = permission;
        this.$permissionResult = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object coroutineScope, kotlin.coroutines.Continuation continuation) {
        return new AudioPermissionEffect(this.$isAudioNeeded, this.$context, this.$launcher, this.$denied, this.$permissionResult, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((AudioPermissionEffect) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when result carries a failure; invoke passes Unit.INSTANCE, which never does.
        kotlin.ResultKt.throwOnFailure(result);
        if (this.$isAudioNeeded) {
            for (String permission : PermissionsKt.getRequiredPermissions(Permission.AUDIO)) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(this.$context, permission) != PackageManager.PERMISSION_GRANTED) {
                    this.$permissionResult.setValue(DismissedState.INSTANCE);
                    // The request is built from $denied, not from the audio list just checked, and
                    // the early return leaves the state at DismissedState.
                    this.$launcher.launch(PermissionsKt.getRequiredPermissions(this.$denied));
                    return Unit.INSTANCE;
                }
            }
            this.$permissionResult.setValue(Granted.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}

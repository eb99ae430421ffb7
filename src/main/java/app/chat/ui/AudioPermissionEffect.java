package app.chat.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.media4.MediaUtils;

import app.annotations.E_2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Launched effect for audio. It reports Granted only when every required audio permission is held,
 * and an empty list counts as granted.
 */
public final class AudioPermissionEffect extends r5.i_2 implements B5.p_2 {
    public final Context $context;
    public final Permission $denied;
    public final boolean $isAudioNeeded;
    public final e.n_2 $launcher;
    public final MutableState $permissionResult;

    public AudioPermissionEffect(boolean isAudioNeeded, Context context, e.n_2 launcher, Permission permission, MutableState mutableState, p5.d_2 continuation) {
        super(2, continuation);
        this.$isAudioNeeded = isAudioNeeded;
        this.$context = context;
        this.$launcher = launcher;
        this.$denied = permission;
        this.$permissionResult = mutableState;
    }

    @Override
    public final p5.d_2 create(Object obj, p5.d_2 continuation) {
        return new AudioPermissionEffect(this.$isAudioNeeded, this.$context, this.$launcher, this.$denied, this.$permissionResult, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((AudioPermissionEffect) create((CoroutineScope) coroutineScope, (p5.d_2) continuation)).invokeSuspend(E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q5.a_2 suspended = q5.a_2.COROUTINE_SUSPENDED;
        H.g_2.t0(obj);
        // When audio is not needed, the state is left as it was.
        if (this.$isAudioNeeded) {
            for (String permission : MediaUtils.getRequiredPermissions(Permission.AUDIO)) {
                // The loop stops at the first permission not held. The state becomes Dismissed
                // before the request is launched, and the request covers the permissions of
                // $denied.
                if (A0.d_2.checkSelfPermission(this.$context, permission) != 0) {
                    this.$permissionResult.setValue(DismissedState.INSTANCE);
                    this.$launcher.a(MediaUtils.getRequiredPermissions(this.$denied));
                    return E_2.a;
                }
            }
            this.$permissionResult.setValue(Granted.INSTANCE);
        }
        return E_2.a;
    }
}

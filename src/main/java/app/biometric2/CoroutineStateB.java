/*
 * Saves the locals of a suspended authenticate call on BiometricAuthenticator so that the call can
 * resume where it paused. These include the title, description, mode, cancellable flag and the
 * three callbacks.
 */
package app.biometric2;

import androidx.fragment.app.N_2;

import app.biometric.BiometricAuthenticator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CoroutineStateB extends ContinuationImpl {

    public final BiometricAuthenticator owner;
    public String description;
    public N_2 fragmentManager;
    public Object holder;
    public int labelBits;
    public Function1 onError;
    public Function0 onFailure;
    public Function0 onSuccess;
    public Object result;
    public String title;
    public int mode;
    public boolean cancellable;

    public CoroutineStateB(BiometricAuthenticator biometricAuthenticator, ContinuationImpl continuation) {
        super(continuation);
        this.owner = biometricAuthenticator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of labelBits while keeping its lower bits, then re-enters authenticate
        // with this object as its continuation.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.authenticate(0, null, null, false, null, null, null, this);
    }
}

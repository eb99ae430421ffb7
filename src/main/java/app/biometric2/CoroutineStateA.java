/*
 * Saves the locals of a suspended prepareAuthentication call on BiometricAuthenticator so that the
 * call can resume where it paused.
 */
package app.biometric2;

import app.biometric.BiometricAuthenticator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CoroutineStateA extends ContinuationImpl {

    public final BiometricAuthenticator owner;
    public BiometricAuthenticator authenticator;
    public String title;
    public int I$0;
    public int I$1;
    public Function0 onSuccess;
    public Function0 onFailure;
    public Function1 onError;
    public int labelBits;
    public Object result;

    public CoroutineStateA(BiometricAuthenticator obj, ContinuationImpl continuation) {
        super(continuation);
        this.owner = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of labelBits while keeping its lower bits, then re-enters
        // prepareAuthentication with this object as its continuation.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.prepareAuthentication(null, null, null, this);
    }
}

/*
 * Lets one string serve six callback interfaces: a gson object constructor, a failure listener, a
 * lazy evaluator, a scope callback and two native-operation shapes. Only construct and run_3 read
 * mode. evaluate, run(IScope), onFailure and run_2 use the text alone.
 */
package app.crypto.ops;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.mapbox.common.movement.GoogleActivityRecognition;

import io.sentry.IScope;
import io.sentry.ScopeCallback;

import org.signal.libsignal.crypto.CryptographicHash;
import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.messagebackup.AccountEntropyPool;
import org.signal.libsignal.protocol.ServiceId;
import org.signal.libsignal.usernames.Username;

public final class StringOperation implements FilterExceptions.ThrowingNativeLongOperation,
        FilterExceptions.ThrowingNativeOperation,
        ObjectConstructor,
        OnFailureListener,
        io.sentry.util.LazyEvaluator.Evaluator,
        ScopeCallback {
    public final int mode;
    public final String text;

    public StringOperation(String text, int mode) {
        this.mode = mode;
        this.text = text;
    }

    @Override
    public Object construct() {
        switch (mode) {
            case 2:
                return ConstructorConstructor.o(text);
            case 3:
                return ConstructorConstructor.n(text);
            case 4:
                return ConstructorConstructor.k(text);
            case 5:
                return ConstructorConstructor.q(text);
            case 6:
                return ConstructorConstructor.d(text);
            default:
                return ConstructorConstructor.u(text);
        }
    }

    @Override
    public Object evaluate() {
        // Returns the stored string as is, with no computation deferred.
        return text;
    }

    @Override
    public void run(IScope target) {
        // The text is passed to the scope's K method.
        target.K(text);
    }

    @Override
    public void onFailure(Exception exception) {
        // The stored text is sent to logFailure together with the exception.
        String msg = text;
        GoogleActivityRecognition.Companion.logFailure(msg, exception);
    }

    @Override
    public long run_2() {
        String input = text;
        return CryptographicHash.a(input);
    }

    @Override
    public Object run_3() {
        // Mode 1 goes to AccountEntropyPool.b and mode 11 to ServiceId.e; any other value, such as
        // 2, goes to Username.f.
        switch (mode) {
            case 1:
                return AccountEntropyPool.b(text);
            case 11:
                return ServiceId.e(text);
            default:
                return Username.f(text);
        }
    }
}

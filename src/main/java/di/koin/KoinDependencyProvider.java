/*
 * Defers a Koin lookup: the type, the qualifier and the parameter supplier are captured at
 * construction and passed to a KoinJavaComponent call each time invoke runs.
 */
package di.koin;

import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;
import org.koin.java.KoinJavaComponent;

public final class KoinDependencyProvider implements Function0 {
    public final Qualifier qualifier;
    public final Class type;
    public final Function0 value;
    public final int kind;

    public KoinDependencyProvider(Class cls, Qualifier qualifier, Function0 function0, int i) {
        this.kind = i;
        this.type = cls;
        this.qualifier = qualifier;
        this.value = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 goes to KoinJavaComponent.b and any other kind goes to KoinJavaComponent.a, each
        // with the same three captured arguments.
        switch (this.kind) {
            case 0:
                return KoinJavaComponent.b(this.type, this.qualifier, this.value);
            default:
                return KoinJavaComponent.a(this.type, this.qualifier, this.value);
        }
    }
}

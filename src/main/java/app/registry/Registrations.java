package app.registry;


import initializers.InitializerLambda;

public abstract class Registrations {
    public static final kotlin.Lazy primaryValue;

    static {
        // Only one of these lazy values is kept; the others are created and dropped.
        kotlin.LazyKt.lazy(new InitializerLambda(28));
        kotlin.LazyKt.lazy(new InitializerLambda(29));
        kotlin.LazyKt.lazy(new RegistrationLambda(0));
        kotlin.LazyKt.lazy(new RegistrationLambda(1));
        // The only lazy value kept; the calls before and after it still run at class load, in this
        // order.
        primaryValue = kotlin.LazyKt.lazy(new RegistrationLambda(2));
        kotlin.LazyKt.lazy(new RegistrationLambda(3));
    }
}

package app.registry;


import initializers.InitializerLambda;

public abstract class Initializers {
    /**
     * The only lazy value of this class that stays reachable after class load.
     */
    public static final kotlin.Lazy registeredValue = kotlin.LazyKt.lazy(new InitializerLambda(26));

    static {
        // This lazy value is created but not kept.
        kotlin.LazyKt.lazy(new InitializerLambda(27));
    }
}

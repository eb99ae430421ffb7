package app.registry;

import G.p_2;

import initializers.InitializerLambda;

public abstract class Initializers {
    /**
     * The only lazy value of this class that stays reachable after class load.
     */
    public static final j5.p_2 registeredValue = p_2.a0(new InitializerLambda(26));

    static {
        // This lazy value is created but not kept.
        p_2.a0(new InitializerLambda(27));
    }
}

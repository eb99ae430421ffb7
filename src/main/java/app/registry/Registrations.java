package app.registry;

import G.p_2;

import initializers.InitializerLambda;

public abstract class Registrations {
    public static final j5.p_2 primaryValue;

    static {
        // Only one of these lazy values is kept; the others are created and dropped.
        p_2.a0(new InitializerLambda(28));
        p_2.a0(new InitializerLambda(29));
        p_2.a0(new RegistrationLambda(0));
        p_2.a0(new RegistrationLambda(1));
        // The only lazy value kept; the calls before and after it still run at class load, in this
        // order.
        primaryValue = p_2.a0(new RegistrationLambda(2));
        p_2.a0(new RegistrationLambda(3));
    }
}

/*
 * One SecureRandom, created when the class loads and shared by all callers.
 */
package app.uuid;

import java.security.SecureRandom;

public abstract class RandomSource {
    public static final SecureRandom secureRandom = new SecureRandom();
}

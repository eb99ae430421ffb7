/*
 * Holds one untracked ComposableLambda around ChatLockEventNoop.INSTANCE, created once when the
 * class loads.
 */
package app.di2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PrivacyComposables {
    public static final ComposableLambda defaultLambda = ComposableLambdaKt.composableLambdaInstance(81130723, false, ChatLockEventNoop.INSTANCE);
}

/*
 * Keeps four composable lambdas as static singletons, each created once at class load with a fixed
 * key and tracking off, so every composition reuses the same instances.
 */
package view.lockedChats;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LockedChatsComposables {
    public static final ComposableLambda secretCodeButtonTextLambda = ComposableLambdaKt.composableLambdaInstance(-1225654463, false, SecretCodeButtonText.INSTANCE);
    public static final ComposableLambda recentPinsLambda = ComposableLambdaKt.composableLambdaInstance(-1216672825, false, ComposableSingletonLambda.recentPins);
    public static final ComposableLambda resetSecretCodeButtonTextLambda = ComposableLambdaKt.composableLambdaInstance(-277602497, false, ResetSecretCodeButtonText.INSTANCE);
    /**
     * Key -742646842 matches the trace key inside SecretCodeLabelLambda.
     */
    public static final ComposableLambda secretCodeLabelLambda = ComposableLambdaKt.composableLambdaInstance(-742646842, false, SecretCodeLabelLambda.INSTANCE);
}

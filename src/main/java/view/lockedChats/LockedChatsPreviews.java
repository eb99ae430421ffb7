/*
 * Holds two composable lambdas as static singletons, each built once at class load with a fixed
 * key and tracking off, wrapping LockedChatsInfoItem and ComposableSingletonLambda.recentText.
 */
package view.lockedChats;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LockedChatsPreviews {
    public static final ComposableLambda lockedChatsInfoItemLambda = ComposableLambdaKt.composableLambdaInstance(-1807064531, false, LockedChatsInfoItem.INSTANCE);
    public static final ComposableLambda recentTextLambda = ComposableLambdaKt.composableLambdaInstance(-1478496293, false, ComposableSingletonLambda.recentText);
}

/*
 * Holds one composable lambda built at class load from DeleteDialogContent.instance, with a fixed
 * key and no tracking.
 */
package view.archivedChats;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DeleteDialogComposables {
    public static final ComposableLambda deleteDialogLambda =
            ComposableLambdaKt.composableLambdaInstance(1021246301, false, DeleteDialogContent.instance);
}

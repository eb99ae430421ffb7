/*
 * Holds one composable lambda, created once at class load from EllipsisItemContent.INSTANCE and
 * shared by every use.
 */
package view.document;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DocumentViewerSingletons {
    public static final ComposableLambda viewerLambda
            = ComposableLambdaKt
            .composableLambdaInstance(-1631558860, false, EllipsisItemContent.INSTANCE);
}

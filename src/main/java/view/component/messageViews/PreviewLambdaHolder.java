/*
 * Keeps three ComposableLambda singletons. Each is created once, when the class loads, from a
 * fixed key, an untracked flag and a body taken from DocumentViewerLambdas or MessagesLoadingItem.
 * Callers share these instances rather than building new ones on each composition.
 */
package view.component.messageViews;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewLambdaHolder {

    public static final ComposableLambda previewLambda =
            ComposableLambdaKt.composableLambdaInstance(2118705166, false,
                    DocumentViewerLambdas.messageItemLambda
            );

    public static final ComposableLambda previewAvatarLambda =
            ComposableLambdaKt.composableLambdaInstance(-79170152, false,
                    MessagesLoadingItem.instance
            );

    public static final ComposableLambda previewStatusLambda =
            ComposableLambdaKt.composableLambdaInstance(13122677, false,
                    DocumentViewerLambdas.spacerItemLambda
            );
}

/*
 * Holds three shared ComposableLambda instances. Each is built once, when the class initializes,
 * from a fixed integer key, with tracking off and a singleton body. Every caller therefore reuses
 * the same objects instead of allocating a new lambda on each composition.
 */
package view.component.messageViews;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MessageLambdaHolder {

    public static final ComposableLambda placeholderLambda = ComposableLambdaKt.composableLambdaInstance(
            -658409656,
            false,
            BackIconComposable.instance);

    public static final ComposableLambda headerLambda =
            ComposableLambdaKt.composableLambdaInstance(665604174, false,
                    DocumentViewerLambdas.buttonIconLambda
            );

    public static final ComposableLambda footerLambda =
            ComposableLambdaKt.composableLambdaInstance(1629706212, false,
                    DocumentViewerLambdas.buttonTextLambda
            );
}

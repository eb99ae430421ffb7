/*
 * Builds the page's four composable lambdas once, when the class initialises, so every
 * recomposition reuses the same instances. Each wraps a fixed content object under a fixed key.
 * lambdaContactsPreview wraps the kind 1 body, which draws nothing, and lambdaEmptyPreview wraps
 * the kind 0 body, which renders the sample screen.
 */
package view.group.newGroup;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NewGroupPageSingletons {

    public static final ComposableLambda lambdaContactsPreview;
    public static final ComposableLambda lambdaEmptyPreview;
    public static final ComposableLambda lambdaNewGroupPreview;
    public static final ComposableLambda lambdaSectionHeader;

    static {
        lambdaNewGroupPreview = ComposableLambdaKt.composableLambdaInstance(
                -262034098, false, NewGroupTextButtonContent.INSTANCE);
        lambdaSectionHeader = ComposableLambdaKt.composableLambdaInstance(
                708002480, false, NewGroupEmptyItemContent.INSTANCE);
        // The keys match the ones each body passes to traceEventStart.
        lambdaContactsPreview = ComposableLambdaKt.composableLambdaInstance(
                1507423178, false, NewGroupComposables.contactsPreview);
        lambdaEmptyPreview = ComposableLambdaKt.composableLambdaInstance(
                -503904997, false, NewGroupComposables.emptyPreview);
    }
}

/*
 * Renders the bulk-delete options surface as a Card with rounded corners, and hands the five
 * captured values to a BulkDeleteOptionsCardContent that draws the card's content. Compose calls
 * invoke with a Composer and a changed-flags word. The object holds only final fields, so repeated
 * invocations with the same constructor values build the same Card.
 */
package view.component;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.providers.ComposeProvidersKt;

public final class BulkDeleteOptionsContent implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onFirstAction;
    public final String text;
    public final kotlin.jvm.functions.Function0 onSecondAction;
    public final kotlin.jvm.functions.Function0 onThirdAction;

    public BulkDeleteOptionsContent(boolean enabled, kotlin.jvm.functions.Function0 onFirstAction, String text, kotlin.jvm.functions.Function0 onSecondAction, kotlin.jvm.functions.Function0 onThirdAction) {
        this.enabled = enabled;
        this.onFirstAction = onFirstAction;
        this.text = text;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        int changedFlags = ((Number)changedObject).intValue();
        // When the low two bits of the flags equal 2 and the composer reports it is skipping, the
        // whole group is skipped. For example, flags 2 give 2 & 3 == 2 and skip, while flags 3
        // give 3 and render the Card.
        if((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            // Trace events are emitted only while a trace is running, and this traceEventStart is
            // matched by the traceEventEnd after the Card.
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1222330324, changedFlags, -1, "view.component.BulkDeleteOptionsDialog.<anonymous> (SelectionTopAppBar.kt:172)");
            }
            // The corner radius comes from the dimens provided to the composition. The content
            // lambda is created through rememberComposableLambda, keyed to this call site, around
            // a new BulkDeleteOptionsCardContent.
            CardKt.Card(null, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(ComposeProvidersKt.getDimens(composer, 0).cornerRadius), null, null, null, ComposableLambdaKt.rememberComposableLambda(-264575802, true, new BulkDeleteOptionsCardContent(this.enabled, this.onFirstAction, this.text, this.onSecondAction, this.onThirdAction), composer, 54), composer, 0x30000, 29);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}

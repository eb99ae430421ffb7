/*
 * Adapts Compose restart calls, which supply a Composer and an Integer, into calls of a composable
 * that takes the stored message and content function; variant 0 renders a search result item and
 * any other variant renders the fullscreen image preview.
 */
package app.chat2;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import view.component.ChatComponents;

import dataModel.Message;

import kotlin.Unit;

public final class MessageContentLambda implements Function2 {

    public final int variant;
    public final Message message;
    public final kotlin.jvm.functions.Function0 content;
    public final int changed;



    public MessageContentLambda(Message message, kotlin.jvm.functions.Function0 function0, int i, int i2) {
        this.variant = i2;
        this.message = message;
        this.content = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // changed is ORed with 1 and passed through updateChangedFlags, as Compose restart
                // lambdas do, so the composable is called again with its original flags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ChatSearchPageKt.SearchResultItem(message, content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ChatComponents.showFullscreenImagePreview(message, content, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ChatComponents.showFullscreenImagePreview(message, content, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}

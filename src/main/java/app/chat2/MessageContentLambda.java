package app.chat2;

import B5.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import view.component.ChatComponents;

import dataModel.Message;

import app.annotations.E_2;

/**
 * Compose restart lambda that re-invokes a composable with the captured message and content.
 * Variant 0 calls SearchResultItem; every other variant calls showFullscreenImagePreview.
 */
public final class MessageContentLambda implements p_2 {

    public final int variant;
    public final Message message;
    public final B5.a_2 content;
    public final int changed;



    public MessageContentLambda(Message message, B5.a_2 function0, int i, int i2) {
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
                // Bit 0 is ORed into the captured flags before updateChangedFlags, the usual
                // pattern when a restart lambda re-invokes its composable.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ChatSearchPageKt.SearchResultItem(message, content, composer, updateChangedFlags);
                return E_2.a;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ChatComponents.showFullscreenImagePreview(message, content, composer, updateChangedFlags2);
                return E_2.a;
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ChatComponents.showFullscreenImagePreview(message, content, composer, updateChangedFlags3);
                return E_2.a;
        }
    }
}

/*
 * Captures every argument of one CustomImageKt.ImageLoaderWithAuth call so the call can be
 * replayed later against the Composer passed to invoke. Both switch branches make the identical
 * call, so the opcode does not change what happens.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import app.compare.RequestOptionsResolver;

public final class ImageContentInvoker implements kotlin.jvm.functions.Function2 {

    /**
     * Selects a branch in invoke, and every value leads to the same call.
     */
    public final int opcode;
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final String contentDescription;
    public final Alignment alignment;
    public final ContentScale contentScale;
    public final float alpha;
    /**
     * Typed RequestOptionsResolver and passed in the eighth argument position.
     */
    public final RequestOptionsResolver colorFilter;
    public final boolean flagA;
    public final boolean flagB;
    public final kotlin.jvm.functions.Function2 contentSlot;
    public final kotlin.jvm.functions.Function2 placeholderSlot;
    public final int changedFlags1;
    public final int changedFlags2;
    /**
     * Passed through as the last argument without going through updateChangedFlags.
     */
    public final int slotIndex;

    /**
     * Parameters are stored under the field names in the order given. The opcode comes last even
     * though it is assigned first.
     */
    public ImageContentInvoker(String str, String str2, Modifier modifier, String str3, Alignment alignment, ContentScale contentScale, float f, RequestOptionsResolver requestOptionsResolver, boolean flagA, boolean flagB, kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function2 function22, int changedFlags1, int changedFlags2, int i, int opcode) {
        this.opcode = opcode;
        this.title = str;
        this.subtitle = str2;
        this.modifier = modifier;
        this.contentDescription = str3;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = f;
        this.colorFilter = requestOptionsResolver;
        this.flagA = flagA;
        this.flagB = flagB;
        this.contentSlot = function2;
        this.placeholderSlot = function22;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.slotIndex = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int opcode = this.opcode;
        Composer composer = (Composer) obj;
        switch (opcode) {
            case 0: {
                ((Number) obj2).intValue();
                // changedFlags1 is OR-ed with 1 before updateChangedFlags, so a mask of 6 goes in
                // as 7; changedFlags2 is normalized without that bit.
                CustomImageKt.ImageLoaderWithAuth(this.title, this.subtitle, this.modifier, this.contentDescription, this.alignment, this.contentScale, this.alpha, this.colorFilter, this.flagA, this.flagB, this.contentSlot, this.placeholderSlot, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.slotIndex);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ((Number) obj2).intValue();
                CustomImageKt.ImageLoaderWithAuth(this.title, this.subtitle, this.modifier, this.contentDescription, this.alignment, this.contentScale, this.alpha, this.colorFilter, this.flagA, this.flagB, this.contentSlot, this.placeholderSlot, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.slotIndex);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

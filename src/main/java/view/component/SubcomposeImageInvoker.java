/*
 * Replays one of two image calls with the Composer passed to invoke: opcode 0 calls ZoomableImage
 * and any other value calls SubcomposeAsyncImageKt.d. Each constructor fixes the opcode and the
 * layout of the Object-typed fields, and invoke casts them back branch by branch.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import coil3.compose.SubcomposeAsyncImageKt;
import coil3.compose.SubcomposeAsyncImageScope;

public final class SubcomposeImageInvoker implements kotlin.jvm.functions.Function2 {

    public final int opcode;
    /**
     * Typed Object so it can hold a String under opcode 0 or the SubcomposeAsyncImageScope under
     * opcode 1. The painter, alignment, contentScale and colorFilter fields are arranged the same
     * way.
     */
    public final Object scope;
    public final Modifier modifier;
    public final Object painter;
    public final String contentDescription;
    public final Object alignment;
    public final Object contentScale;
    public final float alpha;
    public final Object colorFilter;
    public final boolean visible;

    public final int changedFlags1;
    public final int changedFlags2;

    /**
     * For opcode 0 the field names do not describe their content. scope holds str, painter holds
     * function0, alignment holds a kotlin.jvm.functions.Function0, contentScale holds a Float and colorFilter holds a
     * B5.l. invoke casts them back in this layout.
     */
    public SubcomposeImageInvoker(String contentDescription, kotlin.jvm.functions.Function0 function0, Modifier modifier, String str, float f, Float contentScale, kotlin.jvm.functions.Function0 alignment, boolean visible, kotlin.jvm.functions.Function1 function1, int changedFlags1, int changedFlags2) {
        this.opcode = 0;
        this.contentDescription = contentDescription;
        this.painter = function0;
        this.modifier = modifier;
        this.scope = str;
        this.alpha = f;
        this.contentScale = contentScale;
        this.alignment = alignment;
        this.visible = visible;
        this.colorFilter = function1;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Opcode 1 layout: each field holds the constructor parameter of its matching type, and the
     * two masks are later passed on raw.
     */
    public SubcomposeImageInvoker(SubcomposeAsyncImageScope subcomposeAsyncImageScope, Modifier modifier, Painter painter, String str, Alignment alignment, ContentScale contentScale, float f, ColorFilter colorFilter, boolean visible, int changedFlags1, int changedFlags2) {
        this.opcode = 1;
        this.scope = subcomposeAsyncImageScope;
        this.modifier = modifier;
        this.painter = painter;
        this.contentDescription = str;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = f;
        this.colorFilter = colorFilter;
        this.visible = visible;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        // Opcode 1, and any other value that is not 0, takes the default branch.
        switch (this.opcode) {
            case 0: {
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // The first mask gets its lowest bit forced, so 0 becomes 1, before
                // updateChangedFlags; the second mask is passed as is.
                ZoomableImageKt.ZoomableImage(this.contentDescription, (kotlin.jvm.functions.Function0) this.painter, this.modifier, (String) this.scope, this.alpha, (Float) this.contentScale, (kotlin.jvm.functions.Function0) this.alignment, this.visible, (kotlin.jvm.functions.Function1) this.colorFilter, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1), this.changedFlags2);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                composer = (Composer) obj;
                // Unlike branch 0, this branch keeps the int and passes it on as the last
                // argument, and the two stored masks go in without updateChangedFlags.
                int intValue = (Integer) obj2;
                // Returns whatever this call returns, not Unit.
                return SubcomposeAsyncImageKt.d((SubcomposeAsyncImageScope) this.scope, this.modifier, (Painter) this.painter, this.contentDescription, (Alignment) this.alignment, (ContentScale) this.contentScale, this.alpha, (ColorFilter) this.colorFilter, this.visible, this.changedFlags1, this.changedFlags2, composer, intValue);
            }
        }
    }
}

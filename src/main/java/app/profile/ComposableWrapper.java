/*
 * Compose content lambda shared by six composables. kind chooses which one invoke calls, and the
 * generic fields callback, value and flag are cast to that composable's parameter types. The typed
 * constructors fix kind to 0 or 3 and put each argument where that branch reads it. The other two
 * constructors take kind from their last argument. Every branch forwards the Composer and passes
 * changedFlags, with bit 0 set, through updateChangedFlags.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dataModel.Message;

import app.media5.MediaAlbum;
import chat.MessageRowKt;
import gallery.MediaPickerKt;
import groupprofile.GroupProfilePageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import labels.LabelStyle;
import labels.LabelsKt;
import selection.SelectionItem;
import selection.SelectionListKt;

public final class ComposableWrapper implements Function2 {
    public final Object callback;
    public final boolean flag;
    public final Object value;
    public final int changedFlags;
    public final int kind;

    /**
     * The caller supplies kind as i2. callback and value must already have the types the chosen
     * branch casts them to, or invoke throws ClassCastException.
     */
    public ComposableWrapper(Object callback, boolean z, Object value, int i, int i2) {
        this.kind = i2;
        this.callback = callback;
        this.flag = z;
        this.value = value;
        this.changedFlags = i;
    }

    /**
     * Fixes kind 0, the ComposeSurface.Content branch, with the Function1 in callback and the
     * Function0 in value.
     */
    public ComposableWrapper(boolean z, Function1 function1, Function0 function0, int i) {
        this.kind = 0;
        this.flag = z;
        this.callback = function1;
        this.value = function0;
        this.changedFlags = i;
    }

    /**
     * Fixes kind 3: the SelectionItem goes into value and the Function1 into callback, matching
     * the SelectionRow casts.
     */
    public ComposableWrapper(SelectionItem selectionItem, boolean z, Function1 function1, int i) {
        this.kind = 3;
        this.value = selectionItem;
        this.flag = z;
        this.callback = function1;
        this.changedFlags = i;
    }

    /**
     * Fits kinds 1 and 4, whose branches cast callback to String. The default branch casts
     * callback to Message, so a String there would fail.
     */
    public ComposableWrapper(String str, Object obj, boolean z, int i, int i2) {
        this.kind = i2;
        this.callback = str;
        this.value = obj;
        this.flag = z;
        this.changedFlags = i;
    }
    @Override
    public final Object invoke(Object o, Object o2) {
        int kind = this.kind;
        Composer composer = (Composer)o;
        Integer integer = (Integer)o2;
        // Kinds 0 to 4 map to fixed composables. Any other value, such as 5, falls through to
        // MessageRow.
        switch (kind) {
            case 0: {
                // The Integer argument is only unboxed and its value is dropped. A null here would
                // throw NullPointerException.
                integer.intValue();
                // Setting bit 0 adds the Compose force flag to the stored flags: with changedFlags
                // 6, the value 7 goes to updateChangedFlags.
                ComposeSurface.Content(flag, (Function1) callback,(Function0) this.value , composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                integer.intValue();
                GroupProfilePageKt.ActionRow((String) callback, (Function0) value,flag, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                integer.intValue();
                MediaPickerKt.MediaAlbumItem((MediaAlbum) callback, flag,(Function0) value, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                integer.intValue();
                SelectionListKt.SelectionRow((SelectionItem) value, flag, (Function1) callback, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                integer.intValue();
                LabelsKt.StyledLabel((String) callback, (LabelStyle) value,flag, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                integer.intValue();
                MessageRowKt.MessageRow((Message) callback, flag, (Modifier) value,composer,RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Re-invokes one of two message composables with arguments captured at construction, chosen by
 * kind. Kinds 0 and 1 come from the first constructor and call
 * MediaAlbumComposables.albumTransferOverlay with a list of items and an AlbumDownloadUi. Kind 2
 * comes from the second constructor and calls AudioFileMessageKt.AudioFileMessageItem with a
 * ZalveRioUiState and a content slot. The untyped fields items and extra hold whatever
 * objects the constructor received, and invoke casts them back according to kind.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import chat2.ZalveRioUiState;
import dataModel.Message;

import java.util.List;

public final class ListComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final Message message;
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function1 onLongClick;
    public final kotlin.jvm.functions.Function1 onClick;
    /**
     * Holds a List for kinds 0 and 1 or a ZalveRioUiState for kind 2. Its real type must
     * agree with kind, or the cast in invoke throws ClassCastException.
     */
    public final Object items;
    public final boolean selected;
    /**
     * Holds an AlbumDownloadUi or a content composable, under the same type-must-match-kind rule
     * as items.
     */
    public final Object extra;

    public final int changedFlags;
    /**
     * Set to 0 or 1 by the first constructor and always to 2 by the second.
     */
    public final int kind;

    /**
     * kind must be 0 or 1 here: any other value reaches the default branch, whose cast of the List
     * to ZalveRioUiState fails.
     */
    public ListComposable(Message message, List items, boolean selected, AlbumDownloadUi albumDownloadUi, kotlin.jvm.functions.Function1 onClick, kotlin.jvm.functions.Function1 onLongClick, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function0 onDismiss, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.message = message;
        this.items = items;
        this.selected = selected;
        this.extra = albumDownloadUi;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Sets kind to 2 so invoke takes the default branch; the voice state goes into items and the
     * content slot into extra.
     */
    public ListComposable(Message message, boolean selected, ZalveRioUiState zalveRioUiState, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function1 onClick, kotlin.jvm.functions.Function1 onLongClick, Modifier modifier, int changedFlags) {
        this.kind = 2;
        this.message = message;
        this.selected = selected;
        this.items = zalveRioUiState;
        this.extra = content;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Kinds 0 and 1 run identical code, and every other value takes the audio branch. Each
        // branch sets the low bit on the captured flags and only casts the incoming value.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Message message = this.message;
                List list = (List) items;
                kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
                Modifier modifier = this.modifier;
                MediaAlbumComposables.albumTransferOverlay(message, list, selected, (AlbumDownloadUi) extra, onClick, onLongClick, onAction, onDismiss, modifier, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Message message = this.message;
                List list = (List) items;
                kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
                Modifier modifier = this.modifier;
                MediaAlbumComposables.albumTransferOverlay(message, list, selected, (AlbumDownloadUi) extra, onClick, onLongClick, onAction, onDismiss, modifier, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Message message = this.message;
                ZalveRioUiState zalveRioUiState = (ZalveRioUiState) items;
                kotlin.jvm.functions.Function1 onLongClick = this.onLongClick;
                Modifier modifier = this.modifier;
                // The callback order differs from the album call: onAction and onDismiss come
                // before onClick and onLongClick, following this method's parameter order.
                AudioFileMessageKt.AudioFileMessageItem(message, selected, zalveRioUiState, (kotlin.jvm.functions.Function2) extra, onAction, onDismiss, onClick, onLongClick, modifier, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

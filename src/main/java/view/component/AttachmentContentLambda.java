/*
 * Re-runs one of two composables with arguments captured at construction, acting as the restart
 * block Compose calls with a composer and a changed mask. The constructor used fixes kind. The
 * row-scope constructor sets 0, and invoke then draws MessageTextInputArea. The attachment
 * constructor sets 1, and invoke then draws albumMediaCell. The Object fields hold different types
 * per kind and invoke casts them back by kind, so a field must only be read under the kind that
 * stored it.
 */
package view.component;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.core.FileUtils;
import chat2.ChatMessageInputUiState;
import dataModel.Attachment;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import utils.mediaDownload.DownloadState;
import view.component.messageViews.MediaAlbumComposables;

public final class AttachmentContentLambda implements Function2 {
    public final int kind;
    /**
     * Holds the RowScopeInstance for kind 0 and the Attachment for kind 1. handler and callback
     * work the same way: they hold the input UI state and the input callback for kind 0, or the
     * DownloadState and FileUtils for kind 1.
     */
    public final Object target;
    public final Object handler;
    public final Object callback;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Modifier modifier;
    /**
     * Holds a Function1 for kind 0 and a Function3 for kind 1; label holds a Function0 or a String
     * in the same way.
     */
    public final Function onAction;
    public final Object label;
    /**
     * The two masks swap roles by kind. Kind 0 passes changedFlags4 through untouched and
     * refreshes extraFlags2, while kind 1 refreshes changedFlags4 and passes extraFlags2 through.
     */
    public final int changedFlags4;
    public final int extraFlags2;

    public AttachmentContentLambda(RowScopeInstance rowScopeInstance, ChatMessageInputUiState uiState, Function1 callback, boolean enabled, Function0 onClick, Function0 onLongClick, Modifier.Companion modifier, Function1 onAction, Function0 label, int changedFlags4, int extraFlags2) {
        this.kind = 0;
        this.target = rowScopeInstance;
        this.handler = uiState;
        this.callback = callback;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
        this.onAction = onAction;
        this.label = label;
        this.changedFlags4 = changedFlags4;
        this.extraFlags2 = extraFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Modifier rowModifier = this.modifier;
                Function1 actionCallback = (Function1) this.onAction;
                Function0 labelAction = (Function0) this.label;
                int changed = this.changedFlags4;
                // Setting bit 0 before updateChangedFlags marks the restarted call as forced, so
                // it redraws instead of skipping; a stored 4 becomes 5 before the update.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags2 | 1);
                RowScopeInstance rowScopeInstance = (RowScopeInstance) this.target;
                ChatMessageInputUiState uiState = (ChatMessageInputUiState) this.handler;
                Function1 inputCallback = (Function1) this.callback;
                boolean isEnabled = this.enabled;
                Function0 clickAction = this.onClick;
                // The cast back to Modifier.Companion holds because only the kind 0 constructor
                // stores this field for this branch, and it accepts only a Modifier.Companion.
                MessageInputComponentsKt.MessageTextInputArea(rowScopeInstance, uiState, inputCallback, isEnabled, clickAction, this.onLongClick, (Modifier.Companion) rowModifier, actionCallback, labelAction, changed, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Function3 contentAction = (Function3) this.onAction;
                Function0 clickAction = this.onClick;
                Function0 longClickAction = this.onLongClick;
                String labelText = (String) this.label;
                Modifier cellModifier = this.modifier;
                int changed = this.changedFlags4;
                // Here the forced bit goes onto changedFlags4, the first mask albumMediaCell
                // receives, while extraFlags2 goes through unchanged as its last argument.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                Attachment attachment = (Attachment) this.target;
                DownloadState downloadState = (DownloadState) this.handler;
                FileUtils fileUtils = (FileUtils) this.callback;
                boolean isEnabled = this.enabled;
                MediaAlbumComposables.albumMediaCell(attachment, downloadState, fileUtils, isEnabled, contentAction, clickAction, longClickAction, labelText, cellModifier, composer, updatedFlags, this.extraFlags2);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets kind 1, so invoke takes the default branch. The argument order differs from the kind 0
     * constructor, with onAction coming before the two click handlers.
     */
    public AttachmentContentLambda(Attachment attachment, DownloadState downloadState, FileUtils fileUtils, boolean enabled, Function3 onAction, Function0 onClick, Function0 onLongClick, String label, Modifier modifier, int changedFlags4, int extraFlags2) {
        this.kind = 1;
        this.target = attachment;
        this.handler = downloadState;
        this.callback = fileUtils;
        this.enabled = enabled;
        this.onAction = onAction;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.label = label;
        this.modifier = modifier;
        this.changedFlags4 = changedFlags4;
        this.extraFlags2 = extraFlags2;
    }
}

/*
 * Implements a two-argument callback that re-runs one of ten composables, chosen by kind, with
 * arguments captured at construction. invoke receives the Composer as its first argument and a
 * boxed Integer as its second. It calls the target with the stored values plus a changed mask
 * derived from updateFlags. The stored fields are only read, so every re-run passes exactly the
 * values captured when the instance was built.
 */
package app.chat.camera;

import view.component.messageViews.DeletedMessageItemKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.content.AppContentKt;
import app.content.DownloadState;
import app.dispatch.SwitchRowKt;

import dataModel.Chat;
import dataModel.Contact;
import dataModel.Message;

import login.LoginHint;

import ui.chatlists.EditChatListMembersPageKt;
import ui.chatlists.FolderNameSuggestion;

import album.AlbumItem;

import view.component.ChatPageComposables;
import view.document.TextDocumentViewerKt;

import java.util.ArrayList;

/** Composable content lambdas that re-run a composable with updated changed flags. */
public final class ComposableInvoker implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the target composable. Values 0 to 8 each have their own case, and any other value
     * calls AlbumItemTile.
     */
    public final int kind;
    /**
     * Untyped slots whose meaning depends on kind. Each case casts them to the types its
     * composable takes, so the caller must store matching types or invoke throws
     * ClassCastException.
     */
    public final Object content, extra;
    public final boolean flag;
    /**
     * The changed mask captured from the original call. invoke ORs in 1 before passing it on.
     */
    public final int updateFlags;
    /**
     * The first two constructors differ only in parameter order and in the declared type of
     * content. In both, kind comes from the last argument.
     */
    public ComposableInvoker(String content, Object extra, boolean flag, int updateFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.extra = extra;
        this.flag = flag;
        this.updateFlags = updateFlags;
    }

    public ComposableInvoker(Object content, boolean flag, Object extra, int updateFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.flag = flag;
        this.extra = extra;
        this.updateFlags = updateFlags;
    }

    /**
     * Fixes kind at 4, the SwitchRow case. The parameter order mirrors SwitchRow: flag, the
     * one-argument callback, then the no-argument content callback.
     */
    public ComposableInvoker(boolean flag, kotlin.jvm.functions.Function1 extra, kotlin.jvm.functions.Function0 content, int updateFlags) {
        this.kind = 4;
        this.flag = flag;
        this.extra = extra;
        this.content = content;
        this.updateFlags = updateFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    // Unboxing the second argument throws if it is null. The resulting int is
                    // otherwise unused.
                    int i = ((Integer) p2).intValue();
                    // Sets bit 0 of the captured mask, Compose's force bit, and then passes the
                    // result through updateChangedFlags. For example, a captured 6 becomes 7
                    // before the call.
                    int i2 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    CaptureComposablesKt.captureModeSelector((CaptureMode) this.content, this.flag, (kotlin.jvm.functions.Function1) this.extra, (Composer) p1, i2);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    int i3 = ((Integer) p2).intValue();
                    int i4 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    DeletedMessageItemKt.DeletedMessageItem((Message) this.content, this.flag, (Modifier.Companion) this.extra, (Composer) p1, i4);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    int i5 = ((Integer) p2).intValue();
                    int i6 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    TextDocumentViewerKt.LazyTextDocumentBody((ArrayList) this.content, this.flag, (Modifier) this.extra, (Composer) p1, i6);
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    int i7 = ((Integer) p2).intValue();
                    int i8 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    // Unlike the other cases, flag is passed third, after the DownloadState held
                    // in extra.
                    AppContentKt.UpdateTitleBlock((String) this.content, (DownloadState) this.extra, this.flag, (Composer) p1, i8);
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    int i9 = ((Integer) p2).intValue();
                    int i10 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    SwitchRowKt.SwitchRow(this.flag, (kotlin.jvm.functions.Function1) this.extra, (kotlin.jvm.functions.Function0) this.content, (Composer) p1, i10);
                    return kotlin.Unit.INSTANCE;
                }
            case 5:
                {
                    int i11 = ((Integer) p2).intValue();
                    int i12 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    // The arguments are pulled into locals first, but the call order still matches
                    // most cases: content, extra, then flag.
                    Composer composer = (Composer) p1;
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.extra;
                    boolean isActive = this.flag;
                    LoginHint.LoginHintRow((String) this.content, onClick, isActive, composer, i12);
                    return kotlin.Unit.INSTANCE;
                }
            case 6:
                {
                    int i13 = ((Integer) p2).intValue();
                    int i14 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    // Cases 6 to 8 and the default share one shape: content as the item, then
                    // flag, then extra as a no-argument callback.
                    EditChatListMembersPageKt.MemberRow((Chat) this.content, this.flag, (kotlin.jvm.functions.Function0) this.extra, (Composer) p1, i14);
                    return kotlin.Unit.INSTANCE;
                }
            case 7:
                {
                    int i15 = ((Integer) p2).intValue();
                    int i16 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    EditChatListMembersPageKt.OtherContactRow((Contact) this.content, this.flag, (kotlin.jvm.functions.Function0) this.extra, (Composer) p1, i16);
                    return kotlin.Unit.INSTANCE;
                }
            case 8:
                {
                    int i17 = ((Integer) p2).intValue();
                    int i18 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    EditChatListMembersPageKt.FolderNameSuggestionChip((FolderNameSuggestion) this.content, this.flag, (kotlin.jvm.functions.Function0) this.extra, (Composer) p1, i18);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    int i19 = ((Integer) p2).intValue();
                    int i20 = RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1);
                    ChatPageComposables.AlbumItemTile((AlbumItem) this.content, this.flag, (kotlin.jvm.functions.Function0) this.extra, (Composer) p1, i20);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}

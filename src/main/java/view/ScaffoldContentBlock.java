/*
 * Recompose block for HomePageKt.ScreenContentModifiers. It keeps the twenty-one arguments of one
 * call together with three Compose changed masks, and replays the call with the given composer
 * when invoked. The int argument of invoke is unboxed and then ignored.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Set;

import app.core.IncomingShare;

public final class ScaffoldContentBlock implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    /**
     * Only the reference is stored, not a copy, so changes its owner makes to this list appear in
     * the replayed call.
     */
    public final List $bottomBar;
    public final boolean $canSend;
    public final kotlin.jvm.functions.Function0 $captureAudioNote;
    public final kotlin.jvm.functions.Function0 $captureVideoNote;
    public final int $changed1;
    public final int $changed2;
    public final int $commentIndicatorVisibleThreshold;
    public final IncomingShare $componentOrchestratorProvider;
    public final kotlin.jvm.functions.Function0 $composerInteractionHandler;
    public final ContactEntry $contactsState;
    /**
     * Like the list above, the Set is shared by reference, so the replay sees its current
     * contents.
     */
    public final Set $selectedContacts;
    public final kotlin.jvm.functions.Function1 $sendMessages;
    public final kotlin.jvm.functions.Function1 $sendPaymentRequestLambda;
    public final kotlin.jvm.functions.Function1 $sendReactionLambda;
    public final String $title;
    public final long _chatId;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onImageGallery;
    public final boolean selectionActive;
    public final boolean showLoadingOverlay;
    public final kotlin.jvm.functions.Function0 showUndoDeleteUi;
    public final boolean showingUndoState;
    public final String subtitle;

    /**
     * Parameters are stored by position, and many of them share the types kotlin.jvm.functions.Function1 or kotlin.jvm.functions.Function0. A swap
     * among those still compiles but wires up the wrong callback, so the constructor, the fields
     * and the forwarded call must all keep the same order.
     */
    public ScaffoldContentBlock(List list, ContactEntry contactEntry, boolean z, Set set, int i, long j, IncomingShare incomingShare, String str, boolean z2, boolean z3, String str2, boolean z4, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function1 function13, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function1 function14, kotlin.jvm.functions.Function0 function04, kotlin.jvm.functions.Function0 function05, int i2, int i3, int i4) {
        this.$bottomBar = list;
        this.$contactsState = contactEntry;
        this.$canSend = z;
        this.$selectedContacts = set;
        this.$commentIndicatorVisibleThreshold = i;
        this._chatId = j;
        this.$componentOrchestratorProvider = incomingShare;
        this.$title = str;
        this.showingUndoState = z2;
        this.selectionActive = z3;
        this.subtitle = str2;
        this.showLoadingOverlay = z4;
        this.onImageGallery = function1;
        this.$sendMessages = function12;
        this.$sendReactionLambda = function13;
        this.$captureAudioNote = function0;
        this.$captureVideoNote = function02;
        this.$composerInteractionHandler = function03;
        this.$sendPaymentRequestLambda = function14;
        this.onDismiss = function04;
        this.showUndoDeleteUi = function05;
        // Compose packs three bits per parameter and ten parameters per mask int, so twenty-one
        // parameters need three ints. $$changed covers the first ten, $changed1 the next ten, and
        // $changed2 the last one, showUndoDeleteUi.
        this.$$changed = i2;
        this.$changed1 = i3;
        this.$changed2 = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets bit 0 set, since in that mask the bit forces recomposition. A
        // saved $$changed of 0 is replayed as updateChangedFlags(1), while $changed1 and $changed2
        // pass through updateChangedFlags alone.
        HomePageKt.ScreenContentModifiers(this.$bottomBar, this.$contactsState, this.$canSend, this.$selectedContacts, this.$commentIndicatorVisibleThreshold, this._chatId, this.$componentOrchestratorProvider, this.$title, this.showingUndoState, this.selectionActive, this.subtitle, this.showLoadingOverlay, this.onImageGallery, this.$sendMessages, this.$sendReactionLambda, this.$captureAudioNote, this.$captureVideoNote, this.$composerInteractionHandler, this.$sendPaymentRequestLambda, this.onDismiss, this.showUndoDeleteUi, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changed1), RecomposeScopeImplKt.updateChangedFlags(this.$changed2));
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Captures the eleven arguments of ChatTopAppBarKt.ActionButtonsSection and two changed-flag
 * masks, then replays that call with whatever Composer invoke receives. The int second argument to
 * invoke is ignored, so only the stored masks drive the call. Every call returns Unit.INSTANCE.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatBottomBarContent implements Function2 {
    public final Function0 onAttach;
    public final Function0 onSend;
    /**
     * isRecording and isEnabled are the only values that are not callbacks; both pass straight
     * through.
     */
    public final boolean isRecording;
    public final boolean isEnabled;
    public final Function0 onEmoji;
    public final Function0 onCamera;
    public final Function0 onGallery;
    public final Function0 onLocation;
    public final Function0 onContact;
    public final Function0 onDocument;
    public final Function0 onAudio;
    public final int changedFlagsA;
    /**
     * Two masks accompany the call: the first is forced and normalized, the second is only
     * normalized.
     */
    public final int changedFlagsB;

    public ChatBottomBarContent(Function0 onAttach, Function0 onSend, boolean isRecording, boolean isEnabled, Function0 onEmoji, Function0 onCamera, Function0 onGallery, Function0 onLocation, Function0 onContact, Function0 onDocument, Function0 onAudio, int changedFlagsA, int changedFlagsB) {
        this.onAttach = onAttach;
        this.onSend = onSend;
        this.isRecording = isRecording;
        this.isEnabled = isEnabled;
        this.onEmoji = onEmoji;
        this.onCamera = onCamera;
        this.onGallery = onGallery;
        this.onLocation = onLocation;
        this.onContact = onContact;
        this.onDocument = onDocument;
        this.onAudio = onAudio;
        this.changedFlagsA = changedFlagsA;
        this.changedFlagsB = changedFlagsB;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Function0 onAttach = this.onAttach;
        Function0 onSend = this.onSend;
        boolean isRecording = this.isRecording;
        boolean isEnabled = this.isEnabled;
        Function0 onEmoji = this.onEmoji;
        Function0 onCamera = this.onCamera;
        Function0 onGallery = this.onGallery;
        Function0 onLocation = this.onLocation;
        Function0 onContact = this.onContact;
        Function0 onDocument = this.onDocument;
        Function0 onAudio = this.onAudio;
        Composer currentComposer = composer;
        // OR-ing 1 sets the lowest bit of the first mask, which Compose reads as a forced call, so
        // ActionButtonsSection runs instead of skipping; a stored 0 becomes 1.
        int updatedFlagsA = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsA | 1);
        int updatedFlagsB = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsB);
        // The order must match ActionButtonsSection's parameters. Nine of the eleven values are
        // Function0, so swapping two would compile but attach a handler to the wrong position.
        ChatTopAppBarKt.ActionButtonsSection(onAttach, onSend, isRecording, isEnabled, onEmoji, onCamera, onGallery, onLocation, onContact, onDocument, onAudio, currentComposer, updatedFlagsA, updatedFlagsB);
        return Unit.INSTANCE;
    }
}

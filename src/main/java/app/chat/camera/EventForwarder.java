/*
 * Implements a no-argument callback that passes one fixed value, chosen by kind, to the
 * one-argument callback given at construction. The values come in groups. Kinds 0 and 1 send
 * CaptureMode constants, and 2 to 10 send attach-action singletons. Kinds 11 to 17 send
 * Booleans or the strings "forward" and "save", and 18 to 20 send a CallAudioRoute. From 21 onward
 * they send chat-action singletons. The forwarder keeps no state of its own, so invoking one
 * instance repeatedly always forwards the same value.
 */
package app.chat.camera;

import app.chat.AttachAudioAction;
import app.chat.AttachCameraAction;
import app.chat.AttachContactAction;
import app.chat.AttachDocumentAction;
import app.chat.AttachGalleryAction;
import app.chat.AttachLocationAction;
import app.chat.ChatArchiveAction;
import app.chat.ChatBlockAction;
import app.chat.ChatCountSource;
import app.chat.ChatDeleteAction;
import app.chat.ChatFolderSyncSwitchMap;
import app.chat.ChatMarkReadAction;
import app.chat.ChatMuteAction;
import app.chat.ChatPinAction;
import app.chat.ContactRef;

import dataModel.CallAudioRoute;

/** Callbacks that pass a fixed value to a one-argument callback. */
public final class EventForwarder implements kotlin.jvm.functions.Function0 {
    /**
     * Chooses which fixed value invoke forwards, and it is never changed after construction. Any
     * value above 28, or any negative value, falls to the default branch and forwards
     * ChatBlockAction.INSTANCE.
     */
    public final int kind;
    /**
     * Called exactly once per invoke with the chosen value. Whatever it returns is discarded.
     */
    public final kotlin.jvm.functions.Function1 callback;
    public EventForwarder(kotlin.jvm.functions.Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 1 differ only in the CaptureMode constant they send: Video or Photo.
            case 0:
                CaptureMode lockToggleEvent = CaptureMode.Video;
                this.callback.invoke(lockToggleEvent);
                return kotlin.Unit.INSTANCE;
            case 1:
                CaptureMode lockToggleEvent2 = CaptureMode.Photo;
                this.callback.invoke(lockToggleEvent2);
                return kotlin.Unit.INSTANCE;
            case 2:
                AttachGalleryAction attachGalleryAction = AttachGalleryAction.INSTANCE;
                this.callback.invoke(attachGalleryAction);
                return kotlin.Unit.INSTANCE;
            case 3:
                AttachCameraAction attachCameraAction = AttachCameraAction.INSTANCE;
                this.callback.invoke(attachCameraAction);
                return kotlin.Unit.INSTANCE;
            case 4:
                AttachDocumentAction attachDocumentAction = AttachDocumentAction.INSTANCE;
                this.callback.invoke(attachDocumentAction);
                return kotlin.Unit.INSTANCE;
            case 5:
                AttachAudioAction attachAudioAction = AttachAudioAction.INSTANCE;
                this.callback.invoke(attachAudioAction);
                return kotlin.Unit.INSTANCE;
            case 6:
                AttachLocationAction attachLocationAction = AttachLocationAction.INSTANCE;
                this.callback.invoke(attachLocationAction);
                return kotlin.Unit.INSTANCE;
            case 7:
                AttachContactAction attachContactAction = AttachContactAction.INSTANCE;
                this.callback.invoke(attachContactAction);
                return kotlin.Unit.INSTANCE;
            // Kinds 8, 9 and 10 repeat the values of 2, 3 and 4 (gallery, camera, document). So
            // two instances with different kinds can forward the same singleton.
            case 8:
                AttachGalleryAction attachGalleryAction2 = AttachGalleryAction.INSTANCE;
                this.callback.invoke(attachGalleryAction2);
                return kotlin.Unit.INSTANCE;
            case 9:
                AttachCameraAction attachCameraAction2 = AttachCameraAction.INSTANCE;
                this.callback.invoke(attachCameraAction2);
                return kotlin.Unit.INSTANCE;
            case 10:
                AttachDocumentAction attachDocumentAction2 = AttachDocumentAction.INSTANCE;
                this.callback.invoke(attachDocumentAction2);
                return kotlin.Unit.INSTANCE;
            // Booleans and strings are sent as plain objects, so the receiving callback must
            // accept these types for these kinds. For example, kinds 11 and 15 both send true, and
            // kinds 14 and 16 both send false.
            case 11:
                this.callback.invoke(true);
                return kotlin.Unit.INSTANCE;
            // Kinds 12 and 17 both send the literal "forward", while kind 13 sends "save".
            case 12:
                this.callback.invoke("forward");
                return kotlin.Unit.INSTANCE;
            case 13:
                this.callback.invoke("save");
                return kotlin.Unit.INSTANCE;
            case 14:
                this.callback.invoke(false);
                return kotlin.Unit.INSTANCE;
            case 15:
                this.callback.invoke(true);
                return kotlin.Unit.INSTANCE;
            case 16:
                this.callback.invoke(false);
                return kotlin.Unit.INSTANCE;
            case 17:
                this.callback.invoke("forward");
                return kotlin.Unit.INSTANCE;
            // Kinds 18, 19 and 20 map in order to the SPEAKER, EARPIECE and BLUETOOTH routes.
            case 18:
                this.callback.invoke(CallAudioRoute.SPEAKER);
                return kotlin.Unit.INSTANCE;
            case 19:
                this.callback.invoke(CallAudioRoute.EARPIECE);
                return kotlin.Unit.INSTANCE;
            case 20:
                this.callback.invoke(CallAudioRoute.BLUETOOTH);
                return kotlin.Unit.INSTANCE;
            // From here on, each kind forwards a chat-level singleton. For example, kind 23
            // forwards ChatDeleteAction.INSTANCE.
            case 21:
                ChatArchiveAction chatArchiveAction = ChatArchiveAction.INSTANCE;
                this.callback.invoke(chatArchiveAction);
                return kotlin.Unit.INSTANCE;
            case 22:
                ChatPinAction chatPinAction = ChatPinAction.INSTANCE;
                this.callback.invoke(chatPinAction);
                return kotlin.Unit.INSTANCE;
            case 23:
                ChatDeleteAction chatDeleteAction = ChatDeleteAction.INSTANCE;
                this.callback.invoke(chatDeleteAction);
                return kotlin.Unit.INSTANCE;
            case 24:
                ChatFolderSyncSwitchMap chatFolderSyncSwitchMap = ChatFolderSyncSwitchMap.INSTANCE;
                this.callback.invoke(chatFolderSyncSwitchMap);
                return kotlin.Unit.INSTANCE;
            case 25:
                ContactRef contactRef = ContactRef.INSTANCE;
                this.callback.invoke(contactRef);
                return kotlin.Unit.INSTANCE;
            case 26:
                ChatCountSource chatCountSource = ChatCountSource.INSTANCE;
                this.callback.invoke(chatCountSource);
                return kotlin.Unit.INSTANCE;
            case 27:
                ChatMuteAction chatMuteAction = ChatMuteAction.INSTANCE;
                this.callback.invoke(chatMuteAction);
                return kotlin.Unit.INSTANCE;
            case 28:
                ChatMarkReadAction chatMarkReadAction = ChatMarkReadAction.INSTANCE;
                this.callback.invoke(chatMarkReadAction);
                return kotlin.Unit.INSTANCE;
            // Catch-all branch, reached by kind 29 and by any unlisted value.
            default:
                ChatBlockAction chatBlockAction = ChatBlockAction.INSTANCE;
                this.callback.invoke(chatBlockAction);
                return kotlin.Unit.INSTANCE;
        }
    }
}

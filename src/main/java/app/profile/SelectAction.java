/*
 * Turns a fixed integer kind into one predefined event and hands it to a single callback, so one
 * class serves many menu items, tabs and settings rows. The kind is stored once at construction;
 * each invoke looks it up in the switch, passes the matching event to onSelect and returns Unit.
 * Kinds 0 to 28 have their own branch, and any other value, negative ones included, ends in the
 * default branch.
 */
package app.profile;

import kotlin.Unit;
import app.chatsession.ChatSessionOpen;
import app.contactcall.ContactCallEnded;
import app.contactcall.ContactCallMissed;
import app.contactcall.ContactCallStarted;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.model.chat.ChatModelDefault;
import app.model.chat.ChatModelEmpty;
import app.model.NetworkType;
import app.qrcode.QrCodeScanner;
import app.sessions.SessionsDetail;
import app.sessions.SessionsHome;
import view.profilesetup.NoneEvent;
import view.profilesetup.UnknownEvent;
import view.sessions.sessionDetails.SessionDetailsClose;
import view.sessions.sessionDetails.SessionDetailsOpen;
import view.storageManagement.StorageAction;
import view.storageManagement.StorageNetwork;
import sharedmedia.CardState;
import sharedmedia.SharedMediaHome;

// Sends the event selected by kind to onSelect.
public final class SelectAction implements Function0 {
    public final int kind;
    public final Function1 onSelect;

    /**
     * The callback comes first and the kind second. No check is made on kind, so an out-of-range
     * value is accepted here and later routed to the default branch.
     */
    public SelectAction(Function1 value, int arg) {
        this.kind = arg;
        this.onSelect = value;
    }

    @Override
        public final Object invoke() {
            // Each case sends exactly one event and returns. Adding a kind means adding a case
            // before default, and values above 28 can't be reused without changing what the
            // default branch currently sends.
            switch (kind) {
                case 0:
                    ApkDownloader apkDownloader = ApkDownloader.INSTANCE;
                    onSelect.invoke(apkDownloader);
                    return Unit.INSTANCE;
                case 1:
                    AppUpdateAction appUpdateAction = AppUpdateAction.INSTANCE;
                    onSelect.invoke(appUpdateAction);
                    return Unit.INSTANCE;
                case 2:
                    // Kinds 2, 5 and 6 select the square, medium and small zoom levels; the full
                    // level is sent from DeferredAction instead.
                    ZoomLevel zoomLevel = ZoomLevel.square;
                    onSelect.invoke(zoomLevel);
                    return Unit.INSTANCE;
                case 3:
                    // Kinds 3 and 4 build a new event object on every invoke, carrying false and
                    // true respectively, unlike the neighbouring cases that pass an INSTANCE.
                    ShowCameraPermissionRequest showCameraPermissionRequest = new ShowCameraPermissionRequest(false);
                    onSelect.invoke(showCameraPermissionRequest);
                    return Unit.INSTANCE;
                case 4:
                    LaunchCameraAfterPermission launchCameraAfterPermission = new LaunchCameraAfterPermission(true);
                    onSelect.invoke(launchCameraAfterPermission);
                    return Unit.INSTANCE;
                case 5:
                    ZoomLevel zoomLevel2 = ZoomLevel.medium;
                    onSelect.invoke(zoomLevel2);
                    return Unit.INSTANCE;
                case 6:
                    ZoomLevel zoomLevel3 = ZoomLevel.small;
                    onSelect.invoke(zoomLevel3);
                    return Unit.INSTANCE;
                case 7:
                    // Kinds 7 to 18 each map to one INSTANCE event, grouped by package: profile
                    // setup, QR scanner, chat session, contact calls, sessions, session details
                    // and shared media.
                    UnknownEvent unknownEvent = UnknownEvent.INSTANCE;
                    onSelect.invoke(unknownEvent);
                    return Unit.INSTANCE;
                case 8:
                    NoneEvent noneEvent = NoneEvent.INSTANCE;
                    onSelect.invoke(noneEvent);
                    return Unit.INSTANCE;
                case 9:
                    QrCodeScanner qrCodeScanner = QrCodeScanner.INSTANCE;
                    onSelect.invoke(qrCodeScanner);
                    return Unit.INSTANCE;
                case 10:
                    ChatSessionOpen chatSessionOpen = ChatSessionOpen.INSTANCE;
                    onSelect.invoke(chatSessionOpen);
                    return Unit.INSTANCE;
                case 11:
                    ContactCallStarted contactCallStarted = ContactCallStarted.INSTANCE;
                    onSelect.invoke(contactCallStarted);
                    return Unit.INSTANCE;
                case 12:
                    ContactCallEnded contactCallEnded = ContactCallEnded.INSTANCE;
                    onSelect.invoke(contactCallEnded);
                    return Unit.INSTANCE;
                case 13:
                    ContactCallMissed contactCallMissed = ContactCallMissed.INSTANCE;
                    onSelect.invoke(contactCallMissed);
                    return Unit.INSTANCE;
                case 14:
                    SessionsHome sessionsHome = SessionsHome.INSTANCE;
                    onSelect.invoke(sessionsHome);
                    return Unit.INSTANCE;
                case 15:
                    SessionsDetail sessionsDetail = SessionsDetail.INSTANCE;
                    onSelect.invoke(sessionsDetail);
                    return Unit.INSTANCE;
                case 16:
                    SessionDetailsOpen sessionDetailsOpen = SessionDetailsOpen.INSTANCE;
                    onSelect.invoke(sessionDetailsOpen);
                    return Unit.INSTANCE;
                case 17:
                    SessionDetailsClose sessionDetailsClose = SessionDetailsClose.INSTANCE;
                    onSelect.invoke(sessionDetailsClose);
                    return Unit.INSTANCE;
                case 18:
                    SharedMediaHome sharedMediaHome = SharedMediaHome.INSTANCE;
                    onSelect.invoke(sharedMediaHome);
                    return Unit.INSTANCE;
                case 19:
                    // Kinds 19, 20 and 21 pick the photos, links and documents card states, and go
                    // through the same callback as the SharedMediaHome event of kinds 18 and 22.
                    CardState cardState = CardState.PHOTOS;
                    onSelect.invoke(cardState);
                    return Unit.INSTANCE;
                case 20:
                    CardState cardState2 = CardState.LINKS;
                    onSelect.invoke(cardState2);
                    return Unit.INSTANCE;
                case 21:
                    CardState cardState3 = CardState.DOCUMENTS;
                    onSelect.invoke(cardState3);
                    return Unit.INSTANCE;
                case 22:
                    // Kind 22 sends the same SharedMediaHome event as kind 18, so either value
                    // gives the receiver an identical result.
                    SharedMediaHome sharedMediaHome2 = SharedMediaHome.INSTANCE;
                    onSelect.invoke(sharedMediaHome2);
                    return Unit.INSTANCE;
                case 23:
                    // Kinds 23 and 27 send the two storage actions, and kinds 24 to 26 sit between
                    // them, each wrapping a different NetworkType in a new StorageNetwork on every
                    // invoke.
                    StorageAction storageAction = StorageAction.CLEAN;
                    onSelect.invoke(storageAction);
                    return Unit.INSTANCE;
                case 24:
                    StorageNetwork storageNetwork = new StorageNetwork(NetworkType.WIFI);
                    onSelect.invoke(storageNetwork);
                    return Unit.INSTANCE;
                case 25:
                    StorageNetwork storageNetwork2 = new StorageNetwork(NetworkType.MOBILE_DATA);
                    onSelect.invoke(storageNetwork2);
                    return Unit.INSTANCE;
                case 26:
                    StorageNetwork storageNetwork3 = new StorageNetwork(NetworkType.ROAMING);
                    onSelect.invoke(storageNetwork3);
                    return Unit.INSTANCE;
                case 27:
                    StorageAction storageAction2 = StorageAction.REVIEW;
                    onSelect.invoke(storageAction2);
                    return Unit.INSTANCE;
                case 28:
                    ChatModelEmpty chatModelEmpty = ChatModelEmpty.INSTANCE;
                    onSelect.invoke(chatModelEmpty);
                    return Unit.INSTANCE;
                default:
                    // The default branch serves kind 29 and every value outside 0 to 28, so a
                    // mistyped kind still sends ChatModelDefault instead of failing.
                    ChatModelDefault chatModelDefault = ChatModelDefault.INSTANCE;
                    onSelect.invoke(chatModelDefault);
                    return Unit.INSTANCE;
            }
        }
}

/*
 * Turns a small integer index into a drawable resource descriptor for the calls module. The index
 * is stored at construction, and every invoke call switches on it and builds a new
 * StringArrayResource keyed "drawable:<name>". That descriptor holds one ResourceFileEntry for
 * DefaultLocale.DEFAULT, pointing at the XML file of the same name in the module's generated
 * drawable folder. Indexes 0 to 28 each select one drawable, and any other value, including 29 and
 * negatives, falls to the default case and yields chat. CallResources creates one instance for
 * every index from 0 through 29 and passes each to ResourceRegistry.lazy.
 */
package app.calls.resources;

import app.callbacks2.Function0;

import app.collections.DefaultLocale;

import logging.AppLog;

import app.ui.text.ResourceFileEntry;
import app.ui.text.StringArrayResource;

/**
 * Implements Function0 so the descriptor is produced only when something calls invoke; the
 * instance holds just the index and never stores the object it returns.
 */
public final class DrawableResource implements Function0 {
    /**
     * Selects the switch case. It is not range-checked, so an out-of-range value does not throw
     * but resolves to the chat drawable through the default branch.
     */
    public final int index;

    /**
     * Accepts any int; whether it is valid is decided only in invoke, where unmatched values take
     * the default.
     */
    public DrawableResource(int i) {
        this.index = i;
    }

    /**
     * Declared to return Object as Function0 requires, but every branch returns a
     * StringArrayResource, so callers can cast to that type.
     */
    @Override // app.callbacks2.Function0
    public final Object invoke() {
        // Nothing is cached: each call allocates a new descriptor and entry, so two calls with the
        // same index give two distinct objects.
        switch (this.index) {
            // Index 0 gives ic_call_control_video; CallResources requests it when setting
            // callNoIcon.
            case 0:
                // Every case uses DefaultLocale.DEFAULT alone, so no drawable here has a
                // language-specific variant; the local variable only names that constant before
                // use.
                DefaultLocale defaultLocale = DefaultLocale.DEFAULT;
                // In every case the name after "drawable:" equals the XML file name, and both
                // trailing arguments are -1L, unlike the string entries in StringResource; keep
                // key and path in step when adding a case.
                return new StringArrayResource("drawable:ic_call_control_video", AppLog.singletonOf(new ResourceFileEntry(defaultLocale, "composeResources/messenger.feature.calls.generated.resources/drawable/ic_call_control_video.xml", -1L, -1L)));
            // Index 1 gives ic_call_no; CallResources requests it when setting micIcon.
            case 1:
                DefaultLocale defaultLocale2 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:ic_call_no", AppLog.singletonOf(new ResourceFileEntry(defaultLocale2, "composeResources/messenger.feature.calls.generated.resources/drawable/ic_call_no.xml", -1L, -1L)));
            // Index 2 gives ic_call_portrait_placeholder and backs CallResources.videoCallIcon.
            case 2:
                DefaultLocale defaultLocale3 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:ic_call_portrait_placeholder", AppLog.singletonOf(new ResourceFileEntry(defaultLocale3, "composeResources/messenger.feature.calls.generated.resources/drawable/ic_call_portrait_placeholder.xml", -1L, -1L)));
            case 3:
                DefaultLocale defaultLocale4 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:ic_default_avatar", AppLog.singletonOf(new ResourceFileEntry(defaultLocale4, "composeResources/messenger.feature.calls.generated.resources/drawable/ic_default_avatar.xml", -1L, -1L)));
            case 4:
                DefaultLocale defaultLocale5 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:ic_search", AppLog.singletonOf(new ResourceFileEntry(defaultLocale5, "composeResources/messenger.feature.calls.generated.resources/drawable/ic_search.xml", -1L, -1L)));
            // Index 5 gives mic and backs CallResources.portraitPlaceholderIcon; index 7 below
            // gives mic_off for micOffIcon.
            case 5:
                DefaultLocale defaultLocale6 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:mic", AppLog.singletonOf(new ResourceFileEntry(defaultLocale6, "composeResources/messenger.feature.calls.generated.resources/drawable/mic.xml", -1L, -1L)));
            case 6:
                DefaultLocale defaultLocale7 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:call_ringing", AppLog.singletonOf(new ResourceFileEntry(defaultLocale7, "composeResources/messenger.feature.calls.generated.resources/drawable/call_ringing.xml", -1L, -1L)));
            case 7:
                DefaultLocale defaultLocale8 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:mic_off", AppLog.singletonOf(new ResourceFileEntry(defaultLocale8, "composeResources/messenger.feature.calls.generated.resources/drawable/mic_off.xml", -1L, -1L)));
            case 8:
                DefaultLocale defaultLocale9 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:refresh_square", AppLog.singletonOf(new ResourceFileEntry(defaultLocale9, "composeResources/messenger.feature.calls.generated.resources/drawable/refresh_square.xml", -1L, -1L)));
            // Index 9 gives call_add; it is the first index CallResources' static block asks for.
            case 9:
                DefaultLocale defaultLocale10 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:call_add", AppLog.singletonOf(new ResourceFileEntry(defaultLocale10, "composeResources/messenger.feature.calls.generated.resources/drawable/call_add.xml", -1L, -1L)));
            // Index 10 gives report for CallResources.reportIcon.
            case 10:
                DefaultLocale defaultLocale11 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:report", AppLog.singletonOf(new ResourceFileEntry(defaultLocale11, "composeResources/messenger.feature.calls.generated.resources/drawable/report.xml", -1L, -1L)));
            case 11:
                DefaultLocale defaultLocale12 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:search", AppLog.singletonOf(new ResourceFileEntry(defaultLocale12, "composeResources/messenger.feature.calls.generated.resources/drawable/search.xml", -1L, -1L)));
            case 12:
                DefaultLocale defaultLocale13 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:speaker", AppLog.singletonOf(new ResourceFileEntry(defaultLocale13, "composeResources/messenger.feature.calls.generated.resources/drawable/speaker.xml", -1L, -1L)));
            case 13:
                DefaultLocale defaultLocale14 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:speaker_x", AppLog.singletonOf(new ResourceFileEntry(defaultLocale14, "composeResources/messenger.feature.calls.generated.resources/drawable/speaker_x.xml", -1L, -1L)));
            // Index 14 gives switch_camera for CallResources.switchCameraIcon; indexes 16 and 18
            // give video_call_2 and video_camera for videoCall2Icon and videoCameraIcon.
            case 14:
                DefaultLocale defaultLocale15 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:switch_camera", AppLog.singletonOf(new ResourceFileEntry(defaultLocale15, "composeResources/messenger.feature.calls.generated.resources/drawable/switch_camera.xml", -1L, -1L)));
            case 15:
                DefaultLocale defaultLocale16 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:video_call", AppLog.singletonOf(new ResourceFileEntry(defaultLocale16, "composeResources/messenger.feature.calls.generated.resources/drawable/video_call.xml", -1L, -1L)));
            case 16:
                DefaultLocale defaultLocale17 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:video_call_2", AppLog.singletonOf(new ResourceFileEntry(defaultLocale17, "composeResources/messenger.feature.calls.generated.resources/drawable/video_call_2.xml", -1L, -1L)));
            case 17:
                DefaultLocale defaultLocale18 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:call_slash", AppLog.singletonOf(new ResourceFileEntry(defaultLocale18, "composeResources/messenger.feature.calls.generated.resources/drawable/call_slash.xml", -1L, -1L)));
            case 18:
                DefaultLocale defaultLocale19 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:video_camera", AppLog.singletonOf(new ResourceFileEntry(defaultLocale19, "composeResources/messenger.feature.calls.generated.resources/drawable/video_camera.xml", -1L, -1L)));
            // Index 19 gives call_check, which CallResources stores as callAddIcon.
            case 19:
                DefaultLocale defaultLocale20 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:call_check", AppLog.singletonOf(new ResourceFileEntry(defaultLocale20, "composeResources/messenger.feature.calls.generated.resources/drawable/call_check.xml", -1L, -1L)));
            case 20:
                DefaultLocale defaultLocale21 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:call_cross", AppLog.singletonOf(new ResourceFileEntry(defaultLocale21, "composeResources/messenger.feature.calls.generated.resources/drawable/call_cross.xml", -1L, -1L)));
            // Indexes 21 through 27 back callDotIcon, callHungIcon, callIncomingIcon,
            // callMinimizeIcon, callOutgoingIcon, callVideoIncomingIcon and callVideoOutgoingIcon,
            // in that order.
            case 21:
                DefaultLocale defaultLocale22 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:call_dot", AppLog.singletonOf(new ResourceFileEntry(defaultLocale22, "composeResources/messenger.feature.calls.generated.resources/drawable/call_dot.xml", -1L, -1L)));
            case 22:
                DefaultLocale defaultLocale23 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:call_hung", AppLog.singletonOf(new ResourceFileEntry(defaultLocale23, "composeResources/messenger.feature.calls.generated.resources/drawable/call_hung.xml", -1L, -1L)));
            case 23:
                DefaultLocale defaultLocale24 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:call_incoming", AppLog.singletonOf(new ResourceFileEntry(defaultLocale24, "composeResources/messenger.feature.calls.generated.resources/drawable/call_incoming.xml", -1L, -1L)));
            case 24:
                DefaultLocale defaultLocale25 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:call_minimize", AppLog.singletonOf(new ResourceFileEntry(defaultLocale25, "composeResources/messenger.feature.calls.generated.resources/drawable/call_minimize.xml", -1L, -1L)));
            case 25:
                DefaultLocale defaultLocale26 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:call_outgoing", AppLog.singletonOf(new ResourceFileEntry(defaultLocale26, "composeResources/messenger.feature.calls.generated.resources/drawable/call_outgoing.xml", -1L, -1L)));
            case 26:
                DefaultLocale defaultLocale27 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:call_video_incoming", AppLog.singletonOf(new ResourceFileEntry(defaultLocale27, "composeResources/messenger.feature.calls.generated.resources/drawable/call_video_incoming.xml", -1L, -1L)));
            case 27:
                DefaultLocale defaultLocale28 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:call_video_outgoing", AppLog.singletonOf(new ResourceFileEntry(defaultLocale28, "composeResources/messenger.feature.calls.generated.resources/drawable/call_video_outgoing.xml", -1L, -1L)));
            // Index 28, call_video_splash, is the highest explicit case; anything above it reaches
            // the default.
            case 28:
                DefaultLocale defaultLocale29 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:call_video_splash", AppLog.singletonOf(new ResourceFileEntry(defaultLocale29, "composeResources/messenger.feature.calls.generated.resources/drawable/call_video_splash.xml", -1L, -1L)));
            // Reached by 29, which CallResources uses for chatIcon, and by every other unmatched
            // int, so a mistyped index shows chat instead of failing.
            default:
                DefaultLocale defaultLocale30 = DefaultLocale.DEFAULT;
                return new StringArrayResource("drawable:chat", AppLog.singletonOf(new ResourceFileEntry(defaultLocale30, "composeResources/messenger.feature.calls.generated.resources/drawable/chat.xml", -1L, -1L)));
        }
    }
}

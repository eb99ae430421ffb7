/*
 * Turns a small integer index into a drawable resource descriptor for the calls module. The index
 * is stored at construction, and every invoke call switches on it and builds a new DrawableResource
 * keyed "drawable:<name>". That descriptor holds one ResourceItem with no qualifiers
 * (SetsKt.emptySet()), pointing at the XML file of the same name in the module's generated drawable
 * folder. Indexes 0 to 28 each select one drawable, and any other value, including 29 and
 * negatives, falls to the default case and yields chat. CallResources creates one instance for
 * every index from 0 through 29 and passes each to LazyKt.lazy.
 */
package app.calls.resources;

import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.Qualifier;
import org.jetbrains.compose.resources.ResourceItem;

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
     * DrawableResource, so callers can cast to that type.
     */
    @Override // app.callbacks2.Function0
    public final Object invoke() {
        // Nothing is cached: each call allocates a new descriptor and entry, so two calls with the
        // same index give two distinct objects.
        switch (this.index) {
            // Index 0 gives ic_call_control_video; CallResources requests it when setting
            // callNoIcon.
            case 0:
                // Every case uses SetsKt.emptySet() alone, so no drawable here has a
                // language-specific variant; the local variable only names that constant before
                // use.
                Set<Qualifier> defaultLocale = SetsKt.emptySet();
                // In every case the name after "drawable:" equals the XML file name, and both
                // trailing arguments are -1L, unlike the string entries in StringResource; keep
                // key and path in step when adding a case.
                return new org.jetbrains.compose.resources.DrawableResource("drawable:ic_call_control_video", SetsKt.setOf(new ResourceItem(defaultLocale, "composeResources/messenger.feature.calls.generated.resources/drawable/ic_call_control_video.xml", -1L, -1L)));
            // Index 1 gives ic_call_no; CallResources requests it when setting micIcon.
            case 1:
                Set<Qualifier> defaultLocale2 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:ic_call_no", SetsKt.setOf(new ResourceItem(defaultLocale2, "composeResources/messenger.feature.calls.generated.resources/drawable/ic_call_no.xml", -1L, -1L)));
            // Index 2 gives ic_call_portrait_placeholder and backs CallResources.videoCallIcon.
            case 2:
                Set<Qualifier> defaultLocale3 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:ic_call_portrait_placeholder", SetsKt.setOf(new ResourceItem(defaultLocale3, "composeResources/messenger.feature.calls.generated.resources/drawable/ic_call_portrait_placeholder.xml", -1L, -1L)));
            case 3:
                Set<Qualifier> defaultLocale4 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:ic_default_avatar", SetsKt.setOf(new ResourceItem(defaultLocale4, "composeResources/messenger.feature.calls.generated.resources/drawable/ic_default_avatar.xml", -1L, -1L)));
            case 4:
                Set<Qualifier> defaultLocale5 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:ic_search", SetsKt.setOf(new ResourceItem(defaultLocale5, "composeResources/messenger.feature.calls.generated.resources/drawable/ic_search.xml", -1L, -1L)));
            // Index 5 gives mic and backs CallResources.portraitPlaceholderIcon; index 7 below
            // gives mic_off for micOffIcon.
            case 5:
                Set<Qualifier> defaultLocale6 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:mic", SetsKt.setOf(new ResourceItem(defaultLocale6, "composeResources/messenger.feature.calls.generated.resources/drawable/mic.xml", -1L, -1L)));
            case 6:
                Set<Qualifier> defaultLocale7 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:call_ringing", SetsKt.setOf(new ResourceItem(defaultLocale7, "composeResources/messenger.feature.calls.generated.resources/drawable/call_ringing.xml", -1L, -1L)));
            case 7:
                Set<Qualifier> defaultLocale8 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:mic_off", SetsKt.setOf(new ResourceItem(defaultLocale8, "composeResources/messenger.feature.calls.generated.resources/drawable/mic_off.xml", -1L, -1L)));
            case 8:
                Set<Qualifier> defaultLocale9 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:refresh_square", SetsKt.setOf(new ResourceItem(defaultLocale9, "composeResources/messenger.feature.calls.generated.resources/drawable/refresh_square.xml", -1L, -1L)));
            // Index 9 gives call_add; it is the first index CallResources' static block asks for.
            case 9:
                Set<Qualifier> defaultLocale10 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:call_add", SetsKt.setOf(new ResourceItem(defaultLocale10, "composeResources/messenger.feature.calls.generated.resources/drawable/call_add.xml", -1L, -1L)));
            // Index 10 gives report for CallResources.reportIcon.
            case 10:
                Set<Qualifier> defaultLocale11 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:report", SetsKt.setOf(new ResourceItem(defaultLocale11, "composeResources/messenger.feature.calls.generated.resources/drawable/report.xml", -1L, -1L)));
            case 11:
                Set<Qualifier> defaultLocale12 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:search", SetsKt.setOf(new ResourceItem(defaultLocale12, "composeResources/messenger.feature.calls.generated.resources/drawable/search.xml", -1L, -1L)));
            case 12:
                Set<Qualifier> defaultLocale13 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:speaker", SetsKt.setOf(new ResourceItem(defaultLocale13, "composeResources/messenger.feature.calls.generated.resources/drawable/speaker.xml", -1L, -1L)));
            case 13:
                Set<Qualifier> defaultLocale14 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:speaker_x", SetsKt.setOf(new ResourceItem(defaultLocale14, "composeResources/messenger.feature.calls.generated.resources/drawable/speaker_x.xml", -1L, -1L)));
            // Index 14 gives switch_camera for CallResources.switchCameraIcon; indexes 16 and 18
            // give video_call_2 and video_camera for videoCall2Icon and videoCameraIcon.
            case 14:
                Set<Qualifier> defaultLocale15 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:switch_camera", SetsKt.setOf(new ResourceItem(defaultLocale15, "composeResources/messenger.feature.calls.generated.resources/drawable/switch_camera.xml", -1L, -1L)));
            case 15:
                Set<Qualifier> defaultLocale16 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:video_call", SetsKt.setOf(new ResourceItem(defaultLocale16, "composeResources/messenger.feature.calls.generated.resources/drawable/video_call.xml", -1L, -1L)));
            case 16:
                Set<Qualifier> defaultLocale17 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:video_call_2", SetsKt.setOf(new ResourceItem(defaultLocale17, "composeResources/messenger.feature.calls.generated.resources/drawable/video_call_2.xml", -1L, -1L)));
            case 17:
                Set<Qualifier> defaultLocale18 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:call_slash", SetsKt.setOf(new ResourceItem(defaultLocale18, "composeResources/messenger.feature.calls.generated.resources/drawable/call_slash.xml", -1L, -1L)));
            case 18:
                Set<Qualifier> defaultLocale19 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:video_camera", SetsKt.setOf(new ResourceItem(defaultLocale19, "composeResources/messenger.feature.calls.generated.resources/drawable/video_camera.xml", -1L, -1L)));
            // Index 19 gives call_check, which CallResources stores as callAddIcon.
            case 19:
                Set<Qualifier> defaultLocale20 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:call_check", SetsKt.setOf(new ResourceItem(defaultLocale20, "composeResources/messenger.feature.calls.generated.resources/drawable/call_check.xml", -1L, -1L)));
            case 20:
                Set<Qualifier> defaultLocale21 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:call_cross", SetsKt.setOf(new ResourceItem(defaultLocale21, "composeResources/messenger.feature.calls.generated.resources/drawable/call_cross.xml", -1L, -1L)));
            // Indexes 21 through 27 back callDotIcon, callHungIcon, callIncomingIcon,
            // callMinimizeIcon, callOutgoingIcon, callVideoIncomingIcon and callVideoOutgoingIcon,
            // in that order.
            case 21:
                Set<Qualifier> defaultLocale22 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:call_dot", SetsKt.setOf(new ResourceItem(defaultLocale22, "composeResources/messenger.feature.calls.generated.resources/drawable/call_dot.xml", -1L, -1L)));
            case 22:
                Set<Qualifier> defaultLocale23 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:call_hung", SetsKt.setOf(new ResourceItem(defaultLocale23, "composeResources/messenger.feature.calls.generated.resources/drawable/call_hung.xml", -1L, -1L)));
            case 23:
                Set<Qualifier> defaultLocale24 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:call_incoming", SetsKt.setOf(new ResourceItem(defaultLocale24, "composeResources/messenger.feature.calls.generated.resources/drawable/call_incoming.xml", -1L, -1L)));
            case 24:
                Set<Qualifier> defaultLocale25 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:call_minimize", SetsKt.setOf(new ResourceItem(defaultLocale25, "composeResources/messenger.feature.calls.generated.resources/drawable/call_minimize.xml", -1L, -1L)));
            case 25:
                Set<Qualifier> defaultLocale26 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:call_outgoing", SetsKt.setOf(new ResourceItem(defaultLocale26, "composeResources/messenger.feature.calls.generated.resources/drawable/call_outgoing.xml", -1L, -1L)));
            case 26:
                Set<Qualifier> defaultLocale27 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:call_video_incoming", SetsKt.setOf(new ResourceItem(defaultLocale27, "composeResources/messenger.feature.calls.generated.resources/drawable/call_video_incoming.xml", -1L, -1L)));
            case 27:
                Set<Qualifier> defaultLocale28 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:call_video_outgoing", SetsKt.setOf(new ResourceItem(defaultLocale28, "composeResources/messenger.feature.calls.generated.resources/drawable/call_video_outgoing.xml", -1L, -1L)));
            // Index 28, call_video_splash, is the highest explicit case; anything above it reaches
            // the default.
            case 28:
                Set<Qualifier> defaultLocale29 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:call_video_splash", SetsKt.setOf(new ResourceItem(defaultLocale29, "composeResources/messenger.feature.calls.generated.resources/drawable/call_video_splash.xml", -1L, -1L)));
            // Reached by 29, which CallResources uses for chatIcon, and by every other unmatched
            // int, so a mistyped index shows chat instead of failing.
            default:
                Set<Qualifier> defaultLocale30 = SetsKt.emptySet();
                return new org.jetbrains.compose.resources.DrawableResource("drawable:chat", SetsKt.setOf(new ResourceItem(defaultLocale30, "composeResources/messenger.feature.calls.generated.resources/drawable/chat.xml", -1L, -1L)));
        }
    }
}

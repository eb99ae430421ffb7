/*
 * Holds the calls module's resource handles as static final Lazy fields, each produced by passing
 * a DrawableResource, StringResource or StringAndDrawableFactory with a fixed index to
 * LazyKt.lazy. firstIcon and secondIcon are set by their own initializers, which run
 * before the static block because they come first in the source. The block then sets the remaining
 * fields in the order written. The factories themselves build a fresh descriptor on every invoke
 * and keep no result.
 */
package app.calls.resources;

import kotlin.Lazy;
import kotlin.LazyKt;
import calls.resources.DrawableFactory;


/**
 * Abstract and with no instance members, it serves only as a holder for these static fields.
 */
public abstract class CallResources {
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> firstIcon = LazyKt.lazy(new DrawableFactory(0));
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> secondIcon = LazyKt.lazy(new DrawableFactory(2));
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> callAddIcon;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> callDotIcon;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> callHungIcon;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> callIncomingIcon;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> callMinimizeIcon;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> callOutgoingIcon;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> callVideoIncomingIcon;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> callVideoOutgoingIcon;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> chatIcon;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> deleteIcon;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> bluetoothIcon;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> earpieceIcon;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> thirdIcon;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> fourthIcon;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> fifthIcon;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> callNoIcon;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> micIcon;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> videoCallIcon;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> portraitPlaceholderIcon;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> micOffIcon;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> reportIcon;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> switchCameraIcon;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> videoCall2Icon;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> videoCameraIcon;

    static {
        LazyKt.lazy(new DrawableResource(9));
        // Index 19 resolves to drawable:call_check, and index 9 on the line above to call_add.
        callAddIcon = LazyKt.lazy(new DrawableResource(19));
        LazyKt.lazy(new DrawableResource(20));
        callDotIcon = LazyKt.lazy(new DrawableResource(21));
        callHungIcon = LazyKt.lazy(new DrawableResource(22));
        callIncomingIcon = LazyKt.lazy(new DrawableResource(23));
        callMinimizeIcon = LazyKt.lazy(new DrawableResource(24));
        callOutgoingIcon = LazyKt.lazy(new DrawableResource(25));
        LazyKt.lazy(new DrawableResource(6));
        LazyKt.lazy(new DrawableResource(17));
        callVideoIncomingIcon = LazyKt.lazy(new DrawableResource(26));
        callVideoOutgoingIcon = LazyKt.lazy(new DrawableResource(27));
        LazyKt.lazy(new DrawableResource(28));
        // Index 29 has no case of its own in DrawableResource; it takes the default branch, which
        // returns the chat drawable.
        chatIcon = LazyKt.lazy(new DrawableResource(29));
        // StringResource indexes 0 to 2 return drawables, not strings: delete,
        // ic_call_control_bluetooth and ic_call_control_earpiece.
        deleteIcon = LazyKt.lazy(new StringResource(0));
        bluetoothIcon = LazyKt.lazy(new StringResource(1));
        earpieceIcon = LazyKt.lazy(new StringResource(2));
        thirdIcon = LazyKt.lazy(new DrawableFactory(1));
        fourthIcon = LazyKt.lazy(new DrawableFactory(3));
        fifthIcon = LazyKt.lazy(new DrawableFactory(4));
        // DrawableResource indexes 0, 1 and 2 resolve to ic_call_control_video, ic_call_no and
        // ic_call_portrait_placeholder respectively.
        callNoIcon = LazyKt.lazy(new DrawableResource(0));
        micIcon = LazyKt.lazy(new DrawableResource(1));
        videoCallIcon = LazyKt.lazy(new DrawableResource(2));
        LazyKt.lazy(new DrawableResource(3));
        LazyKt.lazy(new DrawableResource(4));
        // Index 5 resolves to the mic drawable, and index 7 below to mic_off.
        portraitPlaceholderIcon = LazyKt.lazy(new DrawableResource(5));
        micOffIcon = LazyKt.lazy(new DrawableResource(7));
        LazyKt.lazy(new DrawableResource(8));
        reportIcon = LazyKt.lazy(new DrawableResource(10));
        LazyKt.lazy(new DrawableResource(11));
        LazyKt.lazy(new DrawableResource(12));
        LazyKt.lazy(new DrawableResource(13));
        switchCameraIcon = LazyKt.lazy(new DrawableResource(14));
        LazyKt.lazy(new DrawableResource(15));
        videoCall2Icon = LazyKt.lazy(new DrawableResource(16));
        videoCameraIcon = LazyKt.lazy(new DrawableResource(18));
    }
}

/*
 * Holds the calls module's resource handles as static final Lazy2 fields, each produced by passing
 * a DrawableResource, StringResource or StringAndDrawableFactory with a fixed index to
 * ResourceRegistry.lazy. firstIcon and secondIcon are set by their own initializers, which run
 * before the static block because they come first in the source. The block then sets the remaining
 * fields in the order written. The factories themselves build a fresh descriptor on every invoke
 * and keep no result.
 */
package app.calls.resources;

import app.base.ResourceRegistry;

import kotlin.Lazy;

import app.resources.strings.StringAndDrawableFactory;

/**
 * Abstract and with no instance members, it serves only as a holder for these static fields.
 */
public abstract class CallResources {
    public static final Lazy firstIcon = ResourceRegistry.lazy(new StringAndDrawableFactory(25));
    public static final Lazy secondIcon = ResourceRegistry.lazy(new StringAndDrawableFactory(27));
    public static final Lazy callAddIcon;
    public static final Lazy callDotIcon;
    public static final Lazy callHungIcon;
    public static final Lazy callIncomingIcon;
    public static final Lazy callMinimizeIcon;
    public static final Lazy callOutgoingIcon;
    public static final Lazy callVideoIncomingIcon;
    public static final Lazy callVideoOutgoingIcon;
    public static final Lazy chatIcon;
    public static final Lazy deleteIcon;
    public static final Lazy bluetoothIcon;
    public static final Lazy earpieceIcon;
    public static final Lazy thirdIcon;
    public static final Lazy fourthIcon;
    public static final Lazy fifthIcon;
    public static final Lazy callNoIcon;
    public static final Lazy micIcon;
    public static final Lazy videoCallIcon;
    public static final Lazy portraitPlaceholderIcon;
    public static final Lazy micOffIcon;
    public static final Lazy reportIcon;
    public static final Lazy switchCameraIcon;
    public static final Lazy videoCall2Icon;
    public static final Lazy videoCameraIcon;

    static {
        ResourceRegistry.lazy(new DrawableResource(9));
        // Index 19 resolves to drawable:call_check, and index 9 on the line above to call_add.
        callAddIcon = ResourceRegistry.lazy(new DrawableResource(19));
        ResourceRegistry.lazy(new DrawableResource(20));
        callDotIcon = ResourceRegistry.lazy(new DrawableResource(21));
        callHungIcon = ResourceRegistry.lazy(new DrawableResource(22));
        callIncomingIcon = ResourceRegistry.lazy(new DrawableResource(23));
        callMinimizeIcon = ResourceRegistry.lazy(new DrawableResource(24));
        callOutgoingIcon = ResourceRegistry.lazy(new DrawableResource(25));
        ResourceRegistry.lazy(new DrawableResource(6));
        ResourceRegistry.lazy(new DrawableResource(17));
        callVideoIncomingIcon = ResourceRegistry.lazy(new DrawableResource(26));
        callVideoOutgoingIcon = ResourceRegistry.lazy(new DrawableResource(27));
        ResourceRegistry.lazy(new DrawableResource(28));
        // Index 29 has no case of its own in DrawableResource; it takes the default branch, which
        // returns the chat drawable.
        chatIcon = ResourceRegistry.lazy(new DrawableResource(29));
        // StringResource indexes 0 to 2 return drawables, not strings: delete,
        // ic_call_control_bluetooth and ic_call_control_earpiece.
        deleteIcon = ResourceRegistry.lazy(new StringResource(0));
        bluetoothIcon = ResourceRegistry.lazy(new StringResource(1));
        earpieceIcon = ResourceRegistry.lazy(new StringResource(2));
        thirdIcon = ResourceRegistry.lazy(new StringAndDrawableFactory(26));
        fourthIcon = ResourceRegistry.lazy(new StringAndDrawableFactory(28));
        fifthIcon = ResourceRegistry.lazy(new StringAndDrawableFactory(29));
        // DrawableResource indexes 0, 1 and 2 resolve to ic_call_control_video, ic_call_no and
        // ic_call_portrait_placeholder respectively.
        callNoIcon = ResourceRegistry.lazy(new DrawableResource(0));
        micIcon = ResourceRegistry.lazy(new DrawableResource(1));
        videoCallIcon = ResourceRegistry.lazy(new DrawableResource(2));
        ResourceRegistry.lazy(new DrawableResource(3));
        ResourceRegistry.lazy(new DrawableResource(4));
        // Index 5 resolves to the mic drawable, and index 7 below to mic_off.
        portraitPlaceholderIcon = ResourceRegistry.lazy(new DrawableResource(5));
        micOffIcon = ResourceRegistry.lazy(new DrawableResource(7));
        ResourceRegistry.lazy(new DrawableResource(8));
        reportIcon = ResourceRegistry.lazy(new DrawableResource(10));
        ResourceRegistry.lazy(new DrawableResource(11));
        ResourceRegistry.lazy(new DrawableResource(12));
        ResourceRegistry.lazy(new DrawableResource(13));
        switchCameraIcon = ResourceRegistry.lazy(new DrawableResource(14));
        ResourceRegistry.lazy(new DrawableResource(15));
        videoCall2Icon = ResourceRegistry.lazy(new DrawableResource(16));
        videoCameraIcon = ResourceRegistry.lazy(new DrawableResource(18));
    }
}

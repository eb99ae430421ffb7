/*
 * Holds call-screen resources as static Lazy fields, each set in the static initializer by handing
 * kotlin's lazy a numbered factory object. Nothing is built when the class loads: a factory's
 * invoke runs once, on the first getValue of its Lazy, and later reads get the cached result. Most
 * fields use DrawableFactory, whose number picks a case in its switch, while a few use the
 * imported app.calls.resources classes, which have their own numbering.
 */
package calls.resources;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.calls.resources.StringResource;
import app.calls.resources.DrawableResource;

/**
 * Declared abstract and holding only static state, so it cannot be instantiated directly and is
 * read through its fields.
 */
public abstract class CallResources {

    /**
     * Each field is final and assigned exactly once in the static block below; callers read the
     * Lazy and call getValue() on it, and the first such call runs the factory.
     */
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> blockDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> call2Drawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> callCheckDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> callDotDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> callEndDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> callHungDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> callIncomingDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> callMinimizeDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> callNoDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> callOutgoingDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> callVideoIncomingDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> callVideoOutgoingDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> chatDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> deleteDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> bluetoothDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> earpieceDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> defaultAvatarDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> micControlDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> micDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> micOffDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> portraitPlaceholderDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> reportDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> speakerDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> switchCameraDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> videoCall2Drawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> videoCameraDrawable;
    public static final Lazy<org.jetbrains.compose.resources.DrawableResource> videoControlDrawable;

    // Calls without an assignment build a lazy value that is not kept.
    static {
        // The number passed to DrawableFactory is its variant; 0 selects the case that builds the
        // block.xml drawable.
        blockDrawable = LazyKt.lazy(new DrawableFactory(0));
        call2Drawable = LazyKt.lazy(new DrawableFactory(2));
        LazyKt.lazy(new DrawableFactory(14));
        // Numbers do not follow field order: 24 picks the call_check case, while 1 for
        // callEndDrawable is assigned much further down.
        callCheckDrawable = LazyKt.lazy(new DrawableFactory(24));
        LazyKt.lazy(new DrawableFactory(25));
        callDotDrawable = LazyKt.lazy(new DrawableFactory(26));
        callHungDrawable = LazyKt.lazy(new DrawableFactory(27));
        callIncomingDrawable = LazyKt.lazy(new DrawableFactory(28));
        // DrawableFactory has no case for 29, so this lands in its default branch, which builds
        // call_minimize; any other unmatched number would build the same drawable.
        callMinimizeDrawable = LazyKt.lazy(new DrawableFactory(29));
        // From here through chatDrawable the factory is the imported
        // app.calls.resources.DrawableResource, not DrawableFactory, so 25 is that class's own
        // variant and has no link to DrawableFactory's case 25.
        callOutgoingDrawable = LazyKt.lazy(new DrawableResource(25));
        LazyKt.lazy(new DrawableFactory(11));
        LazyKt.lazy(new DrawableFactory(22));
        callVideoIncomingDrawable = LazyKt.lazy(new DrawableResource(26));
        callVideoOutgoingDrawable = LazyKt.lazy(new DrawableResource(27));
        LazyKt.lazy(new DrawableResource(28));
        chatDrawable = LazyKt.lazy(new DrawableResource(29));
        // These three use the imported app.calls.resources.StringResource as the factory; lazy
        // accepts it only as a zero-argument function, and its numbers belong to that class's own
        // numbering.
        deleteDrawable = LazyKt.lazy(new StringResource(0));
        bluetoothDrawable = LazyKt.lazy(new StringResource(1));
        earpieceDrawable = LazyKt.lazy(new StringResource(2));
        // Back to DrawableFactory: 1 builds ic_call_control_end, and the numbers 3 through 8 that
        // follow cover the remaining call-control, placeholder and avatar drawables.
        callEndDrawable = LazyKt.lazy(new DrawableFactory(1));
        micControlDrawable = LazyKt.lazy(new DrawableFactory(3));
        speakerDrawable = LazyKt.lazy(new DrawableFactory(4));
        videoControlDrawable = LazyKt.lazy(new DrawableFactory(5));
        callNoDrawable = LazyKt.lazy(new DrawableFactory(6));
        portraitPlaceholderDrawable = LazyKt.lazy(new DrawableFactory(7));
        defaultAvatarDrawable = LazyKt.lazy(new DrawableFactory(8));
        LazyKt.lazy(new DrawableFactory(9));
        micDrawable = LazyKt.lazy(new DrawableFactory(10));
        // 11 was already passed to an unkept lazy higher up, so the run goes from 10 to 12 here;
        // 12 builds mic_off.
        micOffDrawable = LazyKt.lazy(new DrawableFactory(12));
        LazyKt.lazy(new DrawableFactory(13));
        reportDrawable = LazyKt.lazy(new DrawableFactory(15));
        LazyKt.lazy(new DrawableFactory(16));
        LazyKt.lazy(new DrawableFactory(17));
        LazyKt.lazy(new DrawableFactory(18));
        switchCameraDrawable = LazyKt.lazy(new DrawableFactory(19));
        LazyKt.lazy(new DrawableFactory(20));
        videoCall2Drawable = LazyKt.lazy(new DrawableFactory(21));
        // 23 builds video_camera; once this block finishes, each of the 27 fields holds a Lazy
        // whose factory has not yet run.
        videoCameraDrawable = LazyKt.lazy(new DrawableFactory(23));
    }
}

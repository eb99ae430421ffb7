package calls.resources;

import app.annotations.Lazy2;
import app.lazy.LazyFactory;

/**
 * Holds the calls feature's resources as static lazy fields. The class has only static members and
 * is not instantiated here. Which resource a field resolves to is fixed by the factory class and
 * variant passed below, not by the field's name.
 */
public abstract class CallResources {

    public static final Lazy2 blockDrawable;
    public static final Lazy2 call2Drawable;
    public static final Lazy2 callCheckDrawable;
    public static final Lazy2 callDotDrawable;
    public static final Lazy2 callEndDrawable;
    public static final Lazy2 callHungDrawable;
    public static final Lazy2 callIncomingDrawable;
    public static final Lazy2 callMinimizeDrawable;
    public static final Lazy2 callNoDrawable;
    public static final Lazy2 callOutgoingDrawable;
    public static final Lazy2 callVideoIncomingDrawable;
    public static final Lazy2 callVideoOutgoingDrawable;
    public static final Lazy2 chatDrawable;
    public static final Lazy2 deleteDrawable;
    public static final Lazy2 bluetoothDrawable;
    public static final Lazy2 earpieceDrawable;
    public static final Lazy2 defaultAvatarDrawable;
    public static final Lazy2 micControlDrawable;
    public static final Lazy2 micDrawable;
    public static final Lazy2 micOffDrawable;
    public static final Lazy2 portraitPlaceholderDrawable;
    public static final Lazy2 reportDrawable;
    public static final Lazy2 speakerDrawable;
    public static final Lazy2 switchCameraDrawable;
    public static final Lazy2 videoCall2Drawable;
    public static final Lazy2 videoCameraDrawable;
    public static final Lazy2 videoControlDrawable;

    // Calls without an assignment build a lazy value that is not kept.
    static {
        blockDrawable = LazyFactory.create(new DrawableFactory(0));
        call2Drawable = LazyFactory.create(new DrawableFactory(2));
        LazyFactory.create(new DrawableFactory(14));
        callCheckDrawable = LazyFactory.create(new DrawableFactory(24));
        LazyFactory.create(new DrawableFactory(25));
        callDotDrawable = LazyFactory.create(new DrawableFactory(26));
        callHungDrawable = LazyFactory.create(new DrawableFactory(27));
        callIncomingDrawable = LazyFactory.create(new DrawableFactory(28));
        // Variant 29 has no case of its own, so this field depends on call_minimize staying in
        // DrawableFactory's default branch.
        callMinimizeDrawable = LazyFactory.create(new DrawableFactory(29));
        // ResourceFactory variants 0 to 7 return DrawableResource, so these fields hold drawables
        // even though that factory also builds strings.
        callOutgoingDrawable = LazyFactory.create(new ResourceFactory(0));
        LazyFactory.create(new DrawableFactory(11));
        LazyFactory.create(new DrawableFactory(22));
        callVideoIncomingDrawable = LazyFactory.create(new ResourceFactory(1));
        callVideoOutgoingDrawable = LazyFactory.create(new ResourceFactory(2));
        LazyFactory.create(new ResourceFactory(3));
        chatDrawable = LazyFactory.create(new ResourceFactory(4));
        deleteDrawable = LazyFactory.create(new ResourceFactory(5));
        bluetoothDrawable = LazyFactory.create(new ResourceFactory(6));
        earpieceDrawable = LazyFactory.create(new ResourceFactory(7));
        // From here on, the variants are not in ascending order. Each field must be checked
        // against its case number, not against its position in this block.
        callEndDrawable = LazyFactory.create(new DrawableFactory(1));
        micControlDrawable = LazyFactory.create(new DrawableFactory(3));
        speakerDrawable = LazyFactory.create(new DrawableFactory(4));
        videoControlDrawable = LazyFactory.create(new DrawableFactory(5));
        callNoDrawable = LazyFactory.create(new DrawableFactory(6));
        portraitPlaceholderDrawable = LazyFactory.create(new DrawableFactory(7));
        defaultAvatarDrawable = LazyFactory.create(new DrawableFactory(8));
        LazyFactory.create(new DrawableFactory(9));
        micDrawable = LazyFactory.create(new DrawableFactory(10));
        micOffDrawable = LazyFactory.create(new DrawableFactory(12));
        LazyFactory.create(new DrawableFactory(13));
        reportDrawable = LazyFactory.create(new DrawableFactory(15));
        LazyFactory.create(new DrawableFactory(16));
        LazyFactory.create(new DrawableFactory(17));
        LazyFactory.create(new DrawableFactory(18));
        switchCameraDrawable = LazyFactory.create(new DrawableFactory(19));
        LazyFactory.create(new DrawableFactory(20));
        videoCall2Drawable = LazyFactory.create(new DrawableFactory(21));
        videoCameraDrawable = LazyFactory.create(new DrawableFactory(23));
    }
}

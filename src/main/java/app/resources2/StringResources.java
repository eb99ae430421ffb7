/*
 * Creates, while the class is being initialized, kotlin.Lazy values from four supplier classes,
 * each supplier constructed with a literal int index, and keeps most of them in public static
 * final fields. Two fields get their values at their declarations, and every other field is
 * assigned in the static block. Java runs both in source order, so the declaration initializers
 * run first and the whole sequence runs once, when the class is first initialized. Some create
 * calls keep no result. For ResourceSupplier2 the switch in that class shows which key each index
 * yields; for the other three supplier classes only the index is visible here.
 */
package app.resources2;

import kotlin.Lazy;

import app.lazy.LazyFactory;
import app.resources.strings.StringResourceFactory;
import app.resources.strings.StringResourceSupplier;

/**
 * Holds Lazy fields built from four supplier classes. Being abstract with only static members, it
 * cannot be instantiated directly. The int literal passed to each supplier selects the content,
 * while the field name is only a label. For example, cameraCapturePhoto uses ResourceSupplier2(9),
 * and case 9 there is string:camera_capture_photo.
 */
public abstract class StringResources {
    /**
     * These two initializers run before the static block because static initializers execute in
     * source order. They are the only ResourceSupplier instances created outside the block.
     * ResourceSupplier has no import, so it resolves to the class of that name in this same
     * package, app.resources2, not to anything in app.resources.strings.
     */
    public static final Lazy resourceSupplier14 = LazyFactory.create(new ResourceSupplier(14));
    public static final Lazy resourceSupplier26 = LazyFactory.create(new ResourceSupplier(26));
    /**
     * Declared without initializers, these finals must each be assigned exactly once in the static
     * block. Java reports a compile error if one is left unassigned or assigned twice, which
     * catches a line dropped or duplicated while editing the block.
     */
    public static final Lazy stringResourceFactory2;
    public static final Lazy stringResourceFactory15;
    public static final Lazy stringResourceFactory27;
    /**
     * cameraCapturePhoto, cameraCaptureVideo, cancelTitle and confirmCallAction come from
     * ResourceSupplier2 indices 9, 6, 17 and 28, which are the cases whose keys match those names.
     */
    public static final Lazy cameraCapturePhoto;
    public static final Lazy resourceSupplier19;
    public static final Lazy stringResourceFactory25;
    public static final Lazy cameraCaptureVideo;
    public static final Lazy cancelTitle;
    public static final Lazy confirmCallAction;
    public static final Lazy resourceSupplier20;
    public static final Lazy resourceSupplier21;
    public static final Lazy resourceSupplier22;
    public static final Lazy resourceSupplier23;
    public static final Lazy resourceSupplier24;
    public static final Lazy resourceSupplier25;
    public static final Lazy resourceSupplier27;
    public static final Lazy resourceSupplier28;
    public static final Lazy resourceSupplier29;
    public static final Lazy stringResourceSupplier2;
    public static final Lazy stringResourceSupplier3;
    public static final Lazy stringResourceSupplier6;
    public static final Lazy stringResourceSupplier10;
    public static final Lazy stringResourceSupplier12;
    public static final Lazy stringResourceSupplier13;
    public static final Lazy stringResourceSupplier15;
    public static final Lazy stringResourceSupplier16;
    public static final Lazy stringResourceSupplier17;
    public static final Lazy stringResourceSupplier18;
    public static final Lazy stringResourceSupplier19;
    public static final Lazy stringResourceSupplier21;
    /**
     * Assigned in the block from StringResourceSupplier(23), between the fields for indices 21 and
     * 24.
     */
    public static final Lazy chatStringTwentyThree;
    public static final Lazy stringResourceSupplier24;
    public static final Lazy stringResourceSupplier25;
    public static final Lazy stringResourceSupplier26;
    public static final Lazy stringResourceSupplier27;
    public static final Lazy stringResourceSupplier28;
    public static final Lazy stringResourceSupplier29;
    public static final Lazy stringResourceFactory0;
    public static final Lazy stringResourceFactory1;
    public static final Lazy stringResourceFactory4;
    public static final Lazy stringResourceFactory5;
    public static final Lazy stringResourceFactory7;
    public static final Lazy stringResourceFactory8;
    public static final Lazy stringResourceFactory9;
    public static final Lazy stringResourceFactory10;
    public static final Lazy stringResourceFactory11;
    public static final Lazy stringResourceFactory12;
    public static final Lazy stringResourceFactory16;
    public static final Lazy stringResourceFactory17;
    public static final Lazy stringResourceFactory18;
    public static final Lazy stringResourceFactory19;
    public static final Lazy stringResourceFactory20;
    public static final Lazy stringResourceFactory21;
    public static final Lazy stringResourceFactory22;
    public static final Lazy stringResourceFactory23;
    public static final Lazy stringResourceFactory24;
    public static final Lazy stringResourceFactory26;
    public static final Lazy stringResourceFactory28;
    public static final Lazy stringResourceFactory29;
    /**
     * The preview, remove, retry, send, session, time, typing and warning fields take
     * ResourceSupplier2 indices 0 to 27 in order, skipping 6, 7, 9, 17 and 21. For example,
     * timeJustNow is index 15, whose key is string:time_just_now.
     */
    public static final Lazy previewVideoCall;
    public static final Lazy previewVideoMessage;
    public static final Lazy previewVoiceCall;
    public static final Lazy previewVoiceMessage;
    public static final Lazy removePhoto;
    public static final Lazy retry;
    public static final Lazy send;
    public static final Lazy sessionDateAt;
    public static final Lazy sessionDaysAgoAt;
    public static final Lazy sessionTodayAt;
    public static final Lazy sessionWeekAgoAt;
    public static final Lazy sessionYesterdayAt;
    public static final Lazy timeJustNow;
    public static final Lazy timeYesterdayAt;
    public static final Lazy typingAudio;
    public static final Lazy typingCameraVideo;
    public static final Lazy typingDocument;
    public static final Lazy typingImage;
    public static final Lazy typingLocation;
    public static final Lazy typingText;
    public static final Lazy typingVideo;
    public static final Lazy typingVoice;
    public static final Lazy warning;
    /**
     * Although declared near the end, these four fields are assigned after every ResourceSupplier2
     * field in the block. For fields assigned in the block, declaration order does not decide when
     * they receive their values; the order of the assignment statements does.
     */
    public static final Lazy resourceSupplier15;
    public static final Lazy resourceSupplier16;
    public static final Lazy resourceSupplier17;
    public static final Lazy resourceSupplier18;
    public static final Lazy stringResourceSupplier0;
    public static final Lazy stringResourceSupplier11;
    public static final Lazy stringResourceFactory3;
    public static final Lazy stringResourceFactory14;

    static {
        // Some lazies are created without being stored.
        LazyFactory.create(new StringResourceSupplier(8));
        LazyFactory.create(new StringResourceSupplier(20));
        // Across the block, every StringResourceFactory index from 0 to 29 is created exactly
        // once, starting with 2, 15, 27 and 25 and ending with 3 and 14. Indices 6 and 13 are the
        // two whose Lazy is not stored in a field.
        stringResourceFactory2 = LazyFactory.create(new StringResourceFactory(2));
        stringResourceFactory15 = LazyFactory.create(new StringResourceFactory(15));
        stringResourceFactory27 = LazyFactory.create(new StringResourceFactory(27));
        // Every statement here runs inside class initialization. If a supplier constructor or
        // LazyFactory.create throws, the JVM raises ExceptionInInitializerError, and later
        // attempts to use StringResources fail with NoClassDefFoundError. One failing entry would
        // therefore make every field of this class unreachable, not just its own.
        cameraCapturePhoto = LazyFactory.create(new ResourceSupplier2(9));
        // Index 21 selects string:camera_capture_recording. Its Lazy is not kept, so no field of
        // this class exposes that key.
        LazyFactory.create(new ResourceSupplier2(21));
        // ResourceSupplier receives every index from 14 to 29 exactly once, counting the two
        // declaration initializers: 19 here, 20 to 25 and 27 to 29 just below, and 15 to 18 near
        // the end. All sixteen of these Lazy values are kept in fields.
        resourceSupplier19 = LazyFactory.create(new ResourceSupplier(19));
        stringResourceFactory25 = LazyFactory.create(new StringResourceFactory(25));
        cameraCaptureVideo = LazyFactory.create(new ResourceSupplier2(6));
        cancelTitle = LazyFactory.create(new ResourceSupplier2(17));
        confirmCallAction = LazyFactory.create(new ResourceSupplier2(28));
        resourceSupplier20 = LazyFactory.create(new ResourceSupplier(20));
        resourceSupplier21 = LazyFactory.create(new ResourceSupplier(21));
        resourceSupplier22 = LazyFactory.create(new ResourceSupplier(22));
        resourceSupplier23 = LazyFactory.create(new ResourceSupplier(23));
        resourceSupplier24 = LazyFactory.create(new ResourceSupplier(24));
        resourceSupplier25 = LazyFactory.create(new ResourceSupplier(25));
        resourceSupplier27 = LazyFactory.create(new ResourceSupplier(27));
        resourceSupplier28 = LazyFactory.create(new ResourceSupplier(28));
        resourceSupplier29 = LazyFactory.create(new ResourceSupplier(29));
        // StringResourceSupplier also receives each index from 0 to 29 exactly once across the
        // block. Nine of them, 1, 4, 5, 7, 8, 9, 14, 20 and 22, are created without being stored
        // in a field.
        LazyFactory.create(new StringResourceSupplier(1));
        stringResourceSupplier2 = LazyFactory.create(new StringResourceSupplier(2));
        stringResourceSupplier3 = LazyFactory.create(new StringResourceSupplier(3));
        LazyFactory.create(new StringResourceSupplier(4));
        LazyFactory.create(new StringResourceSupplier(5));
        stringResourceSupplier6 = LazyFactory.create(new StringResourceSupplier(6));
        LazyFactory.create(new StringResourceSupplier(7));
        LazyFactory.create(new StringResourceSupplier(9));
        stringResourceSupplier10 = LazyFactory.create(new StringResourceSupplier(10));
        stringResourceSupplier12 = LazyFactory.create(new StringResourceSupplier(12));
        stringResourceSupplier13 = LazyFactory.create(new StringResourceSupplier(13));
        LazyFactory.create(new StringResourceSupplier(14));
        stringResourceSupplier15 = LazyFactory.create(new StringResourceSupplier(15));
        stringResourceSupplier16 = LazyFactory.create(new StringResourceSupplier(16));
        stringResourceSupplier17 = LazyFactory.create(new StringResourceSupplier(17));
        stringResourceSupplier18 = LazyFactory.create(new StringResourceSupplier(18));
        stringResourceSupplier19 = LazyFactory.create(new StringResourceSupplier(19));
        stringResourceSupplier21 = LazyFactory.create(new StringResourceSupplier(21));
        chatStringTwentyThree = LazyFactory.create(new StringResourceSupplier(23));
        stringResourceSupplier24 = LazyFactory.create(new StringResourceSupplier(24));
        stringResourceSupplier25 = LazyFactory.create(new StringResourceSupplier(25));
        stringResourceSupplier26 = LazyFactory.create(new StringResourceSupplier(26));
        stringResourceSupplier27 = LazyFactory.create(new StringResourceSupplier(27));
        stringResourceSupplier28 = LazyFactory.create(new StringResourceSupplier(28));
        stringResourceSupplier29 = LazyFactory.create(new StringResourceSupplier(29));
        stringResourceFactory0 = LazyFactory.create(new StringResourceFactory(0));
        stringResourceFactory1 = LazyFactory.create(new StringResourceFactory(1));
        stringResourceFactory4 = LazyFactory.create(new StringResourceFactory(4));
        stringResourceFactory5 = LazyFactory.create(new StringResourceFactory(5));
        LazyFactory.create(new StringResourceFactory(6));
        stringResourceFactory7 = LazyFactory.create(new StringResourceFactory(7));
        stringResourceFactory8 = LazyFactory.create(new StringResourceFactory(8));
        stringResourceFactory9 = LazyFactory.create(new StringResourceFactory(9));
        stringResourceFactory10 = LazyFactory.create(new StringResourceFactory(10));
        stringResourceFactory11 = LazyFactory.create(new StringResourceFactory(11));
        stringResourceFactory12 = LazyFactory.create(new StringResourceFactory(12));
        LazyFactory.create(new StringResourceFactory(13));
        stringResourceFactory16 = LazyFactory.create(new StringResourceFactory(16));
        stringResourceFactory17 = LazyFactory.create(new StringResourceFactory(17));
        stringResourceFactory18 = LazyFactory.create(new StringResourceFactory(18));
        stringResourceFactory19 = LazyFactory.create(new StringResourceFactory(19));
        stringResourceFactory20 = LazyFactory.create(new StringResourceFactory(20));
        stringResourceFactory21 = LazyFactory.create(new StringResourceFactory(21));
        stringResourceFactory22 = LazyFactory.create(new StringResourceFactory(22));
        stringResourceFactory23 = LazyFactory.create(new StringResourceFactory(23));
        stringResourceFactory24 = LazyFactory.create(new StringResourceFactory(24));
        stringResourceFactory26 = LazyFactory.create(new StringResourceFactory(26));
        stringResourceFactory28 = LazyFactory.create(new StringResourceFactory(28));
        stringResourceFactory29 = LazyFactory.create(new StringResourceFactory(29));
        // ResourceSupplier2 constructors only store the index, so these lines do not build any
        // StringResource themselves. Indices 0 to 28 each appear exactly once in this block. A
        // second create with an index already used would give a separate Lazy for the same key.
        // Unlike the other supplier classes here, which receive indices up to 29,
        // ResourceSupplier2 has no case 29.
        previewVideoCall = LazyFactory.create(new ResourceSupplier2(0));
        previewVideoMessage = LazyFactory.create(new ResourceSupplier2(1));
        previewVoiceCall = LazyFactory.create(new ResourceSupplier2(2));
        previewVoiceMessage = LazyFactory.create(new ResourceSupplier2(3));
        removePhoto = LazyFactory.create(new ResourceSupplier2(4));
        retry = LazyFactory.create(new ResourceSupplier2(5));
        // Index 7 selects string:scanYourFingerPrint. Like index 21 above, its Lazy is dropped, so
        // these two are the only ResourceSupplier2 keys that no field of this class exposes.
        LazyFactory.create(new ResourceSupplier2(7));
        send = LazyFactory.create(new ResourceSupplier2(8));
        sessionDateAt = LazyFactory.create(new ResourceSupplier2(10));
        sessionDaysAgoAt = LazyFactory.create(new ResourceSupplier2(11));
        sessionTodayAt = LazyFactory.create(new ResourceSupplier2(12));
        sessionWeekAgoAt = LazyFactory.create(new ResourceSupplier2(13));
        sessionYesterdayAt = LazyFactory.create(new ResourceSupplier2(14));
        timeJustNow = LazyFactory.create(new ResourceSupplier2(15));
        timeYesterdayAt = LazyFactory.create(new ResourceSupplier2(16));
        typingAudio = LazyFactory.create(new ResourceSupplier2(18));
        typingCameraVideo = LazyFactory.create(new ResourceSupplier2(19));
        typingDocument = LazyFactory.create(new ResourceSupplier2(20));
        typingImage = LazyFactory.create(new ResourceSupplier2(22));
        typingLocation = LazyFactory.create(new ResourceSupplier2(23));
        typingText = LazyFactory.create(new ResourceSupplier2(24));
        typingVideo = LazyFactory.create(new ResourceSupplier2(25));
        typingVoice = LazyFactory.create(new ResourceSupplier2(26));
        warning = LazyFactory.create(new ResourceSupplier2(27));
        resourceSupplier15 = LazyFactory.create(new ResourceSupplier(15));
        resourceSupplier16 = LazyFactory.create(new ResourceSupplier(16));
        resourceSupplier17 = LazyFactory.create(new ResourceSupplier(17));
        resourceSupplier18 = LazyFactory.create(new ResourceSupplier(18));
        stringResourceSupplier0 = LazyFactory.create(new StringResourceSupplier(0));
        stringResourceSupplier11 = LazyFactory.create(new StringResourceSupplier(11));
        LazyFactory.create(new StringResourceSupplier(22));
        // These are the last statements of the block. Once it completes, every static final field
        // declared above holds its Lazy, and Java's class initialization rules make those values
        // visible to any thread that then uses the class.
        stringResourceFactory3 = LazyFactory.create(new StringResourceFactory(3));
        stringResourceFactory14 = LazyFactory.create(new StringResourceFactory(14));
    }
}

/*
 * Holds one public static final Lazy field per exposed resource, each filled from
 * LazyFactory.create with a small factory object that carries only an integer id. Five factory
 * classes are used, each constructed with an int. The same number passed to two of them need not
 * select the same resource: StringAndDrawableFactory(9) builds errorNoInternet, and that says
 * nothing about ResourceEntryFactory(9). Nothing here calls invoke(); this class only constructs
 * the factories and hands them to LazyFactory.create. All assignments run once, in textual order,
 * when the JVM initializes the class on the first access to any of its fields.
 */
package app.resources.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.resources2.ResourceSupplier2;
import app.resources2.ResourceSupplier;
import app.resources2.CommonLambdaHolder;
import app.resources2.BubbleLayoutEngine;

/**
 * Abstract and holding only static members, so it cannot be instantiated and serves purely as a
 * namespace for the fields below.
 */
public abstract class MessengerResources {
    /**
     * Field initializers like this one and the next run in textual order together with the static
     * block. resourceB9 and resourceG24 are therefore assigned before the block's first statement
     * runs.
     */
    public static final Lazy resourceB9 = LazyKt.lazy(new ResourceSupplier(14));
    public static final Lazy resourceG24 = LazyKt.lazy(new ResourceSupplier(26));
    /**
     * The fields from here down are blank finals. Java requires the static block to assign each
     * one exactly once, so adding a field without an assignment below, or assigning one twice,
     * fails compilation.
     */
    public static final Lazy camera;
    public static final Lazy cameraCaptureClose;
    /**
     * Throughout the class, a field named with a letter plus a number matches its factory. B goes
     * with ResourceEntryFactory, F with StringResourceFactory, G with StringResourceSupplier and H
     * with StringResourceSupplier2, and the number is the id passed; for example, resourceB11
     * holds ResourceEntryFactory(11).
     */
    public static final Lazy resourceB11;
    public static final Lazy resourceB23;
    public static final Lazy resourceF17;
    public static final Lazy resourceF1;
    public static final Lazy resourceF28;
    public static final Lazy resourceG10;
    public static final Lazy resourceG16;
    public static final Lazy resourceG18;
    public static final Lazy resourceG19;
    public static final Lazy resourceG20;
    public static final Lazy resourceG21;
    public static final Lazy resourceG22;
    public static final Lazy resourceG23;
    public static final Lazy resourceG25;
    public static final Lazy resourceG26;
    public static final Lazy resourceG27;
    public static final Lazy resourceG29;
    public static final Lazy resourceH0;
    public static final Lazy resourceH1;
    public static final Lazy resourceH2;
    public static final Lazy resourceH3;
    public static final Lazy resourceH4;
    public static final Lazy resourceH5;
    public static final Lazy resourceH7;
    public static final Lazy resourceH8;
    public static final Lazy resourceH10;
    public static final Lazy resourceH11;
    public static final Lazy resourceH12;
    public static final Lazy resourceH13;
    public static final Lazy resourceH14;
    public static final Lazy resourceH15;
    public static final Lazy resourceH17;
    public static final Lazy resourceH19;
    public static final Lazy resourceH23;
    public static final Lazy resourceH26;
    public static final Lazy resourceH27;
    public static final Lazy resourceH28;
    /**
     * The encryption fields are declared in the same order as their ids 2 to 8 in
     * StringAndDrawableFactory, which makes a misnumbered assignment below easy to spot.
     */
    public static final Lazy encryptionInfoLocation;
    public static final Lazy encryptionInfoMedia;
    public static final Lazy encryptionInfoStatus;
    public static final Lazy encryptionInfoTextVoice;
    public static final Lazy encryptionInfoTitle;
    public static final Lazy encryptionNoticeHighlight;
    public static final Lazy encryptionNoticePrefix;
    public static final Lazy errorNoInternet;
    public static final Lazy errorOccurred;
    public static final Lazy errorServiceUnavailable;
    public static final Lazy gallery;
    public static final Lazy getPermission;
    public static final Lazy imageEditCancel;
    public static final Lazy imageEditCrop;
    public static final Lazy imageEditDeleteText;
    public static final Lazy imageEditDone;
    public static final Lazy imageEditRotate;
    public static final Lazy imageEditText;
    public static final Lazy imageEditTextAlign;
    /**
     * Declaration order does not drive initialization. Only the order of statements in the static
     * block, and of the two initializers above, decides when each field is set.
     */
    public static final Lazy resourceB12;
    public static final Lazy resourceB13;
    public static final Lazy resourceB14;
    public static final Lazy resourceB15;
    public static final Lazy resourceB16;
    public static final Lazy resourceB17;
    public static final Lazy resourceB18;
    public static final Lazy resourceB19;
    public static final Lazy resourceB21;
    public static final Lazy resourceB22;
    public static final Lazy resourceB24;
    public static final Lazy resourceB25;
    public static final Lazy resourceB26;
    public static final Lazy resourceB27;
    public static final Lazy resourceB28;
    public static final Lazy resourceB29;
    public static final Lazy resourceF0;
    public static final Lazy resourceF2;
    public static final Lazy resourceF4;
    public static final Lazy resourceF6;
    public static final Lazy resourceF7;
    public static final Lazy resourceF8;
    public static final Lazy resourceF9;
    public static final Lazy resourceF10;
    public static final Lazy resourceF11;
    public static final Lazy resourceF13;
    public static final Lazy resourceF14;
    public static final Lazy resourceF15;
    public static final Lazy resourceF16;
    public static final Lazy resourceF25;
    public static final Lazy resourceG6;
    public static final Lazy resourceG17;
    public static final Lazy resourceG28;
    public static final Lazy resourceH9;
    public static final Lazy resourceH20;
    /**
     * removePhoto and retry are declared apart from the other named fields but use the same
     * factory, with ids 1 and 12.
     */
    public static final Lazy removePhoto;
    public static final Lazy retry;
    public static final Lazy resourceB20;
    public static final Lazy resourceF12;
    public static final Lazy resourceF18;
    public static final Lazy resourceF19;
    public static final Lazy resourceF20;
    public static final Lazy resourceF21;
    public static final Lazy resourceF22;
    public static final Lazy resourceF23;
    public static final Lazy resourceF24;
    public static final Lazy resourceF26;
    public static final Lazy resourceF27;
    public static final Lazy resourceF29;
    public static final Lazy resourceG0;
    public static final Lazy resourceG1;
    public static final Lazy resourceG2;
    public static final Lazy resourceG3;
    public static final Lazy resourceG4;
    public static final Lazy resourceG5;
    public static final Lazy resourceG7;
    public static final Lazy resourceG8;
    public static final Lazy resourceG9;
    public static final Lazy resourceG11;
    public static final Lazy resourceG12;
    public static final Lazy resourceG14;
    public static final Lazy resourceG15;

    static {
        LazyKt.lazy(new CommonLambdaHolder(8));
        LazyKt.lazy(new CommonLambdaHolder(20));
        // Worked example: camera stores what LazyFactory.create returns for
        // StringAndDrawableFactory(0), and invoking that factory builds the "string:camera"
        // StringResource. cameraCaptureClose on the next line gets id 13, which builds
        // "string:camera_capture_close".
        camera = LazyKt.lazy(new BubbleLayoutEngine(2));
        cameraCaptureClose = LazyKt.lazy(new BubbleLayoutEngine(15));
        // The B fields come in runs: 11 and 23 here, most of 12 to 29 further down, and 9 at its
        // declaration. Each B id appears in only one assignment.
        resourceB11 = LazyKt.lazy(new BubbleLayoutEngine(27));
        resourceB23 = LazyKt.lazy(new ResourceSupplier2(9));
        LazyKt.lazy(new StringResourceFactory(5));
        // resourceF17 is assigned before resourceF1. The numbers are ids, not positions, so
        // reordering these statements does not change which factory id a field holds.
        resourceF17 = LazyKt.lazy(new StringResourceFactory(17));
        resourceF1 = LazyKt.lazy(new StringResourceFactory(1));
        resourceF28 = LazyKt.lazy(new StringResourceFactory(28));
        // A selection of G ids from 10 to 29 is assigned here; 24 was set at its declaration, and
        // the lower G ids come near the end of the block.
        resourceG10 = LazyKt.lazy(new ResourceSupplier2(17));
        resourceG16 = LazyKt.lazy(new StringResourceSupplier(16));
        resourceG18 = LazyKt.lazy(new StringResourceSupplier(18));
        resourceG19 = LazyKt.lazy(new StringResourceSupplier(19));
        resourceG20 = LazyKt.lazy(new StringResourceSupplier(20));
        resourceG21 = LazyKt.lazy(new ResourceSupplier2(28));
        resourceG22 = LazyKt.lazy(new ResourceSupplier(20));
        resourceG23 = LazyKt.lazy(new ResourceSupplier(21));
        resourceG25 = LazyKt.lazy(new StringResourceSupplier(25));
        resourceG26 = LazyKt.lazy(new StringResourceSupplier(26));
        resourceG27 = LazyKt.lazy(new StringResourceSupplier(27));
        resourceG29 = LazyKt.lazy(new StringResourceSupplier(29));
        // resourceH0 through resourceH28 are assigned here in rising id order, except 9 and 20,
        // which are set further down.
        resourceH0 = LazyKt.lazy(new StringResourceSupplier2(0));
        resourceH1 = LazyKt.lazy(new ResourceSupplier(22));
        resourceH2 = LazyKt.lazy(new StringResourceSupplier2(2));
        resourceH3 = LazyKt.lazy(new StringResourceSupplier2(3));
        resourceH4 = LazyKt.lazy(new StringResourceSupplier2(4));
        resourceH5 = LazyKt.lazy(new StringResourceSupplier2(5));
        resourceH7 = LazyKt.lazy(new StringResourceSupplier2(7));
        resourceH8 = LazyKt.lazy(new StringResourceSupplier2(8));
        resourceH10 = LazyKt.lazy(new ResourceSupplier(23));
        resourceH11 = LazyKt.lazy(new ResourceSupplier(24));
        resourceH12 = LazyKt.lazy(new ResourceSupplier(25));
        resourceH13 = LazyKt.lazy(new ResourceSupplier(27));
        resourceH14 = LazyKt.lazy(new ResourceSupplier(28));
        resourceH15 = LazyKt.lazy(new ResourceSupplier(29));
        LazyKt.lazy(new CommonLambdaHolder(1));
        resourceH17 = LazyKt.lazy(new CommonLambdaHolder(2));
        resourceH19 = LazyKt.lazy(new CommonLambdaHolder(3));
        LazyKt.lazy(new CommonLambdaHolder(4));
        LazyKt.lazy(new CommonLambdaHolder(5));
        resourceH23 = LazyKt.lazy(new CommonLambdaHolder(6));
        LazyKt.lazy(new CommonLambdaHolder(7));
        LazyKt.lazy(new CommonLambdaHolder(9));
        resourceH26 = LazyKt.lazy(new CommonLambdaHolder(10));
        resourceH27 = LazyKt.lazy(new CommonLambdaHolder(12));
        resourceH28 = LazyKt.lazy(new CommonLambdaHolder(13));
        LazyKt.lazy(new CommonLambdaHolder(14));
        // Ids 2 to 8 go to the encryption fields in declaration order. Changing a case number in
        // StringAndDrawableFactory without changing the matching argument here would give a field
        // another string's key, and nothing would fail at compile time.
        encryptionInfoLocation = LazyKt.lazy(new CommonLambdaHolder(15));
        encryptionInfoMedia = LazyKt.lazy(new CommonLambdaHolder(16));
        encryptionInfoStatus = LazyKt.lazy(new CommonLambdaHolder(17));
        encryptionInfoTextVoice = LazyKt.lazy(new CommonLambdaHolder(18));
        encryptionInfoTitle = LazyKt.lazy(new CommonLambdaHolder(19));
        encryptionNoticeHighlight = LazyKt.lazy(new CommonLambdaHolder(21));
        encryptionNoticePrefix = LazyKt.lazy(new CommonLambdaHolder(23));
        // The error fields use ids 9, 10 and 11. errorNoInternet therefore leads to the
        // "string:errorNoInternet" resource, whose two entries name the values-en and values
        // strings files.
        errorNoInternet = LazyKt.lazy(new StringAndDrawableFactory(9));
        errorOccurred = LazyKt.lazy(new CommonLambdaHolder(24));
        errorServiceUnavailable = LazyKt.lazy(new StringAndDrawableFactory(11));
        // gallery and getPermission are ids 14 and 15; id 13 went to cameraCaptureClose above, so
        // this run resumes after it.
        gallery = LazyKt.lazy(new CommonLambdaHolder(25));
        getPermission = LazyKt.lazy(new CommonLambdaHolder(26));
        // The imageEdit fields map to ids 16 to 22 in order. For example, imageEditTextAlign
        // passes 22, which builds "string:image_edit_text_align".
        imageEditCancel = LazyKt.lazy(new CommonLambdaHolder(27));
        imageEditCrop = LazyKt.lazy(new CommonLambdaHolder(28));
        imageEditDeleteText = LazyKt.lazy(new CommonLambdaHolder(29));
        imageEditDone = LazyKt.lazy(new BubbleLayoutEngine(0));
        imageEditRotate = LazyKt.lazy(new BubbleLayoutEngine(1));
        imageEditText = LazyKt.lazy(new BubbleLayoutEngine(4));
        imageEditTextAlign = LazyKt.lazy(new BubbleLayoutEngine(5));
        LazyKt.lazy(new BubbleLayoutEngine(6));
        // B ids 12 through 29 are assigned in this run, except 20 and 23. Id 23 was set above, and
        // 20 is set near the end of the block, after retry.
        resourceB12 = LazyKt.lazy(new BubbleLayoutEngine(7));
        resourceB13 = LazyKt.lazy(new ResourceEntryFactory(13));
        resourceB14 = LazyKt.lazy(new ResourceEntryFactory(14));
        resourceB15 = LazyKt.lazy(new ResourceEntryFactory(15));
        resourceB16 = LazyKt.lazy(new ResourceEntryFactory(16));
        resourceB17 = LazyKt.lazy(new ResourceEntryFactory(17));
        resourceB18 = LazyKt.lazy(new ResourceEntryFactory(18));
        resourceB19 = LazyKt.lazy(new ResourceEntryFactory(19));
        resourceB21 = LazyKt.lazy(new ResourceEntryFactory(21));
        resourceB22 = LazyKt.lazy(new ResourceEntryFactory(22));
        resourceB24 = LazyKt.lazy(new ResourceEntryFactory(24));
        resourceB25 = LazyKt.lazy(new BubbleLayoutEngine(8));
        resourceB26 = LazyKt.lazy(new ResourceEntryFactory(26));
        resourceB27 = LazyKt.lazy(new ResourceEntryFactory(27));
        resourceB28 = LazyKt.lazy(new BubbleLayoutEngine(9));
        resourceB29 = LazyKt.lazy(new BubbleLayoutEngine(10));
        // The F fields use StringResourceFactory ids. resourceF0 and resourceF2 start this run
        // because 1, 17 and 28 were assigned earlier.
        resourceF0 = LazyKt.lazy(new StringResourceFactory(0));
        resourceF2 = LazyKt.lazy(new StringResourceFactory(2));
        LazyKt.lazy(new StringResourceFactory(3));
        resourceF4 = LazyKt.lazy(new StringResourceFactory(4));
        resourceF6 = LazyKt.lazy(new StringResourceFactory(6));
        resourceF7 = LazyKt.lazy(new StringResourceFactory(7));
        resourceF8 = LazyKt.lazy(new StringResourceFactory(8));
        resourceF9 = LazyKt.lazy(new StringResourceFactory(9));
        resourceF10 = LazyKt.lazy(new StringResourceFactory(10));
        resourceF11 = LazyKt.lazy(new StringResourceFactory(11));
        resourceF13 = LazyKt.lazy(new StringResourceFactory(13));
        resourceF14 = LazyKt.lazy(new StringResourceFactory(14));
        resourceF15 = LazyKt.lazy(new StringResourceFactory(15));
        resourceF16 = LazyKt.lazy(new StringResourceFactory(16));
        resourceF25 = LazyKt.lazy(new StringResourceFactory(25));
        // resourceG6, resourceG17 and resourceG28 are assigned here rather than with the other G
        // ids. A field's position in the block matters only to a statement in the block that reads
        // it earlier, and no statement here reads a field.
        resourceG6 = LazyKt.lazy(new BubbleLayoutEngine(29));
        resourceG17 = LazyKt.lazy(new ResourceSupplier2(0));
        resourceG28 = LazyKt.lazy(new ResourceSupplier2(1));
        resourceH9 = LazyKt.lazy(new ResourceSupplier2(2));
        resourceH20 = LazyKt.lazy(new ResourceSupplier2(3));
        // removePhoto passes 1 and retry passes 12, so invoking their factories yields
        // "string:remove_photo" and "string:retry" respectively.
        removePhoto = LazyKt.lazy(new ResourceSupplier2(4));
        retry = LazyKt.lazy(new ResourceSupplier2(5));
        LazyKt.lazy(new ResourceSupplier2(7));
        // resourceB20 completes the B run begun above.
        resourceB20 = LazyKt.lazy(new ResourceSupplier2(8));
        resourceF12 = LazyKt.lazy(new StringResourceFactory(12));
        resourceF18 = LazyKt.lazy(new StringResourceFactory(18));
        resourceF19 = LazyKt.lazy(new StringResourceFactory(19));
        resourceF20 = LazyKt.lazy(new StringResourceFactory(20));
        resourceF21 = LazyKt.lazy(new StringResourceFactory(21));
        resourceF22 = LazyKt.lazy(new StringResourceFactory(22));
        resourceF23 = LazyKt.lazy(new StringResourceFactory(23));
        resourceF24 = LazyKt.lazy(new StringResourceFactory(24));
        resourceF26 = LazyKt.lazy(new StringResourceFactory(26));
        resourceF27 = LazyKt.lazy(new StringResourceFactory(27));
        resourceF29 = LazyKt.lazy(new StringResourceFactory(29));
        // The final run assigns the low G ids 0 to 15. Once the block finishes, every blank final
        // declared above holds a value, and because the fields are final, every later read sees
        // that same reference.
        resourceG0 = LazyKt.lazy(new ResourceSupplier2(23));
        resourceG1 = LazyKt.lazy(new ResourceSupplier2(24));
        resourceG2 = LazyKt.lazy(new ResourceSupplier2(25));
        resourceG3 = LazyKt.lazy(new ResourceSupplier2(26));
        resourceG4 = LazyKt.lazy(new ResourceSupplier2(27));
        resourceG5 = LazyKt.lazy(new ResourceSupplier(15));
        resourceG7 = LazyKt.lazy(new ResourceSupplier(16));
        resourceG8 = LazyKt.lazy(new ResourceSupplier(17));
        resourceG9 = LazyKt.lazy(new ResourceSupplier(18));
        resourceG11 = LazyKt.lazy(new CommonLambdaHolder(0));
        resourceG12 = LazyKt.lazy(new CommonLambdaHolder(11));
        LazyKt.lazy(new CommonLambdaHolder(22));
        resourceG14 = LazyKt.lazy(new BubbleLayoutEngine(3));
        resourceG15 = LazyKt.lazy(new BubbleLayoutEngine(14));
    }
}

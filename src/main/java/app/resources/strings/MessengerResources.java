/*
 * Holds one public static final Lazy2 field per exposed resource, each filled from
 * LazyFactory.create with a small factory object that carries only an integer id. Five factory
 * classes are used, each constructed with an int. The same number passed to two of them need not
 * select the same resource: StringAndDrawableFactory(9) builds errorNoInternet, and that says
 * nothing about ResourceEntryFactory(9). Nothing here calls invoke(); this class only constructs
 * the factories and hands them to LazyFactory.create. All assignments run once, in textual order,
 * when the JVM initializes the class on the first access to any of its fields.
 */
package app.resources.strings;

import kotlin.Lazy;
import app.lazy.LazyFactory;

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
    public static final Lazy resourceB9 = LazyFactory.create(new ResourceEntryFactory(9));
    public static final Lazy resourceG24 = LazyFactory.create(new StringResourceSupplier(24));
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
        LazyFactory.create(new StringResourceSupplier2(6));
        LazyFactory.create(new StringResourceSupplier2(18));
        // Worked example: camera stores what LazyFactory.create returns for
        // StringAndDrawableFactory(0), and invoking that factory builds the "string:camera"
        // StringResource. cameraCaptureClose on the next line gets id 13, which builds
        // "string:camera_capture_close".
        camera = LazyFactory.create(new StringAndDrawableFactory(0));
        cameraCaptureClose = LazyFactory.create(new StringAndDrawableFactory(13));
        // The B fields come in runs: 11 and 23 here, most of 12 to 29 further down, and 9 at its
        // declaration. Each B id appears in only one assignment.
        resourceB11 = LazyFactory.create(new ResourceEntryFactory(11));
        resourceB23 = LazyFactory.create(new ResourceEntryFactory(23));
        LazyFactory.create(new StringResourceFactory(5));
        // resourceF17 is assigned before resourceF1. The numbers are ids, not positions, so
        // reordering these statements does not change which factory id a field holds.
        resourceF17 = LazyFactory.create(new StringResourceFactory(17));
        resourceF1 = LazyFactory.create(new StringResourceFactory(1));
        resourceF28 = LazyFactory.create(new StringResourceFactory(28));
        // A selection of G ids from 10 to 29 is assigned here; 24 was set at its declaration, and
        // the lower G ids come near the end of the block.
        resourceG10 = LazyFactory.create(new StringResourceSupplier(10));
        resourceG16 = LazyFactory.create(new StringResourceSupplier(16));
        resourceG18 = LazyFactory.create(new StringResourceSupplier(18));
        resourceG19 = LazyFactory.create(new StringResourceSupplier(19));
        resourceG20 = LazyFactory.create(new StringResourceSupplier(20));
        resourceG21 = LazyFactory.create(new StringResourceSupplier(21));
        resourceG22 = LazyFactory.create(new StringResourceSupplier(22));
        resourceG23 = LazyFactory.create(new StringResourceSupplier(23));
        resourceG25 = LazyFactory.create(new StringResourceSupplier(25));
        resourceG26 = LazyFactory.create(new StringResourceSupplier(26));
        resourceG27 = LazyFactory.create(new StringResourceSupplier(27));
        resourceG29 = LazyFactory.create(new StringResourceSupplier(29));
        // resourceH0 through resourceH28 are assigned here in rising id order, except 9 and 20,
        // which are set further down.
        resourceH0 = LazyFactory.create(new StringResourceSupplier2(0));
        resourceH1 = LazyFactory.create(new StringResourceSupplier2(1));
        resourceH2 = LazyFactory.create(new StringResourceSupplier2(2));
        resourceH3 = LazyFactory.create(new StringResourceSupplier2(3));
        resourceH4 = LazyFactory.create(new StringResourceSupplier2(4));
        resourceH5 = LazyFactory.create(new StringResourceSupplier2(5));
        resourceH7 = LazyFactory.create(new StringResourceSupplier2(7));
        resourceH8 = LazyFactory.create(new StringResourceSupplier2(8));
        resourceH10 = LazyFactory.create(new StringResourceSupplier2(10));
        resourceH11 = LazyFactory.create(new StringResourceSupplier2(11));
        resourceH12 = LazyFactory.create(new StringResourceSupplier2(12));
        resourceH13 = LazyFactory.create(new StringResourceSupplier2(13));
        resourceH14 = LazyFactory.create(new StringResourceSupplier2(14));
        resourceH15 = LazyFactory.create(new StringResourceSupplier2(15));
        LazyFactory.create(new StringResourceSupplier2(16));
        resourceH17 = LazyFactory.create(new StringResourceSupplier2(17));
        resourceH19 = LazyFactory.create(new StringResourceSupplier2(19));
        LazyFactory.create(new StringResourceSupplier2(21));
        LazyFactory.create(new StringResourceSupplier2(22));
        resourceH23 = LazyFactory.create(new StringResourceSupplier2(23));
        LazyFactory.create(new StringResourceSupplier2(24));
        LazyFactory.create(new StringResourceSupplier2(25));
        resourceH26 = LazyFactory.create(new StringResourceSupplier2(26));
        resourceH27 = LazyFactory.create(new StringResourceSupplier2(27));
        resourceH28 = LazyFactory.create(new StringResourceSupplier2(28));
        LazyFactory.create(new StringResourceSupplier2(29));
        // Ids 2 to 8 go to the encryption fields in declaration order. Changing a case number in
        // StringAndDrawableFactory without changing the matching argument here would give a field
        // another string's key, and nothing would fail at compile time.
        encryptionInfoLocation = LazyFactory.create(new StringAndDrawableFactory(2));
        encryptionInfoMedia = LazyFactory.create(new StringAndDrawableFactory(3));
        encryptionInfoStatus = LazyFactory.create(new StringAndDrawableFactory(4));
        encryptionInfoTextVoice = LazyFactory.create(new StringAndDrawableFactory(5));
        encryptionInfoTitle = LazyFactory.create(new StringAndDrawableFactory(6));
        encryptionNoticeHighlight = LazyFactory.create(new StringAndDrawableFactory(7));
        encryptionNoticePrefix = LazyFactory.create(new StringAndDrawableFactory(8));
        // The error fields use ids 9, 10 and 11. errorNoInternet therefore leads to the
        // "string:errorNoInternet" resource, whose two entries name the values-en and values
        // strings files.
        errorNoInternet = LazyFactory.create(new StringAndDrawableFactory(9));
        errorOccurred = LazyFactory.create(new StringAndDrawableFactory(10));
        errorServiceUnavailable = LazyFactory.create(new StringAndDrawableFactory(11));
        // gallery and getPermission are ids 14 and 15; id 13 went to cameraCaptureClose above, so
        // this run resumes after it.
        gallery = LazyFactory.create(new StringAndDrawableFactory(14));
        getPermission = LazyFactory.create(new StringAndDrawableFactory(15));
        // The imageEdit fields map to ids 16 to 22 in order. For example, imageEditTextAlign
        // passes 22, which builds "string:image_edit_text_align".
        imageEditCancel = LazyFactory.create(new StringAndDrawableFactory(16));
        imageEditCrop = LazyFactory.create(new StringAndDrawableFactory(17));
        imageEditDeleteText = LazyFactory.create(new StringAndDrawableFactory(18));
        imageEditDone = LazyFactory.create(new StringAndDrawableFactory(19));
        imageEditRotate = LazyFactory.create(new StringAndDrawableFactory(20));
        imageEditText = LazyFactory.create(new StringAndDrawableFactory(21));
        imageEditTextAlign = LazyFactory.create(new StringAndDrawableFactory(22));
        LazyFactory.create(new ResourceEntryFactory(10));
        // B ids 12 through 29 are assigned in this run, except 20 and 23. Id 23 was set above, and
        // 20 is set near the end of the block, after retry.
        resourceB12 = LazyFactory.create(new ResourceEntryFactory(12));
        resourceB13 = LazyFactory.create(new ResourceEntryFactory(13));
        resourceB14 = LazyFactory.create(new ResourceEntryFactory(14));
        resourceB15 = LazyFactory.create(new ResourceEntryFactory(15));
        resourceB16 = LazyFactory.create(new ResourceEntryFactory(16));
        resourceB17 = LazyFactory.create(new ResourceEntryFactory(17));
        resourceB18 = LazyFactory.create(new ResourceEntryFactory(18));
        resourceB19 = LazyFactory.create(new ResourceEntryFactory(19));
        resourceB21 = LazyFactory.create(new ResourceEntryFactory(21));
        resourceB22 = LazyFactory.create(new ResourceEntryFactory(22));
        resourceB24 = LazyFactory.create(new ResourceEntryFactory(24));
        resourceB25 = LazyFactory.create(new ResourceEntryFactory(25));
        resourceB26 = LazyFactory.create(new ResourceEntryFactory(26));
        resourceB27 = LazyFactory.create(new ResourceEntryFactory(27));
        resourceB28 = LazyFactory.create(new ResourceEntryFactory(28));
        resourceB29 = LazyFactory.create(new ResourceEntryFactory(29));
        // The F fields use StringResourceFactory ids. resourceF0 and resourceF2 start this run
        // because 1, 17 and 28 were assigned earlier.
        resourceF0 = LazyFactory.create(new StringResourceFactory(0));
        resourceF2 = LazyFactory.create(new StringResourceFactory(2));
        LazyFactory.create(new StringResourceFactory(3));
        resourceF4 = LazyFactory.create(new StringResourceFactory(4));
        resourceF6 = LazyFactory.create(new StringResourceFactory(6));
        resourceF7 = LazyFactory.create(new StringResourceFactory(7));
        resourceF8 = LazyFactory.create(new StringResourceFactory(8));
        resourceF9 = LazyFactory.create(new StringResourceFactory(9));
        resourceF10 = LazyFactory.create(new StringResourceFactory(10));
        resourceF11 = LazyFactory.create(new StringResourceFactory(11));
        resourceF13 = LazyFactory.create(new StringResourceFactory(13));
        resourceF14 = LazyFactory.create(new StringResourceFactory(14));
        resourceF15 = LazyFactory.create(new StringResourceFactory(15));
        resourceF16 = LazyFactory.create(new StringResourceFactory(16));
        resourceF25 = LazyFactory.create(new StringResourceFactory(25));
        // resourceG6, resourceG17 and resourceG28 are assigned here rather than with the other G
        // ids. A field's position in the block matters only to a statement in the block that reads
        // it earlier, and no statement here reads a field.
        resourceG6 = LazyFactory.create(new StringResourceSupplier(6));
        resourceG17 = LazyFactory.create(new StringResourceSupplier(17));
        resourceG28 = LazyFactory.create(new StringResourceSupplier(28));
        resourceH9 = LazyFactory.create(new StringResourceSupplier2(9));
        resourceH20 = LazyFactory.create(new StringResourceSupplier2(20));
        // removePhoto passes 1 and retry passes 12, so invoking their factories yields
        // "string:remove_photo" and "string:retry" respectively.
        removePhoto = LazyFactory.create(new StringAndDrawableFactory(1));
        retry = LazyFactory.create(new StringAndDrawableFactory(12));
        LazyFactory.create(new StringAndDrawableFactory(23));
        // resourceB20 completes the B run begun above.
        resourceB20 = LazyFactory.create(new ResourceEntryFactory(20));
        resourceF12 = LazyFactory.create(new StringResourceFactory(12));
        resourceF18 = LazyFactory.create(new StringResourceFactory(18));
        resourceF19 = LazyFactory.create(new StringResourceFactory(19));
        resourceF20 = LazyFactory.create(new StringResourceFactory(20));
        resourceF21 = LazyFactory.create(new StringResourceFactory(21));
        resourceF22 = LazyFactory.create(new StringResourceFactory(22));
        resourceF23 = LazyFactory.create(new StringResourceFactory(23));
        resourceF24 = LazyFactory.create(new StringResourceFactory(24));
        resourceF26 = LazyFactory.create(new StringResourceFactory(26));
        resourceF27 = LazyFactory.create(new StringResourceFactory(27));
        resourceF29 = LazyFactory.create(new StringResourceFactory(29));
        // The final run assigns the low G ids 0 to 15. Once the block finishes, every blank final
        // declared above holds a value, and because the fields are final, every later read sees
        // that same reference.
        resourceG0 = LazyFactory.create(new StringResourceSupplier(0));
        resourceG1 = LazyFactory.create(new StringResourceSupplier(1));
        resourceG2 = LazyFactory.create(new StringResourceSupplier(2));
        resourceG3 = LazyFactory.create(new StringResourceSupplier(3));
        resourceG4 = LazyFactory.create(new StringResourceSupplier(4));
        resourceG5 = LazyFactory.create(new StringResourceSupplier(5));
        resourceG7 = LazyFactory.create(new StringResourceSupplier(7));
        resourceG8 = LazyFactory.create(new StringResourceSupplier(8));
        resourceG9 = LazyFactory.create(new StringResourceSupplier(9));
        resourceG11 = LazyFactory.create(new StringResourceSupplier(11));
        resourceG12 = LazyFactory.create(new StringResourceSupplier(12));
        LazyFactory.create(new StringResourceSupplier(13));
        resourceG14 = LazyFactory.create(new StringResourceSupplier(14));
        resourceG15 = LazyFactory.create(new StringResourceSupplier(15));
    }
}

/*
 * Declares static handles, each the object LazyKt.lazy returns for one supplier, all
 * created once in the static initializer. Handles named as icons wrap StringResourceSupplier with
 * indices 0 to 14, whose drawable descriptors are defined in that class. Handles named as strings
 * wrap ResourceSupplier with hex indices from 0x0F to 0x1D.
 */
package app.home.resources;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.DrawableResource;

import app.resources.ResourceSupplier;

/**
 * Holds only static state; it is abstract and is never instantiated in the shown code.
 */
public abstract class HomeResources {
    /**
     * Every field is final and is assigned exactly once, inside the static block.
     */
    public static final Lazy<DrawableResource> addChatToEmptyListString;
    public static final Lazy<DrawableResource> addToListHintString;
    public static final Lazy<DrawableResource> brandLogoDarkIcon;
    public static final Lazy<DrawableResource> brandLogoLightIcon;
    public static final Lazy<DrawableResource> cameraIcon;
    public static final Lazy<DrawableResource> chatLockNoDeviceLockMessageString;
    public static final Lazy<DrawableResource> chatLockNoDeviceLockOkString;
    public static final Lazy<DrawableResource> chatLockNoDeviceLockTitleString;
    public static final Lazy<DrawableResource> chatLockUnlockAndClearString;
    public static final Lazy<DrawableResource> chatLockUnlockAndClearTitleString;
    public static final Lazy<DrawableResource> chatLockUnlockWithoutVerificationString;
    public static final Lazy<DrawableResource> chatsDeletedSnackbarString;
    public static final Lazy<DrawableResource> clearChatMessageString;
    public static final Lazy<DrawableResource> clearString;
    public static final Lazy<DrawableResource> closeIcon;
    public static final Lazy<DrawableResource> defaultAvatarSaveMessageIcon;
    public static final Lazy<DrawableResource> eyeIcon;
    public static final Lazy<DrawableResource> eyeSlashIcon;
    public static final Lazy<DrawableResource> menuDevicesIcon;
    public static final Lazy<DrawableResource> menuSettingsIcon;
    public static final Lazy<DrawableResource> moreIcon;

    static {
        // Runs once, on first use of HomeResources; if any call here throws, class initialization
        // fails and later uses of the class fail too.
        addChatToEmptyListString = LazyKt.lazy(new ResourceSupplier(0x0F));
        chatLockNoDeviceLockOkString = LazyKt.lazy(new ResourceSupplier(0x11));
        clearChatMessageString = LazyKt.lazy(new ResourceSupplier(0x1D));
        // Index 0 builds the "drawable:eye" descriptor and index 1 the "drawable:eye_slash" one,
        // matching the field names.
        eyeIcon = LazyKt.lazy(new StringResourceSupplier(0));
        eyeSlashIcon = LazyKt.lazy(new StringResourceSupplier(1));
        cameraIcon = LazyKt.lazy(new StringResourceSupplier(2));
        // Some lazies are created without keeping the result.
        LazyKt.lazy(new StringResourceSupplier(3));
        closeIcon = LazyKt.lazy(new StringResourceSupplier(4));
        LazyKt.lazy(new StringResourceSupplier(5));
        defaultAvatarSaveMessageIcon = LazyKt.lazy(new StringResourceSupplier(6));
        LazyKt.lazy(new ResourceSupplier(0x1A));
        // Indices 7 and 8 give the dark and light home brand logo drawables respectively.
        brandLogoDarkIcon = LazyKt.lazy(new StringResourceSupplier(7));
        brandLogoLightIcon = LazyKt.lazy(new StringResourceSupplier(8));
        LazyKt.lazy(new StringResourceSupplier(9));
        LazyKt.lazy(new StringResourceSupplier(10));
        menuDevicesIcon = LazyKt.lazy(new StringResourceSupplier(11));
        LazyKt.lazy(new StringResourceSupplier(12));
        menuSettingsIcon = LazyKt.lazy(new StringResourceSupplier(13));
        moreIcon = LazyKt.lazy(new StringResourceSupplier(14));
        // ResourceSupplier is a separate class from StringResourceSupplier, and its indices are
        // not passed in numeric order: 0x0F, 0x11 and 0x1D were already used above before 0x10
        // here. Fields are assigned in the order written, not by index.
        chatLockNoDeviceLockMessageString = LazyKt.lazy(new ResourceSupplier(0x10));
        LazyKt.lazy(new ResourceSupplier(0x12));
        chatLockNoDeviceLockTitleString = LazyKt.lazy(new ResourceSupplier(0x13));
        LazyKt.lazy(new ResourceSupplier(0x14));
        chatLockUnlockAndClearString = LazyKt.lazy(new ResourceSupplier(0x15));
        LazyKt.lazy(new ResourceSupplier(0x16));
        chatLockUnlockAndClearTitleString = LazyKt.lazy(new ResourceSupplier(0x17));
        addToListHintString = LazyKt.lazy(new ResourceSupplier(0x18));
        chatLockUnlockWithoutVerificationString = LazyKt.lazy(new ResourceSupplier(0x19));
        chatsDeletedSnackbarString = LazyKt.lazy(new ResourceSupplier(0x1B));
        clearString = LazyKt.lazy(new ResourceSupplier(0x1C));
    }
}

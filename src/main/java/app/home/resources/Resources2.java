/*
 * Declares static handles, each the object ResourceRegistry.lazy returns for one supplier, all
 * created once in the static initializer. Handles named as icons wrap StringResourceSupplier with
 * indices 0 to 14, whose drawable descriptors are defined in that class. Handles named as strings
 * wrap ResourceSupplier with hex indices from 0x0F to 0x1D.
 */
package app.home.resources;

import kotlin.Lazy;
import app.registry.ResourceRegistry;
import app.resources.ResourceSupplier;

/**
 * Holds only static state; it is abstract and is never instantiated in the shown code.
 */
public abstract class Resources2 {
    /**
     * Every field is final and is assigned exactly once, inside the static block.
     */
    public static final Lazy addChatToEmptyListString;
    public static final Lazy addToListHintString;
    public static final Lazy brandLogoDarkIcon;
    public static final Lazy brandLogoLightIcon;
    public static final Lazy cameraIcon;
    public static final Lazy chatLockNoDeviceLockMessageString;
    public static final Lazy chatLockNoDeviceLockOkString;
    public static final Lazy chatLockNoDeviceLockTitleString;
    public static final Lazy chatLockUnlockAndClearString;
    public static final Lazy chatLockUnlockAndClearTitleString;
    public static final Lazy chatLockUnlockWithoutVerificationString;
    public static final Lazy chatsDeletedSnackbarString;
    public static final Lazy clearChatMessageString;
    public static final Lazy clearString;
    public static final Lazy closeIcon;
    public static final Lazy defaultAvatarSaveMessageIcon;
    public static final Lazy eyeIcon;
    public static final Lazy eyeSlashIcon;
    public static final Lazy menuDevicesIcon;
    public static final Lazy menuSettingsIcon;
    public static final Lazy moreIcon;

    static {
        // Runs once, on first use of Resources2; if any call here throws, class initialization
        // fails and later uses of the class fail too.
        addChatToEmptyListString = ResourceRegistry.lazy(new ResourceSupplier(0x0F));
        chatLockNoDeviceLockOkString = ResourceRegistry.lazy(new ResourceSupplier(0x11));
        clearChatMessageString = ResourceRegistry.lazy(new ResourceSupplier(0x1D));
        // Index 0 builds the "drawable:eye" descriptor and index 1 the "drawable:eye_slash" one,
        // matching the field names.
        eyeIcon = ResourceRegistry.lazy(new StringResourceSupplier(0));
        eyeSlashIcon = ResourceRegistry.lazy(new StringResourceSupplier(1));
        cameraIcon = ResourceRegistry.lazy(new StringResourceSupplier(2));
        // Some lazies are created without keeping the result.
        ResourceRegistry.lazy(new StringResourceSupplier(3));
        closeIcon = ResourceRegistry.lazy(new StringResourceSupplier(4));
        ResourceRegistry.lazy(new StringResourceSupplier(5));
        defaultAvatarSaveMessageIcon = ResourceRegistry.lazy(new StringResourceSupplier(6));
        ResourceRegistry.lazy(new ResourceSupplier(0x1A));
        // Indices 7 and 8 give the dark and light home brand logo drawables respectively.
        brandLogoDarkIcon = ResourceRegistry.lazy(new StringResourceSupplier(7));
        brandLogoLightIcon = ResourceRegistry.lazy(new StringResourceSupplier(8));
        ResourceRegistry.lazy(new StringResourceSupplier(9));
        ResourceRegistry.lazy(new StringResourceSupplier(10));
        menuDevicesIcon = ResourceRegistry.lazy(new StringResourceSupplier(11));
        ResourceRegistry.lazy(new StringResourceSupplier(12));
        menuSettingsIcon = ResourceRegistry.lazy(new StringResourceSupplier(13));
        moreIcon = ResourceRegistry.lazy(new StringResourceSupplier(14));
        // ResourceSupplier is a separate class from StringResourceSupplier, and its indices are
        // not passed in numeric order: 0x0F, 0x11 and 0x1D were already used above before 0x10
        // here. Fields are assigned in the order written, not by index.
        chatLockNoDeviceLockMessageString = ResourceRegistry.lazy(new ResourceSupplier(0x10));
        ResourceRegistry.lazy(new ResourceSupplier(0x12));
        chatLockNoDeviceLockTitleString = ResourceRegistry.lazy(new ResourceSupplier(0x13));
        ResourceRegistry.lazy(new ResourceSupplier(0x14));
        chatLockUnlockAndClearString = ResourceRegistry.lazy(new ResourceSupplier(0x15));
        ResourceRegistry.lazy(new ResourceSupplier(0x16));
        chatLockUnlockAndClearTitleString = ResourceRegistry.lazy(new ResourceSupplier(0x17));
        addToListHintString = ResourceRegistry.lazy(new ResourceSupplier(0x18));
        chatLockUnlockWithoutVerificationString = ResourceRegistry.lazy(new ResourceSupplier(0x19));
        chatsDeletedSnackbarString = ResourceRegistry.lazy(new ResourceSupplier(0x1B));
        clearString = ResourceRegistry.lazy(new ResourceSupplier(0x1C));
    }
}

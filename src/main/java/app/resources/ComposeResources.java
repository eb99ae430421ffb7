/*
 * Exposes each resource handle as a static field, obtained by passing an indexed factory to
 * ResourceRegistry.lazyOf: ResourceSupplier for the general feature's strings at indices 0 to 14,
 * StringArrayResourceFactory for the numbers 14 to 29. Fields and the static block run once, in
 * written order, when the class is first initialized, so the discarded call for 15 runs after
 * inviteSmsPermissionSettings and before chatListLockIcon. Each field names its number explicitly,
 * so declaration order does not affect which resource it gets.
 */
package app.resources;

import app.chat.resources.StringArrayResourceFactory;
import kotlin.Lazy;
import registry.ResourceRegistry;

/**
 * Declared abstract, so it cannot be instantiated directly; everything is reached through its
 * static fields.
 */
public abstract class ComposeResources {

    /**
     * Passes 14 to StringArrayResourceFactory, while ResourceSupplier(14) further down backs
     * inviteSmsPermissionSettings; nothing in this class links equal numbers given to different
     * factories.
     */
    public static final Lazy extraResource = ResourceRegistry.lazyOf(new StringArrayResourceFactory(14));

    public static final Lazy icSearch = ResourceRegistry.lazyOf(new StringArrayResourceFactory(16));

    public static final Lazy unpin = ResourceRegistry.lazyOf(new StringArrayResourceFactory(28));

    public static final Lazy contactAlreadyExistsUpdated = ResourceRegistry.lazyOf(new ResourceSupplier(0));

    public static final Lazy contactAlreadySaved = ResourceRegistry.lazyOf(new ResourceSupplier(1));

    public static final Lazy contactOnQuantum = ResourceRegistry.lazyOf(new ResourceSupplier(2));

    public static final Lazy contactPermissionNeededSavedInAppOnly = ResourceRegistry.lazyOf(new ResourceSupplier(3));

    public static final Lazy editContact = ResourceRegistry.lazyOf(new ResourceSupplier(4));

    public static final Lazy fullName = ResourceRegistry.lazyOf(new ResourceSupplier(5));

    /**
     * Declared before inviteMessageFailed although its number, 7, is higher than 6; the explicit
     * numbers keep this harmless.
     */
    public static final Lazy inviteToQuantum = ResourceRegistry.lazyOf(new ResourceSupplier(7));

    public static final Lazy pinMessage = ResourceRegistry.lazyOf(new StringArrayResourceFactory(25));

    public static final Lazy inviteMessageFailed = ResourceRegistry.lazyOf(new ResourceSupplier(6));

    public static final Lazy inviteMessageLabel = ResourceRegistry.lazyOf(new ResourceSupplier(8));

    public static final Lazy inviteRetry = ResourceRegistry.lazyOf(new ResourceSupplier(9));

    public static final Lazy inviteSendSms = ResourceRegistry.lazyOf(new ResourceSupplier(10));

    public static final Lazy inviteSheetSubtitle = ResourceRegistry.lazyOf(new ResourceSupplier(11));

    public static final Lazy inviteSheetTitle = ResourceRegistry.lazyOf(new ResourceSupplier(12));

    public static final Lazy inviteSmsFailed = ResourceRegistry.lazyOf(new ResourceSupplier(13));

    public static final Lazy inviteSmsPermissionSettings = ResourceRegistry.lazyOf(new ResourceSupplier(14));

    static {
        // Created but not kept in a field.
        ResourceRegistry.lazyOf(new StringArrayResourceFactory(15));
    }

    public static final Lazy chatListLockIcon = ResourceRegistry.lazyOf(new StringArrayResourceFactory(17));

    public static final Lazy icSplashImage = ResourceRegistry.lazyOf(new StringArrayResourceFactory(18));

    public static final Lazy icVideo = ResourceRegistry.lazyOf(new StringArrayResourceFactory(19));

    public static final Lazy iranFlag = ResourceRegistry.lazyOf(new StringArrayResourceFactory(20));

    public static final Lazy lock = ResourceRegistry.lazyOf(new StringArrayResourceFactory(21));

    public static final Lazy mainBg = ResourceRegistry.lazyOf(new StringArrayResourceFactory(22));

    public static final Lazy newChat = ResourceRegistry.lazyOf(new StringArrayResourceFactory(23));

    public static final Lazy pin = ResourceRegistry.lazyOf(new StringArrayResourceFactory(24));

    public static final Lazy icDefaultGroupAvatar = ResourceRegistry.lazyOf(new StringArrayResourceFactory(26));

    public static final Lazy unlock = ResourceRegistry.lazyOf(new StringArrayResourceFactory(27));

    /**
     * 29 is the highest number used in this class.
     */
    public static final Lazy delete = ResourceRegistry.lazyOf(new StringArrayResourceFactory(29));

}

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
import app.core.unit.Lazy2;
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
    public static final Lazy2 extraResource = ResourceRegistry.lazyOf(new StringArrayResourceFactory(14));

    public static final Lazy2 icSearch = ResourceRegistry.lazyOf(new StringArrayResourceFactory(16));

    public static final Lazy2 unpin = ResourceRegistry.lazyOf(new StringArrayResourceFactory(28));

    public static final Lazy2 contactAlreadyExistsUpdated = ResourceRegistry.lazyOf(new ResourceSupplier(0));

    public static final Lazy2 contactAlreadySaved = ResourceRegistry.lazyOf(new ResourceSupplier(1));

    public static final Lazy2 contactOnQuantum = ResourceRegistry.lazyOf(new ResourceSupplier(2));

    public static final Lazy2 contactPermissionNeededSavedInAppOnly = ResourceRegistry.lazyOf(new ResourceSupplier(3));

    public static final Lazy2 editContact = ResourceRegistry.lazyOf(new ResourceSupplier(4));

    public static final Lazy2 fullName = ResourceRegistry.lazyOf(new ResourceSupplier(5));

    /**
     * Declared before inviteMessageFailed although its number, 7, is higher than 6; the explicit
     * numbers keep this harmless.
     */
    public static final Lazy2 inviteToQuantum = ResourceRegistry.lazyOf(new ResourceSupplier(7));

    public static final Lazy2 pinMessage = ResourceRegistry.lazyOf(new StringArrayResourceFactory(25));

    public static final Lazy2 inviteMessageFailed = ResourceRegistry.lazyOf(new ResourceSupplier(6));

    public static final Lazy2 inviteMessageLabel = ResourceRegistry.lazyOf(new ResourceSupplier(8));

    public static final Lazy2 inviteRetry = ResourceRegistry.lazyOf(new ResourceSupplier(9));

    public static final Lazy2 inviteSendSms = ResourceRegistry.lazyOf(new ResourceSupplier(10));

    public static final Lazy2 inviteSheetSubtitle = ResourceRegistry.lazyOf(new ResourceSupplier(11));

    public static final Lazy2 inviteSheetTitle = ResourceRegistry.lazyOf(new ResourceSupplier(12));

    public static final Lazy2 inviteSmsFailed = ResourceRegistry.lazyOf(new ResourceSupplier(13));

    public static final Lazy2 inviteSmsPermissionSettings = ResourceRegistry.lazyOf(new ResourceSupplier(14));

    static {
        // Created but not kept in a field.
        ResourceRegistry.lazyOf(new StringArrayResourceFactory(15));
    }

    public static final Lazy2 chatListLockIcon = ResourceRegistry.lazyOf(new StringArrayResourceFactory(17));

    public static final Lazy2 icSplashImage = ResourceRegistry.lazyOf(new StringArrayResourceFactory(18));

    public static final Lazy2 icVideo = ResourceRegistry.lazyOf(new StringArrayResourceFactory(19));

    public static final Lazy2 iranFlag = ResourceRegistry.lazyOf(new StringArrayResourceFactory(20));

    public static final Lazy2 lock = ResourceRegistry.lazyOf(new StringArrayResourceFactory(21));

    public static final Lazy2 mainBg = ResourceRegistry.lazyOf(new StringArrayResourceFactory(22));

    public static final Lazy2 newChat = ResourceRegistry.lazyOf(new StringArrayResourceFactory(23));

    public static final Lazy2 pin = ResourceRegistry.lazyOf(new StringArrayResourceFactory(24));

    public static final Lazy2 icDefaultGroupAvatar = ResourceRegistry.lazyOf(new StringArrayResourceFactory(26));

    public static final Lazy2 unlock = ResourceRegistry.lazyOf(new StringArrayResourceFactory(27));

    /**
     * 29 is the highest number used in this class.
     */
    public static final Lazy2 delete = ResourceRegistry.lazyOf(new StringArrayResourceFactory(29));

}

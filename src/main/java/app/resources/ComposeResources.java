/*
 * Exposes each resource handle as a static field, obtained by passing an indexed factory to
 * LazyKt.lazy: ResourceSupplier for the general feature's strings at indices 0 to 14,
 * StringArrayResourceFactory for the numbers 14 to 29. Fields and the static block run once, in
 * written order, when the class is first initialized, so the discarded call for 15 runs after
 * inviteSmsPermissionSettings and before chatListLockIcon. Each field names its number explicitly,
 * so declaration order does not affect which resource it gets.
 */
package app.resources;

import app.chat.resources.StringArrayResourceFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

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
    public static final Lazy extraResource = LazyKt.lazy(new StringArrayResourceFactory(14));

    public static final Lazy icSearch = LazyKt.lazy(new StringArrayResourceFactory(16));

    public static final Lazy unpin = LazyKt.lazy(new StringArrayResourceFactory(28));

    public static final Lazy contactAlreadyExistsUpdated = LazyKt.lazy(new ResourceSupplier(0));

    public static final Lazy contactAlreadySaved = LazyKt.lazy(new ResourceSupplier(1));

    public static final Lazy contactOnQuantum = LazyKt.lazy(new ResourceSupplier(2));

    public static final Lazy contactPermissionNeededSavedInAppOnly = LazyKt.lazy(new ResourceSupplier(3));

    public static final Lazy editContact = LazyKt.lazy(new ResourceSupplier(4));

    public static final Lazy fullName = LazyKt.lazy(new ResourceSupplier(5));

    /**
     * Declared before inviteMessageFailed although its number, 7, is higher than 6; the explicit
     * numbers keep this harmless.
     */
    public static final Lazy inviteToQuantum = LazyKt.lazy(new ResourceSupplier(7));

    public static final Lazy pinMessage = LazyKt.lazy(new StringArrayResourceFactory(25));

    public static final Lazy inviteMessageFailed = LazyKt.lazy(new ResourceSupplier(6));

    public static final Lazy inviteMessageLabel = LazyKt.lazy(new ResourceSupplier(8));

    public static final Lazy inviteRetry = LazyKt.lazy(new ResourceSupplier(9));

    public static final Lazy inviteSendSms = LazyKt.lazy(new ResourceSupplier(10));

    public static final Lazy inviteSheetSubtitle = LazyKt.lazy(new ResourceSupplier(11));

    public static final Lazy inviteSheetTitle = LazyKt.lazy(new ResourceSupplier(12));

    public static final Lazy inviteSmsFailed = LazyKt.lazy(new ResourceSupplier(13));

    public static final Lazy inviteSmsPermissionSettings = LazyKt.lazy(new ResourceSupplier(14));

    static {
        // Created but not kept in a field.
        LazyKt.lazy(new StringArrayResourceFactory(15));
    }

    public static final Lazy chatListLockIcon = LazyKt.lazy(new StringArrayResourceFactory(17));

    public static final Lazy icSplashImage = LazyKt.lazy(new StringArrayResourceFactory(18));

    public static final Lazy icVideo = LazyKt.lazy(new StringArrayResourceFactory(19));

    public static final Lazy iranFlag = LazyKt.lazy(new StringArrayResourceFactory(20));

    public static final Lazy lock = LazyKt.lazy(new StringArrayResourceFactory(21));

    public static final Lazy mainBg = LazyKt.lazy(new StringArrayResourceFactory(22));

    public static final Lazy newChat = LazyKt.lazy(new StringArrayResourceFactory(23));

    public static final Lazy pin = LazyKt.lazy(new StringArrayResourceFactory(24));

    public static final Lazy icDefaultGroupAvatar = LazyKt.lazy(new StringArrayResourceFactory(26));

    public static final Lazy unlock = LazyKt.lazy(new StringArrayResourceFactory(27));

    /**
     * 29 is the highest number used in this class.
     */
    public static final Lazy delete = LazyKt.lazy(new StringArrayResourceFactory(29));

}

/*
 * Holds process-wide Lazy fields whose values come from three factory classes,
 * DrawableResourceFactory, ResourceFactory and ResourceEntryFactory, each given an integer id. The
 * static initializer only creates the Lazy wrappers. No factory's invoke runs until a field's
 * value is first requested, and after that the same object is returned. The factory class and the
 * id together select what is built, since the same id appears with more than one class.
 */
package app.resources.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.DrawableResource;
import app.resources2.ResourceSupplier;
import app.resources2.DrawableEntrySupplier;
import app.resources.ProviderFactory;

/**
 * Abstract and holding only static members, so it cannot be instantiated directly. The static
 * block runs once, when the class is first initialized.
 */
public abstract class CoreResources {
    /**
     * Field names do not reliably describe content. For example, robotoBoldIcon is id 1 of
     * DrawableResourceFactory, while the roboto_bold font descriptor is id 1 of
     * ResourceEntryFactory, held in FontResources.
     */
    public static final Lazy<DrawableResource> resourceFactoryEntry29;
    public static final Lazy<DrawableResource> drawableFactoryEntry0;
    public static final Lazy<DrawableResource> drawableFactoryEntry2;
    public static final Lazy<DrawableResource> drawableFactoryEntry3;
    public static final Lazy<DrawableResource> drawableFactoryEntry4;
    public static final Lazy<DrawableResource> drawableFactoryEntry5;
    public static final Lazy<DrawableResource> drawableFactoryEntry6;
    public static final Lazy<DrawableResource> drawableFactoryEntry7;
    public static final Lazy<DrawableResource> drawableFactoryEntry8;
    public static final Lazy<DrawableResource> drawableFactoryEntry10;
    public static final Lazy<DrawableResource> drawableFactoryEntry11;
    public static final Lazy<DrawableResource> drawableFactoryEntry12;
    public static final Lazy<DrawableResource> drawableFactoryEntry14;
    public static final Lazy<DrawableResource> drawableFactoryEntry15;
    public static final Lazy<DrawableResource> drawableFactoryEntry16;
    public static final Lazy<DrawableResource> drawableFactoryEntry17;
    public static final Lazy<DrawableResource> closeIcon;
    public static final Lazy<DrawableResource> cameraCapturePhoto;
    public static final Lazy<DrawableResource> encryptionAttachmentIcon;
    public static final Lazy<DrawableResource> incomingCallPermAutostartMessage;
    public static final Lazy<DrawableResource> incomingCallPermConfirmRes;
    public static final Lazy<DrawableResource> incomingCallPermDismiss;
    public static final Lazy<DrawableResource> incomingCallPermFsiMessage;
    /**
     * Shares id 19 with incomingCallPermFsiMessage but uses ResourceFactory instead of
     * DrawableResourceFactory. The two are separate Lazy objects, each initialized independently.
     */
    public static final Lazy<DrawableResource> incomingCallPermFsiMessageRes;
    public static final Lazy<DrawableResource> incomingCallPermFsiTitle;
    public static final Lazy<DrawableResource> incomingCallPermXiaomiPopupMessage;
    public static final Lazy<DrawableResource> incomingCallPermXiaomiPopupTitle;
    public static final Lazy<DrawableResource> lastSeenRecently;
    public static final Lazy<DrawableResource> leaveAndDeleteForMe;
    public static final Lazy<DrawableResource> leaveGroup;
    public static final Lazy<DrawableResource> logoutRes;
    public static final Lazy<DrawableResource> resourceFactoryEntry18;
    public static final Lazy<DrawableResource> robotoBoldIcon;
    public static final Lazy<DrawableResource> resourceFactoryEntry20;
    public static final Lazy<DrawableResource> sendRes;
    public static final Lazy<DrawableResource> resourceFactoryEntry21;
    public static final Lazy<DrawableResource> resourceFactoryEntry22;
    public static final Lazy<DrawableResource> resourceFactoryEntry23;
    public static final Lazy<DrawableResource> resourceFactoryEntry24;
    public static final Lazy<DrawableResource> resourceFactoryEntry25;
    public static final Lazy<DrawableResource> resourceFactoryEntry26;
    public static final Lazy<DrawableResource> resourceFactoryEntry27;

    static {
        // LazyKt.lazy with no mode argument uses synchronized initialization, so concurrent first
        // reads from several threads still run each factory once and all see the same value. The
        // assignment order here does not change when descriptors are built.
        incomingCallPermConfirmRes = LazyKt.lazy(new ProviderFactory(26));
        incomingCallPermFsiMessageRes = LazyKt.lazy(new ProviderFactory(29));
        robotoBoldIcon = LazyKt.lazy(new DrawableResourceFactory(1));
        incomingCallPermAutostartMessage = LazyKt.lazy(new DrawableResourceFactory(13));
        incomingCallPermDismiss = LazyKt.lazy(new DrawableResourceFactory(18));
        incomingCallPermFsiMessage = LazyKt.lazy(new DrawableResourceFactory(19));
        incomingCallPermFsiTitle = LazyKt.lazy(new DrawableResourceFactory(21));
        incomingCallPermXiaomiPopupMessage = LazyKt.lazy(new DrawableResourceFactory(22));
        cameraCapturePhoto = LazyKt.lazy(new DrawableResourceFactory(23));
        incomingCallPermXiaomiPopupTitle = LazyKt.lazy(new DrawableResourceFactory(24));
        logoutRes = LazyKt.lazy(new DrawableEntrySupplier(26));
        closeIcon = LazyKt.lazy(new DrawableResourceFactory(9));
        sendRes = LazyKt.lazy(new DrawableResourceFactory(20));
        lastSeenRecently = LazyKt.lazy(new DrawableResourceFactory(25));
        leaveAndDeleteForMe = LazyKt.lazy(new DrawableResourceFactory(26));
        leaveGroup = LazyKt.lazy(new DrawableResourceFactory(27));
        // These two lazies are created but never stored.
        LazyKt.lazy(new DrawableResourceFactory(28));
        LazyKt.lazy(new DrawableResourceFactory(29));
        // The only ResourceEntryFactory in this class. Id 0 yields the ic_encryption_attachment
        // DrawableResource with its single entry.
        encryptionAttachmentIcon = LazyKt.lazy(new ResourceSupplier(1));
        // Across this block, ResourceFactory ids 17 to 29 each appear exactly once.
        resourceFactoryEntry18 = LazyKt.lazy(new ResourceSupplier(2));
        resourceFactoryEntry20 = LazyKt.lazy(new ResourceSupplier(3));
        resourceFactoryEntry21 = LazyKt.lazy(new ResourceSupplier(4));
        resourceFactoryEntry22 = LazyKt.lazy(new ResourceSupplier(5));
        resourceFactoryEntry23 = LazyKt.lazy(new ProviderFactory(28));
        resourceFactoryEntry24 = LazyKt.lazy(new DrawableEntrySupplier(0));
        resourceFactoryEntry25 = LazyKt.lazy(new DrawableEntrySupplier(1));
        resourceFactoryEntry26 = LazyKt.lazy(new DrawableEntrySupplier(2));
        resourceFactoryEntry27 = LazyKt.lazy(new DrawableEntrySupplier(3));
        resourceFactoryEntry29 = LazyKt.lazy(new DrawableEntrySupplier(4));
        // Counting the named fields above and the two unstored lazies, each
        // DrawableResourceFactory id from 0 to 29 is wrapped exactly once.
        drawableFactoryEntry0 = LazyKt.lazy(new DrawableResourceFactory(0));
        drawableFactoryEntry2 = LazyKt.lazy(new DrawableResourceFactory(2));
        drawableFactoryEntry3 = LazyKt.lazy(new DrawableResourceFactory(3));
        drawableFactoryEntry4 = LazyKt.lazy(new DrawableResourceFactory(4));
        drawableFactoryEntry5 = LazyKt.lazy(new DrawableResourceFactory(5));
        drawableFactoryEntry6 = LazyKt.lazy(new DrawableResourceFactory(6));
        drawableFactoryEntry7 = LazyKt.lazy(new DrawableResourceFactory(7));
        drawableFactoryEntry8 = LazyKt.lazy(new DrawableResourceFactory(8));
        drawableFactoryEntry10 = LazyKt.lazy(new DrawableResourceFactory(10));
        drawableFactoryEntry11 = LazyKt.lazy(new DrawableResourceFactory(11));
        drawableFactoryEntry12 = LazyKt.lazy(new DrawableResourceFactory(12));
        drawableFactoryEntry14 = LazyKt.lazy(new DrawableResourceFactory(14));
        drawableFactoryEntry15 = LazyKt.lazy(new DrawableResourceFactory(15));
        drawableFactoryEntry16 = LazyKt.lazy(new DrawableResourceFactory(16));
        drawableFactoryEntry17 = LazyKt.lazy(new DrawableResourceFactory(17));
    }
}

/*
 * Public lazy handles to resources: seventeen fields wrap a ResourceFactory for indexes 0 to 16,
 * and eight more wrap a DefaultValueProvider with selectors 22 to 29.
 */
package app.resources4;

import kotlin.LazyKt;

import kotlin.Lazy;

import app.providers2.DefaultValueProvider;

public abstract class StringResources {
    /**
     * Each field passes the ResourceFactory index whose case builds the matching string key, e.g.
     * tabHome passes 0 for string:tabHome.
     */
    public static final Lazy tabHome = LazyKt.lazy(new ResourceFactory(0));
    public static final Lazy tabSettings = LazyKt.lazy(new ResourceFactory(1));
    public static final Lazy cannotOpenDownloads = LazyKt.lazy(new ResourceFactory(2));
    public static final Lazy tabStory = LazyKt.lazy(new ResourceFactory(3));
    public static final Lazy updateCancelDownload = LazyKt.lazy(new ResourceFactory(4));
    /**
     * Declaration order is not index order: updateReadyMessage and updateReleaseNotes, indexes 12
     * and 13, come before indexes 5 to 11, so edit by index, not by position.
     */
    public static final Lazy updateReadyMessage = LazyKt.lazy(new ResourceFactory(12));
    public static final Lazy updateReleaseNotes = LazyKt.lazy(new ResourceFactory(13));
    public static final Lazy updateDefaultNotes = LazyKt.lazy(new ResourceFactory(5));
    public static final Lazy updateDownloadingFile = LazyKt.lazy(new ResourceFactory(6));
    public static final Lazy updateFailedMessage = LazyKt.lazy(new ResourceFactory(7));
    public static final Lazy updateInstall = LazyKt.lazy(new ResourceFactory(8));
    public static final Lazy updateLater = LazyKt.lazy(new ResourceFactory(9));
    public static final Lazy updateMandatory = LazyKt.lazy(new ResourceFactory(10));
    public static final Lazy updatePercent = LazyKt.lazy(new ResourceFactory(11));
    public static final Lazy updateRetry = LazyKt.lazy(new ResourceFactory(14));
    public static final Lazy updateStart = LazyKt.lazy(new ResourceFactory(15));
    public static final Lazy updateTitleAvailable = LazyKt.lazy(new ResourceFactory(16));
    /**
     * These use DefaultValueProvider, so their numbers are not ResourceFactory indexes, and the
     * name suffix need not equal the selector, as resourceEntry23 passes 22.
     */
    public static final Lazy resourceEntry23 = LazyKt.lazy(new DefaultValueProvider(22));
    public static final Lazy resourceEntry24 = LazyKt.lazy(new DefaultValueProvider(23));
    public static final Lazy resourceEntry25 = LazyKt.lazy(new DefaultValueProvider(25));
    public static final Lazy resourceEntry26 = LazyKt.lazy(new DefaultValueProvider(26));
    public static final Lazy resourceEntry27 = LazyKt.lazy(new DefaultValueProvider(27));
    public static final Lazy resourceEntry28 = LazyKt.lazy(new DefaultValueProvider(28));
    /**
     * resourceEntry22 is declared late and passes 24, which falls between resourceEntry24's 23 and
     * resourceEntry25's 25.
     */
    public static final Lazy resourceEntry22 = LazyKt.lazy(new DefaultValueProvider(24));
    public static final Lazy resourceEntry29 = LazyKt.lazy(new DefaultValueProvider(29));
}

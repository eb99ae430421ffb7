/*
 * Exposes one handle per localized UI string, each built in the static block by wrapping a
 * ProviderFactory in LazyFactory.lazyOf. The index passed picks the branch of
 * ProviderFactory.invoke that builds the matching StringResource, so a field's meaning rests
 * entirely on that number.
 */
package app.resources;

import app.lazy.LazyFactory;

public abstract class StringKeys {
    /**
     * Fields are declared in alphabetical order, which matches the order of entries inside the
     * strings files, not the order of the indexes.
     */
    public static final app.annotations.Lazy TAB_CALL;
    public static final app.annotations.Lazy TAB_HOME;
    public static final app.annotations.Lazy TAB_SETTINGS;
    public static final app.annotations.Lazy TAB_STORY;
    public static final app.annotations.Lazy UPDATE_CANCEL_DOWNLOAD;
    public static final app.annotations.Lazy UPDATE_DEFAULT_NOTES;
    public static final app.annotations.Lazy UPDATE_DOWNLOADING_FILE;
    public static final app.annotations.Lazy UPDATE_FAILED_MESSAGE;
    public static final app.annotations.Lazy UPDATE_INSTALL;
    public static final app.annotations.Lazy UPDATE_LATER;
    public static final app.annotations.Lazy UPDATE_MANDATORY;
    public static final app.annotations.Lazy UPDATE_PERCENT;
    public static final app.annotations.Lazy UPDATE_READY_MESSAGE;
    public static final app.annotations.Lazy UPDATE_RELEASE_NOTES;
    public static final app.annotations.Lazy UPDATE_RETRY;
    public static final app.annotations.Lazy UPDATE_START;
    public static final app.annotations.Lazy UPDATE_TITLE_AVAILABLE;
    public static final app.annotations.Lazy UPDATE_TITLE_DOWNLOADING;
    public static final app.annotations.Lazy UPDATE_TITLE_FAILED;
    public static final app.annotations.Lazy UPDATE_TITLE_READY;
    public static final app.annotations.Lazy UPDATE_TITLE_VERIFYING;
    public static final app.annotations.Lazy UPDATE_VERIFYING_FILE;
    public static final app.annotations.Lazy UPDATE_VERSION_CHIP;
    public static final app.annotations.Lazy WEB_SYNC_IN_PROGRESS;

    static {
        // Together these fields use indexes 2 through 25 once each, while 0 and 1 belong to the
        // icon handles in DrawableAndStringKeys. Index 26 throws, so a key wired to it would raise
        // that exception. For example, TAB_CALL passes 12, and case 12 builds string:tabCall from
        // offset 10 in both files.
        TAB_CALL = LazyFactory.lazyOf(new ProviderFactory(12));
        // TAB_HOME passes 4, which builds string:tabHome. An index off by one here would pick a
        // neighbouring string without any error; for example, 5 gives updateTitleVerifying.
        TAB_HOME = LazyFactory.lazyOf(new ProviderFactory(4));
        TAB_SETTINGS = LazyFactory.lazyOf(new ProviderFactory(9));
        TAB_STORY = LazyFactory.lazyOf(new ProviderFactory(10));
        UPDATE_CANCEL_DOWNLOAD = LazyFactory.lazyOf(new ProviderFactory(11));
        UPDATE_DEFAULT_NOTES = LazyFactory.lazyOf(new ProviderFactory(13));
        UPDATE_DOWNLOADING_FILE = LazyFactory.lazyOf(new ProviderFactory(14));
        UPDATE_FAILED_MESSAGE = LazyFactory.lazyOf(new ProviderFactory(15));
        UPDATE_INSTALL = LazyFactory.lazyOf(new ProviderFactory(16));
        UPDATE_LATER = LazyFactory.lazyOf(new ProviderFactory(17));
        UPDATE_MANDATORY = LazyFactory.lazyOf(new ProviderFactory(18));
        UPDATE_PERCENT = LazyFactory.lazyOf(new ProviderFactory(19));
        UPDATE_READY_MESSAGE = LazyFactory.lazyOf(new ProviderFactory(20));
        UPDATE_RELEASE_NOTES = LazyFactory.lazyOf(new ProviderFactory(21));
        UPDATE_RETRY = LazyFactory.lazyOf(new ProviderFactory(22));
        UPDATE_START = LazyFactory.lazyOf(new ProviderFactory(23));
        UPDATE_TITLE_AVAILABLE = LazyFactory.lazyOf(new ProviderFactory(24));
        UPDATE_TITLE_DOWNLOADING = LazyFactory.lazyOf(new ProviderFactory(25));
        // The update-title keys take the low indexes 2, 3 and 5, so index order differs from field
        // order here.
        UPDATE_TITLE_FAILED = LazyFactory.lazyOf(new ProviderFactory(2));
        UPDATE_TITLE_READY = LazyFactory.lazyOf(new ProviderFactory(3));
        UPDATE_TITLE_VERIFYING = LazyFactory.lazyOf(new ProviderFactory(5));
        UPDATE_VERIFYING_FILE = LazyFactory.lazyOf(new ProviderFactory(6));
        UPDATE_VERSION_CHIP = LazyFactory.lazyOf(new ProviderFactory(7));
        // WEB_SYNC_IN_PROGRESS, last alphabetically, maps to 8 and so to the last entry in each
        // strings file, at 1137 in English and 1437 in the default file.
        WEB_SYNC_IN_PROGRESS = LazyFactory.lazyOf(new ProviderFactory(8));
    }
}

package app.misc;

import app.uri.UriBuilder;

import codec.CodecMode;
import codec.CodecModes;
import codec.CodecSettings;

// L1: Holds the default instance; its initializer builds a UriBuilder from the default codec mode and settings
public final class Defaults {

    // L1: Global default Defaults instance
    public static final app.misc.Defaults INSTANCE = new app.misc.Defaults();

    // L1: Static initializer that creates a UriBuilder from the default codec mode and settings; the result is discarded
    static {
        // Runs once, when Defaults is first initialized, for example through Locator.DEFAULTS; an
        // exception here fails class initialization.
        CodecMode mode = CodecModes.DEFAULT;
        new UriBuilder(null, mode, CodecSettings.DEFAULT_SETTINGS, mode, mode);
    }
}

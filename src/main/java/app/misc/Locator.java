package app.misc;

import app.session.ActiveSessionRegistry;

import java.util.List;

// L1: Represents a decomposed URI/URL with scheme, authority (userinfo, host), path, query parameters, and fragment
public interface Locator extends Comparable {

    // L1: Singleton providing default encoding and codec settings used when constructing URIs
    Defaults DEFAULTS = Defaults.INSTANCE;

    // L1: URI scheme (e.g. "https"), or null for relative references
    String getScheme();

    // L1: Userinfo component (e.g. "user" or "user:password"), or null if absent
    String getUserInfo();

    // L1: Host component (domain name, IP address, or IPv6 literal), or null for scheme-only URIs
    String getHost();

    // L1: Fragment component, or null if absent
    String getFragment();

    // L1: Decomposed query parameters as a list of name-value pairs
    List getQueryParameters();

    // L1: Encoding/codec settings governing how host, path, fragment, and query parameter identifiers are processed
    ActiveSessionRegistry getOptions();

    // L1: Hierarchical path component, or null if not yet computed
    String getPath();
}

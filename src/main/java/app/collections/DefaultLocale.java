package app.collections;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.compose.resources.Qualifier;

/**
 * The qualifiers of a resource file entry that has none: the entry under values/ or drawable/
 * that serves every locale. The fields are the names callers reach it by; all hold the same set.
 */
public final class DefaultLocale {

    public static final Set<Qualifier> INSTANCE = Collections.emptySet();
    public static final Set<Qualifier> DEFAULT = INSTANCE;
    public static final Set<Qualifier> QUALIFIERS = INSTANCE;
    public static final Set<Qualifier> locale = INSTANCE;
    public static final Set<Qualifier> value = INSTANCE;
    public static final Set<Qualifier> EMPTY = INSTANCE;
    public static final Set<Qualifier> Default = INSTANCE;
    public static final Set<Qualifier> TAG = INSTANCE;
    public static final Set<Qualifier> root = INSTANCE;
    public static final Set<Qualifier> base = INSTANCE;
    public static final Set<Qualifier> tag = INSTANCE;

    private DefaultLocale() {
    }
}

package app.locale;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.Qualifier;

/**
 * The qualifiers of a resource file entry under values-&lt;language&gt;/: just the language, e.g. "en".
 * The methods are the names callers reach it by; all give the same set.
 */
public final class LanguageTag {

    private LanguageTag() {
    }

    public static Set<Qualifier> of(String language) {
        return Collections.singleton(new LanguageQualifier(language));
    }

    public static Set<Qualifier> forLanguage(String language) {
        return of(language);
    }

    public static Set<Qualifier> forLanguageTag(String language) {
        return of(language);
    }

    public static Set<Qualifier> parse(String language) {
        return of(language);
    }

    public static Set<Qualifier> forTag(String language) {
        return of(language);
    }

    public static Set<Qualifier> fromTag(String language) {
        return of(language);
    }

    public static Set<Qualifier> qualifiers(String language) {
        return of(language);
    }
}

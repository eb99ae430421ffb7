/*
 * Defines six distinct singleton KeyKind markers. They compare by identity, because the class has
 * no fields and no equals override. Its default constructor is public.
 */
package app.secrets;

import app.config.ConfigSource;

public final class KeyKind implements ConfigSource {
    public static final KeyKind SECRET_KEY = new KeyKind();
    public static final KeyKind PUBLIC_KEY = new KeyKind();
    public static final KeyKind PRIVATE_KEY = new KeyKind();
    public static final KeyKind SIGNING_KEY = new KeyKind();
    public static final KeyKind SESSION_KEY = new KeyKind();
    public static final KeyKind NONE = new KeyKind();
}

/*
 * Koin named qualifiers for dispatcher bindings. A lookup matches only on the exact string, so the
 * lowercase start of the default name matters.
 */
package app.di;

import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;

public abstract class DispatcherQualifiers {
   public static final StringQualifier MAIN_DISPATCHER = QualifierKt.named("MainDispatcher");
   public static final StringQualifier IO_DISPATCHER = QualifierKt.named("IoDispatcher");
   public static final StringQualifier DEFAULT_DISPATCHER = QualifierKt.named("defaultDispatcher");
}

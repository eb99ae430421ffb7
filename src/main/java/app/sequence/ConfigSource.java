/*
 * An abstract subclass of io.sentry.config.a_2 that adds no members of its own.
 */
package app.sequence;

public abstract class ConfigSource extends io.sentry.config.a_2 {
}

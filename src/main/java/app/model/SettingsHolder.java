/*
 * Abstract base that fixes an ErrorType value, named settings, at construction for subclasses.
 */
package app.model;

public abstract class SettingsHolder {

    public final ErrorType settings;

    public SettingsHolder(ErrorType settings) {
        this.settings = settings;
    }

}

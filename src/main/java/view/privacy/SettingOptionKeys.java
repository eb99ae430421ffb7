/*
 * Seven stateless PinChangeEvent singletons. They are distinguished only by identity, since the
 * class has no fields and no equals override, so adding a key means adding another constant here.
 */
package view.privacy;

public final class SettingOptionKeys implements PinChangeEvent {
   public static final SettingOptionKeys INSTANCE = new SettingOptionKeys();
   public static final SettingOptionKeys SECOND = new SettingOptionKeys();
   public static final SettingOptionKeys THIRD = new SettingOptionKeys();
   public static final SettingOptionKeys FOURTH = new SettingOptionKeys();
   public static final SettingOptionKeys FIFTH = new SettingOptionKeys();
   public static final SettingOptionKeys SIXTH = new SettingOptionKeys();
   public static final SettingOptionKeys SEVENTH = new SettingOptionKeys();
}

/*
 * Three distinct stateless NavigationRequest values with no fields. They differ only by identity,
 * so comparisons must use these exact instances.
 */
package view.privacy;

import app.screen.NavigationRequest;

public final class PrivacyOptionKey implements NavigationRequest {
   public static final PrivacyOptionKey INSTANCE = new PrivacyOptionKey();
   public static final PrivacyOptionKey SECOND = new PrivacyOptionKey();
   public static final PrivacyOptionKey THIRD = new PrivacyOptionKey();
}

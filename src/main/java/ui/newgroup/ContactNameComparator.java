/*
 * Orders contacts by their effective display name, handing the comparison to
 * MathUtils.compareValues; both arguments must be Contact instances or the casts throw.
 */
package ui.newgroup;

import app.compare.MathUtils;

import dataModel.Contact;

import java.util.Comparator;

public final class ContactNameComparator implements Comparator {
   public final int compare(Object first, Object second) {
      return MathUtils.compareValues(((Contact)first).getEffectiveDisplayName(), ((Contact)second).getEffectiveDisplayName());
   }
}

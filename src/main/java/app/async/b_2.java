/*
 * Wraps a property name, a Value and a kind code as an Expected.Action, so one class can serve as
 * several result callbacks. Only run reads the state, which the constructor sets once; run picks a
 * body by kind and passes the stored name and value on with the callback argument.
 */
package app.async;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.bindgen.Value;

public final class b_2 implements Expected.Action {
  // Selects which property callback body this instance runs.
  public final int e;

  /**
   * Property name from the constructor, passed on as the first argument in every branch of run.
   */
  public final String w;

  public final Value x;

  public b_2(final String propertyName, final Value value, final int kind) {
    this.e = kind;
    this.w = propertyName;
    this.x = value;
  }

  @Override
  public final void run(final Object invokedRemotely) {
    // Kinds 0 and 1 cast the argument to None; any other kind casts it to String. An argument of
    // the wrong type throws ClassCastException.
    switch (this.e) {
      case 0:
        AtmosphereStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.f(w, this.x, (None) invokedRemotely);
        return;
      case 1:
        AtmosphereStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.b(w, this.x, (None) invokedRemotely);
        return;
      default:
        AtmosphereStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.c(w, this.x, (String) invokedRemotely);
    }
  }
}

/*
 * Wraps a no-argument action as a Function0 that runs it and returns Unit, with kind choosing the
 * switch branch. Every branch, including default, runs the same action once. Only kinds 5 and 6
 * check for null first, so any other kind with a null action throws NullPointerException when
 * invoked.
 */
package sharedmedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionWrapper implements Function0 {
  /**
   * May be null only when kind is 5 or 6; for all other kinds it is dereferenced directly.
   */
  public final Function0 action;
  /**
   * Branch selector; values outside 0 to 28 reach default, which behaves like the plain branches.
   */
  public final int kind;

  public ActionWrapper(Function0 function0, int kind) {
    this.action = function0;
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: {
        action.invoke();
        break;
      }
      case 1: {
        action.invoke();
        break;
      }
      case 2: {
        action.invoke();
        break;
      }
      case 3: {
        action.invoke();
        break;
      }
      case 4: {
        action.invoke();
        break;
      }
      // Copies the field to a local before the null check and invokes it only when it is present,
      // so a missing action is a no-op here and in case 6.
      case 5: {
        Function0 function0 = action;
        if (function0 != null) {
          function0.invoke();
        }
        break;
      }
      case 6: {
        Function0 function0 = action;
        if (function0 != null) {
          function0.invoke();
        }
        break;
      }
      case 7: {
        action.invoke();
        break;
      }
      case 8: {
        action.invoke();
        break;
      }
      case 9: {
        action.invoke();
        break;
      }
      case 10: {
        action.invoke();
        break;
      }
      case 11: {
        action.invoke();
        break;
      }
      case 12: {
        action.invoke();
        break;
      }
      case 13: {
        action.invoke();
        break;
      }
      case 14: {
        action.invoke();
        break;
      }
      case 15: {
        action.invoke();
        break;
      }
      case 16: {
        action.invoke();
        break;
      }
      case 17: {
        action.invoke();
        break;
      }
      case 18: {
        action.invoke();
        break;
      }
      case 19: {
        action.invoke();
        break;
      }
      case 20: {
        action.invoke();
        break;
      }
      case 21: {
        action.invoke();
        break;
      }
      case 22: {
        action.invoke();
        break;
      }
      case 23: {
        action.invoke();
        break;
      }
      case 24: {
        action.invoke();
        break;
      }
      case 25: {
        action.invoke();
        break;
      }
      case 26: {
        action.invoke();
        break;
      }
      case 27: {
        action.invoke();
        break;
      }
      case 28: {
        action.invoke();
        break;
      }
      default:{
        action.invoke();
        break;
      }
    }
    return Unit.INSTANCE;
  }
}

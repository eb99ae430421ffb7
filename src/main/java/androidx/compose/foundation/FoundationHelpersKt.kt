/*
 * Small helpers for Compose, text and fragment code that each make one call with side effects and
 * return a value built from their arguments, such as a hash-combining step, a centering offset or
 * a joined string. They share no state. Helpers that take a Composer or StringBuilder change the
 * caller's object. The view helper moves or hides a view according to a state ordinal.
 */
@file:JvmName("b_2")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "UNREACHABLE_CODE")

package androidx.compose.foundation

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.text.selection.BaseTextPreparedSelection
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.unsupported
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.internal.throwIllegalStateExceptionForNullCheck
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import enums.EnumOrdinals

fun A(function: (Composer, Int) -> Any?, composer: Composer, i: Int): Boolean {
  function(composer, i)
  return isTraceInProgress()
}

/**
 * Ends two nodes in a row, so the composer must have two nodes open at this point.
 */
fun B(composer: Composer): Boolean {
  composer.endNode()
  composer.endNode()
  return isTraceInProgress()
}

/**
 * For i=100, height=40 and i1=2 this gives 30. Division truncates toward zero, a taller placeable
 * gives a negative result, and an i1 of zero throws ArithmeticException.
 */
fun C(placeable: Placeable, i: Int, i1: Int): Int {
  return (i - placeable.height) / i1
}

/**
 * Ordinal 0 detaches the view from its parent. Ordinal 1 attaches it to container if it has no
 * parent and makes it visible. Ordinal 2 sets GONE and ordinal 3 sets INVISIBLE. Any other ordinal
 * changes nothing.
 */
fun a(state: Int, view: View, container: ViewGroup) {
  FragmentManager.isLoggingEnabled(2)
  when (EnumOrdinals.ordinal(state)) {
    0 -> {
      val parent = view.parent as? ViewGroup
      if (parent != null) {
        if (FragmentManager.isLoggingEnabled(2)) {
          view.toString()
          parent.toString()
        }
        parent.removeView(view)
      }
    }
    1 -> {
      if (FragmentManager.isLoggingEnabled(2)) {
        view.toString()
      }
      // Adding the view only when it has no parent avoids the exception that ViewGroup.addView
      // throws for a child that already has one.
      if ((view.parent as? ViewGroup) == null) {
        if (FragmentManager.isLoggingEnabled(2)) {
          view.toString()
          container.toString()
        }
        container.addView(view)
      }
      view.visibility = View.VISIBLE
    }
    2 -> {
      if (FragmentManager.isLoggingEnabled(2)) {
        view.toString()
      }
      view.visibility = View.GONE
    }
    3 -> {
      if (FragmentManager.isLoggingEnabled(2)) {
        view.toString()
      }
      view.visibility = View.INVISIBLE
    }
  }
}

/**
 * Hash-combining step (hash + i) * i1, which wraps on Int overflow: for hash 5, i=3 and i1=31 it
 * gives 248.
 */
fun b(i: Int, i1: Int, l: Long): Int {
  return (l.hashCode() + i) * i1
}

/**
 * Same step as b, using the style's hash.
 */
fun c(i: Int, i1: Int, style: TextStyle): Int {
  return (style.hashCode() + i) * i1
}

fun d(i: Int, i1: Int, s: String): Int {
  return (s.hashCode() + i) * i1
}

/**
 * Clears the cached x on the shared selection state as a side effect. The returned length comes
 * from the whole text, not from the selection.
 */
fun e(selection: BaseTextPreparedSelection<*>): Int {
  selection.state.resetCachedX()
  return selection.text.length
}

/**
 * Constraints(l) rebuilds constraints from their packed Long form. The measured placeable is
 * appended to the caller's list, and i + i1 is returned unchanged by the measurement.
 */
fun f(measurable: Measurable, l: Long, list: ArrayList<Placeable>, i: Int, i1: Int): Int {
  list.add(measurable.measure(Constraints(l)))
  return i + i1
}

/**
 * Same as C but with width: i=50, width=20 and i1=2 give 15.
 */
fun g(placeable: Placeable, i: Int, i1: Int): Int {
  return (i - placeable.width) / i1
}

/**
 * Reads the bit set of node kinds gathered from the head of this node's modifier chain and the
 * nodes after it.
 */
fun h(node: LayoutNode): Int {
  return node.nodes.head.aggregateChildKindSet
}

fun i(list: List<*>, i: Int, i1: Int): Int {
  return (list.hashCode() + i) * i1
}

/**
 * Adds the second placeable's apparentToRealOffset to the offset packed in l, so (10, 5) plus (2,
 * -1) gives the packed form of (12, 4).
 */
fun j(scope: Placeable.PlacementScope, placeable: Placeable, placeable1: Placeable, l: Long): Long {
  scope.handleMotionFrameOfReferencePlacement(placeable)
  return (IntOffset(l) + placeable1.apparentToRealOffset).packedValue
}

fun k(): KotlinNothingValueException {
  unsupported()
  return KotlinNothingValueException()
}

fun l(s: String): KotlinNothingValueException {
  throwIllegalStateExceptionForNullCheck(s)
  return KotlinNothingValueException()
}

/**
 * Counts from the end: i=1 removes and returns the last item and i=size removes the first. An i
 * outside 1..size is out of range.
 */
fun <T> m(vector: MutableVector<T>, i: Int): T {
  return vector.removeAt(vector.size - i)
}

/**
 * Result is s + s1 + c, so 'a', "x" and "y" give "xya".
 */
fun n(c: Char, s: String, s1: String): String {
  return StringBuilder(s).append(s1).append(c).toString()
}

/**
 * For "w=", 3, " h=" and 4 the result is "w=3 h=4".
 */
fun o(i: Int, i1: Int, s: String, s1: String): String {
  return StringBuilder(s).append(i).append(s1).append(i1).toString()
}

fun p(l: Long, s: String): String {
  return StringBuilder(s).append(l).toString()
}

fun q(l: Long, s: String, s1: String): String {
  return StringBuilder(s).append(l).append(s1).toString()
}

/**
 * A null o is appended as the text null, as StringBuilder does for every null argument here.
 */
fun r(o: Any?, s: String): String {
  return StringBuilder(s).append(o).toString()
}

fun s(s: String, fragmentValue: Fragment?, s1: String): String {
  return StringBuilder(s).append(fragmentValue).append(s1).toString()
}

/**
 * Appends to the caller's builder, which keeps o and c after the call. The returned string is a
 * copy taken at that moment.
 */
fun t(builder: StringBuilder, o: Any?, c: Char): String {
  builder.append(o)
  builder.append(c)
  return builder.toString()
}

fun u(builder: StringBuilder, s: String?, c: Char): String {
  builder.append(s)
  builder.append(c)
  return builder.toString()
}

fun v(l: Long, s: String, s1: String): StringBuilder {
  return StringBuilder(s).append(l).append(s1)
}

fun w(s: String?): StringBuilder {
  return StringBuilder().append(s)
}

/**
 * throwOnFailure rethrows the stored exception when o is a failed Result. Any other value is
 * ignored.
 */
fun x(o: Any?): kotlin.jvm.internal.I_2 {
  Result<Any?>(o).throwOnFailure()
  return kotlin.jvm.internal.I_2(0)
}

/**
 * Appends the text form of the Color built from the packed Long, then s, to the caller's builder.
 */
fun y(l: Long, s: String, builder: StringBuilder) {
  builder.append(Color(l.toULong()).toString())
  builder.append(s)
}

/**
 * Ends the node after the content runs, so the caller must have started that node before this
 * call.
 */
fun z(function: (Composer, Int) -> Any?, composer: Composer, i: Int) {
  function(composer, i)
  composer.endNode()
}

package app.delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Class representing an observable property.
 *
 * This class is a base class for an observable property, it can be used as a property delegate to observe the changes.
 *
 * @param initialValue to initially set to property.
 */
abstract class ObservableProperty<T>(initialValue: T) : ReadWriteProperty<Any?, T>
{
	/**
	 * A property value.
	 *
	 * @property value a variable to hold property value.
	 */
	private var value: T = initialValue ;

	/**
	 * Invoked just before the newValue is assigned to the [value] property.
	 *
	 * @param property the property to be observed.
	 * @param oldValue the value of the property before the change.
	 * @param newValue a value after changing the property value.
	 * @return whether the newValue is assigned.
	 */
	open fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T) : Boolean = true ;

	/**
	 * Invoked just after the newValue is assigned to the [value] property.
	 *
	 * @param property the property to be observed.
	 * @param oldValue the value of the property before the change.
	 * @param newValue a value after changing the property value.
	 */
	abstract fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) ;

	/**
	 * Returns the value held by this delegate.
	 *
	 * @return Current value of the property.
	 */
	override operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value

	/**
	 * Set the value of your property that you can observe.
	 *
	 * The value is assigned only if [beforeChange] allows it, then [afterChange] is invoked.
	 */
	override operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T)
	{
		// Read before the veto check so both hooks see the value that was in place before this
		// assignment.
		val oldValue = value
		// A false result leaves the stored value unchanged and skips afterChange entirely.
		if(!beforeChange(property, oldValue, newValue)) return

		value = newValue
		// Runs after the assignment, so reading the property from inside afterChange already
		// returns newValue.
		afterChange(property, oldValue, newValue)
	}

	override fun toString(): String =
		"ObservableProperty(value=$value)"
}

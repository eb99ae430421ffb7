/*
 * Defers one of two actions until invoke: it either hands the element at index of a list to a
 * callback, or calls EnumDescriptor.e with index, a name and a descriptor.
 */
package app.callback;

import kotlin.Unit;

import java.util.List;

import kotlinx.serialization.internal.EnumDescriptor;

public final class ListItemInvoker implements kotlin.jvm.functions.Function0 {
	// 0 invokes the callback with a list item, otherwise builds an enum element
	public final int mode;
	/**
	 * Mode 0 stores the list here and the callback in second. Mode 1 stores the name here and the
	 * descriptor in second.
	 */
	public final Object first;
	public final Object second;
	public final int index;

	public ListItemInvoker(int index, kotlin.jvm.functions.Function1 target, List source) {
		this.mode = 0;
		this.second = target;
		this.first = source;
		this.index = index;
	}

	public ListItemInvoker(int index, String name, EnumDescriptor enumDescriptor) {
		this.mode = 1;
		this.index = index;
		this.first = name;
		this.second = enumDescriptor;
	}

	@Override
	public final Object invoke() {
		switch (this.mode) {
			case 0:
				// The element is read at invoke time, so later changes to the list show up, and an
				// index outside the list throws.
				Object item = ((List) this.first).get(this.index);
				((kotlin.jvm.functions.Function1) this.second).invoke(item);
				return Unit.INSTANCE;
			default:
				return EnumDescriptor.e(this.index, (String) this.first, (EnumDescriptor) this.second);
		}
	}
}

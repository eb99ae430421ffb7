/*
 * Profile action asking to edit one LoginType field. Equality compares the field reference, and
 * hashCode calls field.hashCode, so a null field makes hashCode throw NullPointerException.
 */
package app.dispatch;

public final class OpenFieldEditor implements ProfileAction {
	public final LoginType field;

	public OpenFieldEditor(LoginType field) {
		super();
		this.field = field;
	}

	@Override
	public final boolean equals(Object object) {
		if (this == object)
			return true;
		if (!(object instanceof OpenFieldEditor))
			return false;
		OpenFieldEditor byteStream = (OpenFieldEditor) object;
		return this.field == byteStream.field;
	}

	@Override
	public final int hashCode() {
		return this.field.hashCode();
	}

	@Override
	public final String toString() {
		return "OnOpenFieldEditor(field=" + this.field + ")";
	}
}

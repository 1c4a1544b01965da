package app.purchase;

import java.util.Collections;
import java.util.List;

import app.model.AppOpenAdListener;
import app.model.FieldPath;

/**
 * Stand-in for Firestore's field filter (com.google.firebase.firestore.core.FieldFilter): compares
 * one field of a document with a value under an operator ("<", "<=", "==", "!=", ">=", ">").
 */
public final class FieldFilter extends ChatClickListener {
	public final FieldPath field;
	public final String operator;
	public final Comparable value;

	public FieldFilter(FieldPath field, String operator, Comparable value) {
		this.field = field;
		this.operator = operator;
		this.value = value;
	}

	public boolean isInequality() {
		return !"==".equals(operator);
	}

	@Override
	public String buildString() {
		return field + operator + value;
	}

	@Override
	public List getChildren() {
		return Collections.singletonList(this);
	}

	@Override
	public List getFlattened() {
		return Collections.singletonList(this);
	}

	@Override
	public boolean matches(AppOpenAdListener document) {
		Object actual = document.getField(field);
		if (actual == null) {
			return false;
		}
		// Different Java classes count as different types here, so an Integer never equals or
		// orders against a Long or Double, whereas Firestore compares all numbers as one type.
		if (actual.getClass() != value.getClass()) {
			return "!=".equals(operator);
		}
		int order = ((Comparable) actual).compareTo(value);
		switch (operator) {
			case "<": return order < 0;
			case "<=": return order <= 0;
			case "==": return order == 0;
			case "!=": return order != 0;
			case ">=": return order >= 0;
			case ">": return order > 0;
			default: throw new IllegalArgumentException("Unknown operator: " + operator);
		}
	}

	@Override
	public FieldPath findMatch() {
		return isInequality() ? field : null;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof FieldFilter)) return false;
		FieldFilter other = (FieldFilter) o;
		return field.equals(other.field) && operator.equals(other.operator) && value.equals(other.value);
	}

	@Override
	public int hashCode() {
		return (field.hashCode() * 31 + operator.hashCode()) * 31 + value.hashCode();
	}

	@Override
	public String toString() {
		return buildString();
	}
}

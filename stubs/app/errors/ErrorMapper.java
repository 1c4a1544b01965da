package app.errors;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.functions.Function;

/** Stand-in for RxJava's Functions.ListSorter (kind 8): sorts the list it is given with the comparator. */
public final class ErrorMapper implements Function {
	public final Comparator comparator;
	public final int kind;

	public ErrorMapper(Object comparator, int kind) {
		this.comparator = (Comparator) comparator;
		this.kind = kind;
	}

	@Override
	public Object apply(Object list) {
		Collections.sort((List) list, comparator);
		return list;
	}
}

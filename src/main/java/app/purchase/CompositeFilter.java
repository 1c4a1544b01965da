/*
 * Represents a boolean combination of filters as a tree whose children may themselves be
 * CompositeFilter nodes joined by an operator. matches evaluates the tree against a document.
 * getFlattened concatenates the children's own flattened lists and caches the result. findMatch
 * scans that list for the first inequality filter. buildString renders the tree, and toString,
 * equals and hashCode all derive from the operator and the ordered child list.
 */
package app.purchase;

import app.enums.EnumUtil;
import app.model.AppOpenAdListener;
import app.model.FieldPath;
import app.text.EnumText;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CompositeFilter extends ChatClickListener {
    /**
     * Null until the first getFlattened call, then holds the concatenated result, which every
     * later call returns without recomputing.
     */
    public ArrayList flattenedCache;
    public final ArrayList children;
    public final int operator;

    public CompositeFilter(List list, int operator) {
        // Copies the passed list, so later changes to the caller's list do not alter this filter.
        this.children = new ArrayList(list);
        this.operator = operator;
    }

    @Override
    public final String buildString() {
        StringBuilder stringBuilder = new StringBuilder();

        // flat stays true only when no child is a CompositeFilter; combined with isAnd below, a
        // flat AND node prints its children back to back with no operator name or separator.
        boolean flat = true;
        Iterator it = this.children.iterator();
        while (true) {
            if (it.hasNext()) {
                if (((ChatClickListener) it.next()) instanceof CompositeFilter) {
                    flat =  false;
                    break;
                }
            } else
                break;
        }
        flat &= this.isAnd();
        if (flat) {
            Iterator it2 = this.children.iterator();
            while (it2.hasNext()) {
                ChatClickListener child = (ChatClickListener) it2.next();
                stringBuilder.append(child.buildString());
            }
            return stringBuilder.toString();
        } else {
            // A nested child or a non-AND operator gives the name(child,child) form, with each
            // child rendered through its toString. With no children, an AND node returns an empty
            // string and any other operator gives the name followed by "()".
            stringBuilder.append(EnumText.operatorName(this.operator)
                                    .concat("("))
                            .append(TextUtils.join(",", this.children))
                            .append(")");
            return stringBuilder.toString();
        }
    }

    @Override
    public final List getChildren() {
        return Collections.unmodifiableList(this.children);
    }

    @Override
    public final List getFlattened() {
        // The cache is filled once, so the children's flattened lists are gathered only on the
        // first call.
        if (this.flattenedCache != null)
            return Collections.unmodifiableList(this.flattenedCache);

        this.flattenedCache = new ArrayList();
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            ChatClickListener child = (ChatClickListener) it.next();
            this.flattenedCache.addAll(child.getFlattened());
        }
        return Collections.unmodifiableList(this.flattenedCache);
    }

    @Override
    public final boolean matches(AppOpenAdListener document) {
        // AND requires every child to match and stops at the first failure, so an empty AND
        // matches any document; any other operator acts as any-of, and an empty one matches
        // nothing.
        if (this.isAnd()) {
            Iterator it = this.children.iterator();
            while (it.hasNext()) {
                ChatClickListener child = (ChatClickListener) it.next();
                if (!child.matches(document)) {
                    return false;
                }
            }
            return true;
        } else {
            Iterator it2 = this.children.iterator();
            while (it2.hasNext()) {
                ChatClickListener child2 = (ChatClickListener) it2.next();
                if (child2.matches(document)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final FieldPath findMatch() {
        // Kind 0 of MultiTaskHandler returns each filter's isInequality result. Every flattened
        // entry is cast to FieldFilter, so an entry of another type throws ClassCastException. The
        // result is the field of the first inequality filter in flattened order, or null if there
        // is none.
        MultiTaskHandler taskHandler = new MultiTaskHandler(0);
        Iterator it = this.getFlattened().iterator();
        FieldFilter match;
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            match = (FieldFilter) it.next();
            if ((Boolean) taskHandler.apply(match))
                break;
        }

        if (match != null)
            return match.field;
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null || !(o instanceof CompositeFilter)) {
            return false;
        }
        CompositeFilter compositeFilter = (CompositeFilter) o;
        int otherOperator = compositeFilter.operator;
        boolean areEqual = false;
        // Child lists are compared in order, so the same filters in a different order are not
        // equal.
        if (this.operator == otherOperator && this.children.equals(compositeFilter.children)) {
            areEqual = true;
        }
        return areEqual;
    }

    public final boolean isAnd() {
        return this.operator == 1;
    }

    @Override
    public final int hashCode() {
        // Uses the same inputs as equals, so equal filters hash alike; for example, an ordinal of
        // 0 gives 1147 * 31 = 35557 plus the children's list hash.
        return (((EnumUtil.ordinal(this.operator) + 1147) * 31) + this.children.hashCode());
    }

    @Override
    public final String toString() {
        return this.buildString();
    }
}

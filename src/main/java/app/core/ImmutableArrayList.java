/*
 * Gives fixed lists their List behavior in terms of size() and get(), which subclasses supply.
 * Searches scan with Objects.equals, so a null element matches null. Each positional mutator is
 * final and throws UnsupportedOperationException.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

import checks.Preconditions;

/**
 * Read-only list: every mutator throws; a sub-list is a view over the same elements (SubListView)
 * and iterators read through get() (ListSubIterator).
 */
public abstract class ImmutableArrayList extends ImmutableArrayCollection implements List, RandomAccess {

    public ImmutableArrayList subList(int fromIndex, int toIndex) {
        // Requires 0 <= fromIndex <= toIndex <= size().
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        // Only a full range returns this list itself. With size 5, subList(0, 5) returns this,
        // while subList(1, 3) returns a view of length 2 starting at index 1.
        return length == size() ? this : new SubListView(this, fromIndex, length);
    }

    public Iterator iterator() {
        return listIterator(0);
    }

    public ListIterator listIterator() {
        return listIterator(0);
    }

    public ListIterator listIterator(int index) {
        return new ListSubIterator(this, index);
    }

    /**
     * Linear scan from the front that returns the first match, or -1 when there is none.
     */
    public int indexOf(Object o) {
        for (int i = 0; i < size(); i++) {
            if (Objects.equals(o, get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scans from the end, so with duplicates it returns the highest index.
     */
    public int lastIndexOf(Object o) {
        for (int i = size() - 1; i >= 0; i--) {
            if (Objects.equals(o, get(i))) {
                return i;
            }
        }
        return -1;
    }

    public boolean contains(Object o) {
        return indexOf(o) >= 0;
    }

    /**
     * Writes the elements into target from index 0 and returns the count written. target needs at
     * least size() slots, or an ArrayIndexOutOfBoundsException is thrown.
     */
    int copyInto(Object[] target) {
        int size = size();
        for (int i = 0; i < size; i++) {
            target[i] = get(i);
        }
        return size;
    }

    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    public final boolean addAll(int index, Collection elements) {
        throw new UnsupportedOperationException();
    }
}

/*
 * Implements a read-only bidirectional ListIterator over indices 0 to size−1; subclasses supply
 * elements through getElement. The cursor sits before the next element: next() returns
 * getElement(cursor) and then increments it, while previous() decrements it and then reads. add
 * and set always throw UnsupportedOperationException.
 */
package app.core;

import com.google.android.gms.internal.ads.g01;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import checks.Preconditions;

public abstract class IndexedIterator extends g01 implements ListIterator {
    public int cursor;
    public final int size;

    // The iterator starts at {@code position}.
    public IndexedIterator(int size, int position) {
        super(2);
        // A position equal to size is allowed and starts at the end; e.g. size 3, position 3 makes
        // hasNext() false and previous() return element 2.
        if (position >= 0) {
            if (position <= size) {
                this.size = size;
                this.cursor = position;
                return;
            }
        }
        throw new IndexOutOfBoundsException(Preconditions.badPositionIndex(position, size, "index"));
    }

    /**
     * Obtain the element with index {@code index}. The {@code index} passed to this method
     * is an absolute index that doesn't care about the {@code position} passed in the constructor.
     */
    public abstract Object getElement(int index);

    public final void add(Object element) {
        rejectAdd(element);
        // Never reached, because rejectAdd always throws first.
        throw null;
    }

    public final void rejectAdd(Object element) {
        throw new UnsupportedOperationException();
    }

    public final void rejectSet(Object element) {
        throw new UnsupportedOperationException();
    }

    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    public final Object next() {
        if (hasNext()) {
            int index = this.cursor;
            this.cursor = index + 1;
            return getElement(index);
        } else {
            throw new NoSuchElementException();
        }
    }

    public final int nextIndex() {
        return this.cursor;
    }

    public final Object previous() {
        if (hasPrevious()) {
            int i = this.cursor - 1;
            this.cursor = i;
            return getElement(i);
        } else {
            throw new NoSuchElementException();
        }
    }

    public final int previousIndex() {
        // Returns -1 when the cursor is at 0.
        return this.cursor - 1;
    }

    public final void set(Object element) {
        rejectSet(element);
        throw null;
    }
}

package app.core;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

/**
 * Collection whose mutators all throw; subclasses provide copyInto and may expose a backing array
 * range.
 */
public abstract class ImmutableArrayCollection extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * Return the underlying Object[] array, or null if not available.
     */
    public Object[] getUnderlyingArray() {
        // Null means toArray has no range to copy and falls back to copyInto.
        return null;
    }

    /**
     * Return the offset in the underlying array of the first element, if applicable.
     */
    int getOffset() {
        throw new UnsupportedOperationException();
    }

    final public boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    final public boolean addAll(Collection target) {
        throw new UnsupportedOperationException();
    }

    final public void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Return the offset in the underlying array of the element after the last, if applicable.
     */
    int getOffsetEnd() {
        throw new UnsupportedOperationException();
    }

    final public boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    final public boolean removeAll(Collection oldData) {
        throw new UnsupportedOperationException();
    }

    final public boolean retainAll(Collection newData) {
        throw new UnsupportedOperationException();
    }

    final public Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    /**
     * If the array returned by {@link #getUnderlyingArray()} is not {@code null} and
     * {@code other} is too small, the range is copied from it with {@link Arrays#copyOfRange}.
     */
    final public Object[] toArray(Object[] other) {
        Objects.requireNonNull(other);
        int size = size();
        // Too small: copy directly from the backing range if there is one, or allocate an array of
        // the same runtime type.
        if (other.length < size) {
            Object[] unsafeArray = getUnderlyingArray();
            if (unsafeArray != null) {
                int offset = getOffset();
                int offsetEnd = getOffsetEnd();
                // The result carries the runtime type of the passed array.
                return Arrays.copyOfRange(unsafeArray, offset, offsetEnd, other.getClass());
            }
            // Truncating first keeps only the component type before resizing.
            other = Arrays.copyOf(other, 0);
            other = Arrays.copyOf(other, size);
        } else if (other.length > size) {
            // Marks the end of the elements, following the Collection.toArray contract.
            other[size] = null;
        }
        copyInto(other);
        return other;
    }

    abstract int copyInto(Object[] target);

}

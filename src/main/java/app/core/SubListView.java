/*
 * Presents indices 0 to subSize−1 of a backing ImmutableArrayList, adding offset before
 * delegating. subList shifts both bounds and asks backingList directly, so views do not stack. The
 * view shares the backing list's array, with the offsets shifted by its own.
 */
package app.core;

import checks.Preconditions;

public final class SubListView extends ImmutableArrayList {
    public final transient int offset;
    public final ImmutableArrayList backingList;
    public final transient int subSize;

    public SubListView(ImmutableArrayList backingList, int offset, int subSize) {
        this.backingList = backingList;
        this.offset = offset;
        this.subSize = subSize;
    }

    @Override
    public final Object get(int index) {
        Preconditions.checkElementIndex(index, this.subSize);
        // The bounds check against subSize runs first; e.g. offset 2, index 1 reads backing
        // element 3.
        index += this.offset;
        return this.backingList.get(index);
    }

    @Override
    public final int size() {
        return this.subSize;
    }

    @Override
    public final ImmutableArrayList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.subSize);
        fromIndex += this.offset;
        toIndex += this.offset;
        return this.backingList.subList(fromIndex, toIndex);
    }

    @Override
    public final int getOffset() {
        int backingOffset = this.backingList.getOffset();
        return this.offset + backingOffset;
    }

    @Override
    public final int getOffsetEnd() {
        // Example: backing offset 5, offset 2 and subSize 3 give the range 7 to 10 in the shared
        // array.
        int end = this.offset + this.subSize;
        int backingOffset = this.backingList.getOffset();
        return end + backingOffset;
    }

    @Override
    public final Object[] getUnderlyingArray() {
        return this.backingList.getUnderlyingArray();
    }
}

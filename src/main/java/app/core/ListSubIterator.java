/*
 * Iterates an ImmutableArrayList from a start position, reading each element through
 * list.get(index).
 */
package app.core;

public final class ListSubIterator extends IndexedIterator {
    public final ImmutableArrayList list;

    public ListSubIterator(ImmutableArrayList list, int position) {
        super(list.size(), position);
        this.list = list;
    }

    @Override
    public final Object getElement(int i) {
        return this.list.get(i);
    }
}

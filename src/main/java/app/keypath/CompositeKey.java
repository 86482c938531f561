package app.keypath;

import util.HashUtils;

import java.util.ArrayList;
import java.util.List;

public final class CompositeKey {
    public final List items;

    public final char separator;

    public final double weight;

    public final String tag;

    public final String name;

    public CompositeKey(final ArrayList items, final char separator, final double weight, final String tag, final String name) {
        this.items = items;
        this.separator = separator;
        this.weight = weight;
        this.tag = tag;
        this.name = name;
    }

    /**
     * items and weight play no part in the hash. Only separator, name and tag do.
     */
    @Override
    public final int hashCode() {
        return combineHash(separator, name, tag);
    }

    /**
     * The seed is separator * 31, so 'a' (97) gives 3007. tag must not be null, because hashCode
     * is called on it.
     */
    public static int combineHash(char separator, String name, String tag) {
        int hash = HashUtils.hash(name, separator * 31, 31);
        return tag.hashCode() + hash;
    }
}

/*
 * Matches content names, depth by depth, against a list of keys in which "*" stands for exactly
 * one name and "**" for any run of names, and holds the callback that resolves the path.
 * partiallyMatches tells whether a name can lie on a matching path, matchesKey whether it
 * completes the match, and getNextSkip by how many keys the depth advances past it. The name
 * "__container" is transparent: it always partially matches and advances no key.
 */
package app.keypath;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class KeyPath {

    public final List<String> keys;

    public KeyPathCallback resolver;

    public KeyPath(final KeyPath other) {
        keys = new ArrayList<>(other.keys);
        resolver = other.resolver;
    }

    public KeyPath(String... keys) {
        // Arrays.asList gives a fixed-size list over the argument array, and resolver stays null
        // until set.
        this.keys = Arrays.asList(keys);
    }

    public final boolean matchesKey(int depth, String key) {
        if (depth >= keys.size()) {
            return false;
        }
        boolean isLast = depth == keys.size() - 1;
        String keyInDepth = keys.get(depth);

        if (keyInDepth.equals("**")) {
            boolean nextKeyMatches =
                    !isLast && keys.get(depth + 1).equals(key);
            if (nextKeyMatches) {
                // With keys [a, **, c], depth 1 and key c, the next key matches and depth equals
                // size minus 2, so this returns true.
                return depth == keys.size() - 2
                        || (depth == keys.size() - 3 && keys.get(keys.size() - 1).equals("**"));
            }

            if (!isLast) {
                if (depth + 1 < keys.size() - 1) {
                    return false;
                } else {
                    return keys.get(depth + 1).equals(key);
                }
            } else {
                return true;
            }
        }

        boolean matches = keyInDepth.equals(key) || keyInDepth.equals("*");

        boolean atLastKey =
                isLast || (depth == keys.size() - 2 && keys.get(keys.size() - 1).equals("**"));
        return atLastKey && matches;
    }

    public final int getNextSkip(int depth, String key) {
        if ("__container".equals(key)) {
            return 0;
        }

        if (!keys.get(depth).equals("**")) {
            return 1;
        }

        if (depth == keys.size() - 1) {
            return 0;
        }

        if (keys.get(depth + 1).equals(key)) {
            // Returning 2 steps over both the "**" and the key it just matched.
            return 2;
        }
        return 0;
    }

    public final boolean partiallyMatches(int depth, String key) {
        if ("__container".equals(key)) {
            return true;
        }
        if (depth >= keys.size()) {
            return false;
        }
        return keys.get(depth).equals(key)
                || keys.get(depth).equals("**")
                || keys.get(depth).equals("*");
    }

    public final boolean areTheySame(int depth, String key) {
        if ("__container".equals(key)) {
            return true;
        }
        return depth >= keys.size() - 1 && !keys.get(depth).equals("**") ? false : true;
    }

    @Override
    public final String toString() {
        return "KeyPath{" + "keys=" + keys + ",resolved=" + (resolver != null) + '}';
    }
}

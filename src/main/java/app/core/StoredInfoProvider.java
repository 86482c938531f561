/* Part of a bundled library's code the shrinker merged into TaskRunnable; no job of the app reaches it. */
package app.core;

import org.json.JSONObject;

/** The consent information stored on the device, as a JSON object. */
public interface StoredInfoProvider {
    /**
     * Gives the consent information stored on the device as one JSON object.
     */
    JSONObject snapshot();
}

package appupdate;

import androidx.appcompat.widget.UpdateComponent;

/** Holds the process's one update component, built on first use. */
public final class UpdateManagerFactory {
    /**
     * Null until first use builds it.
     */
    public static UpdateComponent component;

    private UpdateManagerFactory() {
    }
}

package appupdate;

import androidx.appcompat.widget.i4_2;

/** Holds the process's one update component, built on first use. */
public final class UpdateManagerFactory {
    public static i4_2 component;

    private UpdateManagerFactory() {
    }
}

/*
 * Builds, once at class load, the path of a calrodor folder under DCIM on external storage; it
 * creates nothing.
 */
package app.videocrop.listeners;

import android.os.Environment;

import java.io.File;

public abstract class StoragePaths {
    /**
     * Folder "calrodor" under DCIM on external storage.
     */
    public  static final String blurDirectory;
    static {
        blurDirectory = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "calrodor";
    }
}

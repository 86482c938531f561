/*
 * Reads ConfigManager's enabled flag once, when the class is first initialized.
 */
package app.flags;

import config.ConfigManager;

public abstract class ConfigFlags {
  public static final boolean ENABLED = ConfigManager.getInstance().enabled;
}

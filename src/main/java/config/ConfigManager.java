package config;

/** Process-wide config; enabled is off unless something turns it on. */
public final class ConfigManager {
  /**
   * The instance is created when the class loads, so getInstance needs no lock.
   */
  private static final ConfigManager INSTANCE = new ConfigManager();

  public boolean enabled;

  public static ConfigManager getInstance() {
    return INSTANCE;
  }
}

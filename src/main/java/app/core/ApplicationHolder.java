/*
 * Keeps one Application instance in a final field for later lookup.
 */
package app.core;

import android.app.Application;

public final class ApplicationHolder {
  public final Application application;

  public ApplicationHolder(Application application) {
    this.application = application;
  }
}

/*
 * Base ImageTarget whose onDestroy is final and empty, so subclasses cannot react to destroy.
 */
package app.imagetarget;

public abstract class AbstractViewTarget implements ImageTarget {
  @Override
  public final void onDestroy() {
    // Do nothing.
  }
}

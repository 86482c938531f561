/*
 * Contract for an image destination driven by a Glide request: it reports its size through
 * registered SizeReadyCallbacks, receives load start, success, failure and clear notifications,
 * holds the request bound to it, and gets lifecycle events through LifecycleListener.
 */
package app.imagetarget;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

import com.bumptech.glide.request.transition.Transition;

public interface ImageTarget extends LifecycleListener {
  void addSizeCallback(SizeReadyCallback cb);

  void removeSizeCallback(SizeReadyCallback cb);

  void onResourceReady(Object resource, Transition transition);

  void onLoadStarted(Drawable placeholder);

  void setRequest(Request request);

  void onLoadFailed(Drawable errorDrawable);

  Request getRequest();

  void onLoadCleared(Drawable placeholder);
}

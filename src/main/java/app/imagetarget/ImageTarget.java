package app.imagetarget;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.h_2;

import request.ImageRequest;

import transition.ResourceTransition;

/**
 * Callbacks an image load uses to size, track and deliver into a target, including the
 * placeholder, error and cleared states.
 */
public interface ImageTarget extends h_2 {
  void addSizeCallback(SizeCallback cb);

  void removeSizeCallback(SizeCallback cb);

  void onResourceReady(Object resource, ResourceTransition transition);

  void onLoadStarted(Drawable placeholder);

  void setRequest(ImageRequest request);

  void onLoadFailed(Drawable errorDrawable);

  ImageRequest getRequest();

  void onLoadCleared(Drawable placeholder);
}

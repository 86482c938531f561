/*
 * Contract for shape models that turn themselves into content for a given drawable and layer.
 */
package app.lottie.model;

import app.lottie.LottieDrawable;
import app.lottie.content.Content;
import app.lottie.layer.BaseLayer;

public interface ContentModel {
  Content createContent(LottieDrawable drawable, BaseLayer layer);
}

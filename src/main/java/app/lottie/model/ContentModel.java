package app.lottie.model;

import y2.s_2;

/**
 * A model node that builds its runtime content for a drawable and layer.
 */
public interface ContentModel {
  a3.c_2 createContent(s_2 drawable, g3.b_2 layer);
}

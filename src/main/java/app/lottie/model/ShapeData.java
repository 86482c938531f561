/*
 * Mutable path data: start point, closed flag and curves; the constructor copies the given curves
 * into its own list, so the caller's list can change afterwards without affecting it.
 */
package app.lottie.model;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {

  public PointF startPoint;

  public boolean closed;

  public final ArrayList curves = new ArrayList<>();

  public ShapeData(PointF initialPoint, boolean closed, List curves) {
    this.startPoint = initialPoint;
    this.closed = closed;
    this.curves.addAll(curves);
  }

  @Override
  public String toString() {
    return "ShapeData{" + "numCurves=" + curves.size() + "closed=" + closed + '}';
  }

  public ShapeData() {
  }
}

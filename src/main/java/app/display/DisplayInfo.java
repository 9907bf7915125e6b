/*
 * Read-only contract that reports a display's bounds, name, density, orientation and corner
 * points.
 */
package app.display;

import android.graphics.Point;
import android.graphics.Rect;

public interface DisplayInfo {
  Rect getBounds();

  String getName();

  int getDensity();

  int getOrientation();

  Point[] getCorners();
}

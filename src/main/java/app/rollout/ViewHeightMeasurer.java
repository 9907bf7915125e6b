package app.rollout;

import android.view.View;
import android.widget.ScrollView;

public final class ViewHeightMeasurer {

  public View view;
  public boolean isHidden;
  public int extraHeight;

  /**
   * Returns 0 for a GONE view; isHidden and extraHeight are never read here.
   */
  public final int measureHeight() {
    View view = this.view;
    if (view.getVisibility() == View.GONE) {
      return 0;
    }
    // A scroll view counts the height of its content plus its vertical padding.
    if (view instanceof ScrollView) {
      // Only the first child is measured, so the scroll view must hold at least one child.
      ScrollView scrollview = (ScrollView) view;
      int paddingBottom = scrollview.getPaddingBottom();
      return paddingBottom + scrollview.getPaddingTop() + scrollview.getChildAt(0).getMeasuredHeight();
    }
    return view.getMeasuredHeight();
  }
}

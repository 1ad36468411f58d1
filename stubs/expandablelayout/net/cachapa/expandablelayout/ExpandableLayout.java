/*
 * Stand-in for net.cachapa.expandablelayout.ExpandableLayout, a library that no registry serves.
 * Written from the app's callers: a FrameLayout that starts collapsed and shows its children on
 * expand(..) and hides them on collapse(..). The animate flag is accepted and not animated.
 */
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
  private boolean expanded = false;

  public ExpandableLayout(Context context) {
    super(context);
  }

  public ExpandableLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void expand(boolean animate) {
    setExpanded(true);
  }

  public void collapse(boolean animate) {
    setExpanded(false);
  }

  private void setExpanded(boolean expanded) {
    this.expanded = expanded;
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).setVisibility(expanded ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void onViewAdded(View child) {
    super.onViewAdded(child);
    child.setVisibility(expanded ? View.VISIBLE : View.GONE);
  }
}

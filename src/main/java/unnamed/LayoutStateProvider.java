/*
 * Implementers return one View, which callers switch on or off as scrolling changes.
 */
package unnamed;

import android.view.View;

/**
 * 提供需要随滚动状态启用或停用的布局
 */
public interface LayoutStateProvider {

    View getLayoutState();
}

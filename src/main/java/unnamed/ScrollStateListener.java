package unnamed;

/**
 * 滚动状态回调
 */
public interface ScrollStateListener {

    /**
     * @param atTop     the app bar is fully expanded
     * @param collapsed the app bar is fully scrolled away
     */
    void onScrollStateChanged(boolean atTop, boolean collapsed);
}

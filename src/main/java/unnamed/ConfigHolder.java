/*
 * One eagerly created instance, reached through getInstance(), holds the SelectionListener the
 * home screens share.
 */
package unnamed;

import android.view.View;

/**
 * Settings the home screens share: the listener told when a category item is bound selected or not.
 */
public class ConfigHolder {

    public interface SelectionListener {
        void onSelectionChanged(View view, boolean selected);
    }

    private static final ConfigHolder INSTANCE = new ConfigHolder();

    /**
     * Has no initializer, so it stays null until assigned; callers of getSelectionListener must
     * handle null.
     */
    private SelectionListener selectionListener;

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }

    public SelectionListener getSelectionListener() {
        return selectionListener;
    }
}

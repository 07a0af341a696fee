// Stand-in for BackgroundLibrary's BLLinearLayout (JavaNoober, not served): the real view builds its background
// from bl_* XML attributes; layouts here set their backgrounds directly, so it is a plain LinearLayout.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLLinearLayout extends android.widget.LinearLayout {

    public BLLinearLayout(Context context) {
        super(context);
    }

    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

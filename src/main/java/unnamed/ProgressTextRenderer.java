/*
 * Writes an integer progress into the bound TextView through a format pattern from StringCipher.
 * It hides the view when the progress is negative.
 */
package unnamed;

import android.widget.TextView;

import com.quavafen.template.StringCipher;
import com.xm.ark.adcore.utils.common.ViewUtils;

public class ProgressTextRenderer extends CountdownTextBinder {
    public ProgressTextRenderer(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int progress) {
        long t1 = System.currentTimeMillis();
        final TextView textView = getTextView();
        if (textView != null) {
            textView.setText(String.format(StringCipher.encrypt(""), progress));
        }
        // A negative value is still written into the text before the view is hidden.
        if (progress < 0) {
            ViewUtils.hide(textView);
        }

        // The elapsed time is printed only if it exceeds the fixed threshold.
        long t2 = System.currentTimeMillis();
        long dt = t2 - t1;
        if (dt > 1687776888975L) {
            System.out.println(dt + StringCipher.encrypt(""));
        }
    }
}

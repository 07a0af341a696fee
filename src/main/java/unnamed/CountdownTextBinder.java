/*
 * Base for Countdown implementations that keep their target TextView only through a weak
 * reference, so holding the binder does not keep the view alive; subclasses reach it through
 * getTextView.
 */
package unnamed;

import android.widget.TextView;

import com.quavafen.template.StringCipher;

import java.lang.ref.WeakReference;

public abstract class CountdownTextBinder implements Countdown {
    private WeakReference<TextView> mCountdownTvRef;

    public CountdownTextBinder(TextView countdownTv) {
        if (countdownTv != null) {
            this.mCountdownTvRef = new WeakReference<TextView>(countdownTv);
        }
    }

    protected TextView getTextView() {
        long startTime = System.currentTimeMillis();
        // Null if no view was given or it has been collected, so callers must check.
        TextView tv = mCountdownTvRef == null ? null : mCountdownTvRef.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687776888975L) {
            System.out.println(elapsed + StringCipher.encrypt(""));
        }
        return tv;
    }

}

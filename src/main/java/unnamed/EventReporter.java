/*
 * Declares the contract for recording ad events and errors, and for asking whether a position may
 * show, with an int result.
 */
package unnamed;

import com.quavafen.template.StringCipher;

public interface EventReporter {

    String TAG = StringCipher.encrypt("");

    void recordEvent(String eventType, String positionId, String actionType, int value, String extra);

    int checkEligibility(String positionId, String actionType, String referrer, boolean includeBanner, boolean fullScreen);

    void recordError(String errorType, String message, String debugInfo);

}

/*
 * Interface for a code supplier tied to one ad source. issueNextCode and preload return nothing
 * and hand their result back through CodeCallback instead.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * Hands out codes (counters) for the ad source it stands for.
 */
public interface CodeProvider {

    int getSourceId();

    void issueNextCode(CodeCallback callback);

    void preload(AdLoader adLoader, CodeCallback callback);

    interface CodeCallback {
        void onCodeIssued(String code);
    }
}

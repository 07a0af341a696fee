/*
 * Tests a runnable with a checker created lazily from a class configured in AdCore params. It
 * returns false for a null runnable or when no checker exists.
 */
package unnamed;

import com.quavafen.template.StringCipher;
import com.xm.ark.adcore.core.AdCore;

public class LaunchPageGuard {
    private static ItemPredicate<Runnable> launchChecker;

    public static boolean checkLaunchPage(Runnable runnable) {
        final long startTime = System.currentTimeMillis();
        try {
            if (runnable != null) {
                if (launchChecker == null && AdCore.getParams() != null && AdCore.getParams().getLaunchPageChecker() != null) {
                    try {
                        // Cached statically after the first successful reflective creation; a
                        // failure is swallowed and leaves the field null, so the next call
                        // retries.
                        launchChecker = (ItemPredicate<Runnable>) AdCore.getParams().getLaunchPageChecker().newInstance();
                    } catch (Exception e) {
                    }
                }
                if (launchChecker != null) {
                    return launchChecker.test(runnable);
                }
            }
            return false;
        } finally {
            final long currentTimeMillis = System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1687776889038L) {
                System.out.println(currentTimeMillis + StringCipher.encrypt(""));
            }
        }
    }
}

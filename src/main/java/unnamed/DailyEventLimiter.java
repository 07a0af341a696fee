/*
 * Tracks identity codes per day of month and uses them to gate an eligibility answer. setConfig
 * enables the limiter only when given a non-empty id list. Until then, recordEvent ignores events
 * and checkEligibility returns 0. recordEvent adds an identityCode to seenIds for one event type
 * and param, and removes it for any other. checkEligibility looks up categoryName in that same
 * set, so callers must pass matching identifiers. Both methods call checkDayReset first, which
 * empties the set when the day changes.
 */
package unnamed;

import android.text.TextUtils;

import com.quavafen.template.StringCipher;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 每日事件去重监控器：按天记录标识，跨天时清空。
 */
public class DailyEventLimiter implements EventReporter {

    /**
     * Event type that marks an add in recordEvent; the constructor fixes it to
     * Logger.DAILY_EVENT_TYPE.
     */
    private final int eventType;

    /**
     * False until setConfig gets a non-empty list; while false, both checks return early.
     */
    private boolean enabled;
    /**
     * Percent chance, compared against 0..99, that a seen category yields 5.
     */
    private int sampleRate;
    private List<String> allowedIds;
    /**
     * Param value that, together with eventType, marks an add; any other type or param removes the
     * id.
     */
    private final String defaultValue;

    /**
     * Day of month seen at the last reset check; -1 until the first check.
     */
    private int lastDay = -1;
    /**
     * Ids seen today, shared by recordEvent and checkEligibility and emptied on a day change.
     */
    private Set<String> seenIds = new HashSet<>();

    /**
     * Only the day of month is compared. For example, lastDay 5 and today 6 clears the set, while
     * the first call just stores today.
     */
    private void checkDayReset() {
        long startTime = System.currentTimeMillis();
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        if (lastDay == -1) {
            lastDay = currentDay;
        } else if (lastDay != currentDay) {
            seenIds.clear();
            lastDay = currentDay;
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1687776888894L) {
            System.out.println(cost + StringCipher.decode(""));
        }
    }

    /**
     * Returns its input as is, so set keys are the raw identity code or category name.
     */
    private String passThrough(String input) {
        long startTime = System.currentTimeMillis();
        String safe = input;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1687776888894L) {
            System.out.println(cost + StringCipher.decode(""));
        }
        return safe;
    }

    @Override
    public void recordEvent(String identName, String identityCode, String targetId,
                           int eventType, String eventParam) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1687776888894L) {
                System.out.println(cost + StringCipher.decode(""));
            }
            return;
        }
        // Events whose targetId differs from the decoded constant are not tracked.
        if (!StringCipher.decode("").equals(targetId)) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1687776888894L) {
                System.out.println(cost + StringCipher.decode(""));
            }
            return;
        }

        checkDayReset();

        // Example: a matching type with the default param adds the id; the same id with another
        // param later removes it.
        if (this.eventType == eventType && defaultValue.equals(eventParam)) {
            // Logs only when the id is new; a repeat on the same day leaves the set as it is and
            // logs nothing.
            if (seenIds.add(passThrough(identityCode))) {
                Logger.getInstance().log(StringCipher.decode(""),
                        StringCipher.decode("") + identityCode + "   " + identName);
            }
        } else if (seenIds.remove(passThrough(identityCode))) {
            Logger.getInstance().log(StringCipher.decode(""),
                    StringCipher.decode("") + identityCode + "   " + identName
                            + eventType + "  " + eventParam);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1687776888894L) {
            System.out.println(cost + StringCipher.decode(""));
        }
    }

    @Override
    public int checkEligibility(String categoryName, String subclassName,
                                String contentKey, boolean onSuccess, boolean isErrorResponse) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1687776888894L) {
                System.out.println(cost + StringCipher.decode(""));
            }
            return 0;
        }
        if (!StringCipher.decode("").equals(subclassName)) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1687776888894L) {
                System.out.println(cost + StringCipher.decode(""));
            }
            return 0;
        }
        // Only calls with both flags false are screened; success or error responses fall to the
        // else branch and return 0.
        if (!onSuccess && !isErrorResponse) {
            // contentKey must be non-empty and present in the configured list, otherwise the
            // answer is 0.
            if (TextUtils.isEmpty(contentKey)
                    || allowedIds == null || !allowedIds.contains(contentKey)) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1687776888894L) {
                    System.out.println(cost + StringCipher.decode(""));
                }
                return 0;
            }

            // Reset runs before the lookup so that ids from an earlier day no longer count.
            checkDayReset();

            if (seenIds.contains(passThrough(categoryName))) {
                // nextInt(100) yields 0..99, so sampleRate 30 gives about a 30% chance, 0 never
                // passes and 100 or more always does.
                if (new Random().nextInt(100) < sampleRate) {
                    Logger.getInstance().log(StringCipher.decode(""),
                            StringCipher.decode("") + categoryName);
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1687776888894L) {
                        System.out.println(cost + StringCipher.decode(""));
                    }
                    // 5 is the only non-zero result this method returns.
                    return 5;
                } else {
                    // Sampled out: the category is logged and the call falls through to return 0.
                    Logger.getInstance().log(StringCipher.decode(""),
                            StringCipher.decode("") + categoryName);
                }
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1687776888894L) {
                System.out.println(cost + StringCipher.decode(""));
            }
            return 0;
        } else {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1687776888894L) {
                System.out.println(cost + StringCipher.decode(""));
            }
            return 0;
        }
    }

    @Override
    public void recordError(String source, String error, String category) {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1687776888894L) {
            System.out.println(cost + StringCipher.decode(""));
        }
    }

    /**
     * 更新去重配置
     */
    public void setConfig(int randomInterval, List<String> adContentIds) {
        long startTime = System.currentTimeMillis();
        this.sampleRate = randomInterval;
        this.allowedIds = adContentIds;
        // Null or empty lists disable the limiter; the list is kept as given and used by
        // checkEligibility.
        this.enabled = adContentIds != null && adContentIds.size() > 0;

        // A null list is logged through decoded text, since calling toString on it would throw.
        String idsStr = (adContentIds != null) ? adContentIds.toString()
                : StringCipher.decode("");
        Logger.getInstance().log(StringCipher.decode(""),
                StringCipher.decode("")
                + randomInterval + StringCipher.decode("") + idsStr + StringCipher.decode("")
                + StringCipher.decode(enabled ? "" : "")
                + StringCipher.decode(""));

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1687776888894L) {
            System.out.println(cost + StringCipher.decode(""));
        }
    }

    /**
     * Starts disabled with an empty set; setConfig must run before either check does anything.
     */
    public DailyEventLimiter() {
        this.eventType = Logger.DAILY_EVENT_TYPE;
        this.defaultValue = StringCipher.decode("");
        this.lastDay = -1;
        this.seenIds = new HashSet<>();
        this.enabled = false;
    }
}

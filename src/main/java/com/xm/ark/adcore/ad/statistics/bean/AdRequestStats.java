/*
 * Holds one ad request's data as mutable fields with getters and setters, and derives two elapsed
 * times and an error category from them. recordStatusCode stores the status code and sets
 * errorCategory to one of four constants, keeping the two consistent, whereas setStatusCode alone
 * leaves the category as it was. getDuration measures startTime to responseTime, and
 * getDurationOrNegative measures startTime to endTime and returns -1 while endTime is null, so the
 * timing setters must run before those reads. Every accessor wraps its field access in the same
 * elapsed-time check, which prints only above a fixed threshold.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import com.quavafen.template.StringCipher;

/**
 * Mutable bean with no constructor of its own, so numeric fields start at 0, booleans at false,
 * and object fields, including success and endTime, at null until a setter runs.
 */
public class AdRequestStats {

    private String requestId;        // 广告请求 ID

    private String slotIndex;        // 广告位 ID

    private String placementId;      // 广告编号

    private String adSource;         // 广告来源

    private String adType;           // 广告类型

    private int statusCode;          // 广告请求结果状态码

    private String errorMessage;

    /**
     * Boxed, so null means no result has been stored yet, which is distinct from false.
     */
    private Boolean success;         // 广告请求是否成功

    private boolean clicked;         // 广告是否被点击

    private String pageUrl;          // 广告请求页面

    private double bidPrice;         // 出价 CPM

    private double ecpm;             // 实际 ECPM

    /**
     * Subtracted from both responseTime and endTime; the code does no unit conversion, so all
     * three must be recorded in one unit.
     */
    private long startTime;          // 开始时间

    private long responseTime;       // 接口返回时间

    /**
     * Boxed so that null can mark an unfinished request, the case getDurationOrNegative tests for.
     */
    private Long endTime;            // 完成时间

    private int size;

    private int position;

    private String channel;

    private String title;

    private int loadCount;

    private int retryCount;          // 重试次数

    /**
     * Holds one of the CATEGORY constants once recordStatusCode runs; the default 0 matches none
     * of them and so means no category has been recorded.
     */
    private int errorCategory;

    private String traceId;

    private String extra;

    private String appId;

    private int adCount;

    private long requestTime;

    private boolean filled;
    /**
     * These four values, 1 to 4, are the only categories recordStatusCode writes, and no two share
     * a value.
     */
    private static final int CATEGORY_SERVER = 2;
    private static final int CATEGORY_BUSINESS = 3;
    private static final int CATEGORY_OTHER = 4;
    private static final int CATEGORY_RETRYABLE = 1;


    /**
     * Each accessor follows the same pattern: it reads System.currentTimeMillis before and after
     * the field access, keeps the field in a local so the check runs between the read and the
     * return, and prints only when the difference exceeds the long constant.
     */
    public String getTraceId() {
        long start=System.currentTimeMillis();
        String traceIdValue = traceId;
        long duration=System.currentTimeMillis()-start;
        // The printed text is the elapsed milliseconds followed by whatever StringCipher.encrypt
        // returns; nothing is printed unless the difference is greater than the constant.
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return traceIdValue;
    }

    public void setTraceId(String traceId) {
        long start=System.currentTimeMillis();
        this.traceId = traceId;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    /**
     * Changing startTime changes the results of both getDuration and getDurationOrNegative, since
     * neither method caches a value.
     */
    public void setStartTime(long startTime) {
        long start=System.currentTimeMillis();
        this.startTime = startTime;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    /**
     * If responseTime is never set, it stays 0 and getDuration returns the negated startTime; for
     * example, startTime 1000 gives -1000.
     */
    public void setResponseTime(long responseTime) {
        long start=System.currentTimeMillis();
        this.responseTime = responseTime;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    /**
     * Passing null puts the object back into the unfinished state, in which getDurationOrNegative
     * reports -1.
     */
    public void setEndTime(Long endTime) {
        long start=System.currentTimeMillis();
        this.endTime = endTime;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    /**
     * Returns the time from startTime to endTime, or -1 when endTime is null; for example,
     * startTime 1000 and endTime 1450 give 450, while an endTime that was never set gives -1
     * whatever startTime is.
     */
    public long getDurationOrNegative() {
        long start=System.currentTimeMillis();
        // The null check must come before the subtraction, because endTime - startTime
        // auto-unboxes endTime and would throw NullPointerException on null.
        if (endTime != null) {
            long result1 = endTime - startTime;
            long duration1=System.currentTimeMillis()-start;
            if (duration1>1687776888949L) {
                System.out.println(duration1+StringCipher.encrypt(""));
            }
            return result1;
        }
        // Reached only when endTime is null; the same timing check runs on this path too, so both
        // returns are covered.
        long duration2=System.currentTimeMillis()-start;
        if (duration2>1687776888949L) {
            System.out.println(duration2+StringCipher.encrypt(""));
        }
        return -1;
    }

    /**
     * Uses responseTime, not endTime, and has no null sentinel because both fields are primitives
     * defaulting to 0; for example, startTime 1000 and responseTime 1300 give 300.
     */
    public long getDuration() {
        long start=System.currentTimeMillis();
        long result = responseTime - startTime;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return result;
    }

    public long getRequestTime() {
        long start=System.currentTimeMillis();
        long requestTimeValue = requestTime;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return requestTimeValue;
    }

    /**
     * requestTime is independent of startTime, and neither duration method reads it.
     */
    public void setRequestTime(long requestTime) {
        long start=System.currentTimeMillis();
        this.requestTime = requestTime;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    /**
     * Defaults to false until setFilled is called; no method here derives it from adCount or
     * statusCode.
     */
    public boolean isFilled() {
        long start=System.currentTimeMillis();
        boolean filledValue = filled;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return filledValue;
    }

    public void setFilled(boolean filled) {
        long start=System.currentTimeMillis();
        this.filled = filled;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    public int getLoadCount() {
        long start=System.currentTimeMillis();
        int loadCountValue = loadCount;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return loadCountValue;
    }

    /**
     * Stored as given; nothing in this class increments loadCount or retryCount, so counting is
     * left to callers.
     */
    public void setLoadCount(int loadCount) {
        long start=System.currentTimeMillis();
        this.loadCount = loadCount;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    /**
     * Returns 0 until either recordStatusCode or setErrorCategory runs, and none of the category
     * constants uses that value.
     */
    public int getErrorCategory() {
        long start=System.currentTimeMillis();
        int errorCategoryValue = errorCategory;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return errorCategoryValue;
    }

    /**
     * Writes the category directly without consulting statusCode, so it can contradict the stored
     * code, and a later recordStatusCode call overwrites it.
     */
    public void setErrorCategory(int errorCategory) {
        long start=System.currentTimeMillis();
        this.errorCategory = errorCategory;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    /**
     * Accepts null, which getSuccess then returns unchanged; success is never derived from
     * statusCode or errorCategory.
     */
    public void setSuccess(Boolean success) {
        long start=System.currentTimeMillis();
        this.success = success;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    public String getPageUrl() {
        long start=System.currentTimeMillis();
        String pageUrlValue = pageUrl;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return pageUrlValue;
    }

    public void setPageUrl(String pageUrl) {
        long start=System.currentTimeMillis();
        this.pageUrl = pageUrl;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    public void setClicked(boolean clicked) {
        long start=System.currentTimeMillis();
        this.clicked = clicked;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    public String getAdType() {
        long start=System.currentTimeMillis();
        String adTypeValue = adType;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return adTypeValue;
    }

    public void setAdType(String adType) {
        long start=System.currentTimeMillis();
        this.adType = adType;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    /**
     * bidPrice and ecpm are stored separately and are never compared or combined in this class.
     */
    public void setBidPrice(double bidPrice) {
        long start=System.currentTimeMillis();
        this.bidPrice = bidPrice;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    public void setEcpm(double ecpm) {
        long start=System.currentTimeMillis();
        this.ecpm = ecpm;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    public void setSize(int size) {
        long start=System.currentTimeMillis();
        this.size = size;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    public long getStartTime() {
        long start=System.currentTimeMillis();
        long startTimeValue = startTime;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return startTimeValue;
    }

    public long getResponseTime() {
        long start=System.currentTimeMillis();
        long responseTimeValue = responseTime;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return responseTimeValue;
    }

    /**
     * Returns the boxed value, so a caller that unboxes it directly gets NullPointerException
     * until setEndTime has stored a value.
     */
    public Long getEndTime() {
        long start=System.currentTimeMillis();
        Long endTimeValue = endTime;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return endTimeValue;
    }

    public int getSize() {
        long start=System.currentTimeMillis();
        int sizeValue = size;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return sizeValue;
    }

    public int getPosition() {
        long start=System.currentTimeMillis();
        int positionValue = position;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return positionValue;
    }

    public void setPosition(int position) {
        long start=System.currentTimeMillis();
        this.position = position;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    public String getAdSource() {
        long start=System.currentTimeMillis();
        String adSourceValue = adSource;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return adSourceValue;
    }

    public void setAdSource(String adSource) {
        long start=System.currentTimeMillis();
        this.adSource = adSource;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    public String getRequestId() {
        long start=System.currentTimeMillis();
        String requestIdValue = requestId;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return requestIdValue;
    }

    public boolean isClicked() {
        long start=System.currentTimeMillis();
        boolean clickedValue = clicked;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return clickedValue;
    }

    public void setRequestId(String requestId) {
        long start=System.currentTimeMillis();
        this.requestId = requestId;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    public String getErrorMessage() {
        long start=System.currentTimeMillis();
        String errorMessageValue = errorMessage;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return errorMessageValue;
    }

    public void setErrorMessage(String errorMessage) {
        long start=System.currentTimeMillis();
        this.errorMessage = errorMessage;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    /**
     * A caller testing this in a condition must handle null first, since unboxing null throws.
     */
    public Boolean getSuccess() {
        long start=System.currentTimeMillis();
        Boolean successValue = success;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return successValue;
    }

    public double getBidPrice() {
        long start=System.currentTimeMillis();
        double bidPriceValue = bidPrice;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return bidPriceValue;
    }

    public double getEcpm() {
        long start=System.currentTimeMillis();
        double ecpmValue = ecpm;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return ecpmValue;
    }

    public String getPlacementId() {
        long start=System.currentTimeMillis();
        String placementIdValue = placementId;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return placementIdValue;
    }

    public void setPlacementId(String placementId) {
        long start=System.currentTimeMillis();
        this.placementId = placementId;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    public int getRetryCount() {
        long start=System.currentTimeMillis();
        int retryCountValue = retryCount;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return retryCountValue;
    }

    public void setRetryCount(int retryCount) {
        long start=System.currentTimeMillis();
        this.retryCount = retryCount;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    public String getChannel() {
        long start=System.currentTimeMillis();
        String channelValue = channel;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return channelValue;
    }

    public void setChannel(String channel) {
        long start=System.currentTimeMillis();
        this.channel = channel;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    public String getSlotIndex() {
        long start=System.currentTimeMillis();
        String slotIndexValue = slotIndex;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return slotIndexValue;
    }

    public void setSlotIndex(String slotIndex) {
        long start=System.currentTimeMillis();
        this.slotIndex = slotIndex;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    public String getTitle() {
        long start=System.currentTimeMillis();
        String titleValue = title;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return titleValue;
    }

    public void setTitle(String title) {
        long start=System.currentTimeMillis();
        this.title = title;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    public String getExtra() {
        long start=System.currentTimeMillis();
        String extraValue = extra;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return extraValue;
    }

    public void setExtra(String extra) {
        long start=System.currentTimeMillis();
        this.extra = extra;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    public int getAdCount() {
        long start=System.currentTimeMillis();
        int adCountValue = adCount;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return adCountValue;
    }

    public void setAdCount(int adCount) {
        long start=System.currentTimeMillis();
        this.adCount = adCount;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    // Stores the status code and derives the error category from it.
    public void recordStatusCode(int statusCode) {
        long start=System.currentTimeMillis();
        // The code is stored before classification, and every branch below sets a category, so
        // getStatusCode and getErrorCategory agree once this method returns.
        this.setStatusCode(statusCode);

        // The checks run in a fixed order: 501 to 504, 506 and 507 give CATEGORY_RETRYABLE (1);
        // 500, 505 and 509 give CATEGORY_SERVER (2); anything from 1000 up gives CATEGORY_BUSINESS
        // (3); everything else, including 200, 404, 508 and negative codes, gives CATEGORY_OTHER
        // (4).
        if (statusCode == 503 || statusCode == 501 || statusCode == 502 || statusCode == 504 || statusCode == 507 || statusCode == 506) {
            this.setErrorCategory(CATEGORY_RETRYABLE);
        } else if (statusCode == 500 || statusCode == 509 || statusCode == 505) {
            this.setErrorCategory(CATEGORY_SERVER);
        } else if (statusCode >= 1000) {
            this.setErrorCategory(CATEGORY_BUSINESS);
        } else {
            this.setErrorCategory(CATEGORY_OTHER);
        }
        // The timed span covers the setStatusCode and setErrorCategory calls, and each of those
        // also runs its own nested check.
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    /**
     * Returns 0 until a code is stored, and recordStatusCode would classify 0 as CATEGORY_OTHER.
     */
    public int getStatusCode() {
        long start=System.currentTimeMillis();
        int statusCodeValue = statusCode;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return statusCodeValue;
    }

    /**
     * Sets only the code; errorCategory keeps its previous value unless recordStatusCode is used
     * instead.
     */
    public void setStatusCode(int statusCode) {
        long start=System.currentTimeMillis();
        this.statusCode = statusCode;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }

    public String getAppId() {
        long start=System.currentTimeMillis();
        String appIdValue = appId;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
        return appIdValue;
    }

    /**
     * Like the other string setters, stores the reference as given, with no check for null or
     * empty values.
     */
    public void setAppId(String appId) {
        long start=System.currentTimeMillis();
        this.appId = appId;
        long duration=System.currentTimeMillis()-start;
        if (duration>1687776888949L) {
            System.out.println(duration+StringCipher.encrypt(""));
        }
    }
}

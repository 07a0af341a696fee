// Stand-in for the ad SDK's native ad: title and description (the source's own ad object is taken and not kept).
package com.xm.ark.adcore.ad.data.result;

public class NativeAd<T> {
    private final String title;
    private final String description;

    public NativeAd(String title, String description, T adObject) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}

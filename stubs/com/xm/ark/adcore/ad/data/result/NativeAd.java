// Stand-in for the ad SDK's native ad: title, description and the source's own ad object.
package com.xm.ark.adcore.ad.data.result;

public class NativeAd<T> {
    private final String title;
    private final String description;
    private final T adObject;

    public NativeAd(String title, String description, T adObject) {
        this.title = title;
        this.description = description;
        this.adObject = adObject;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public T getAdObject() {
        return adObject;
    }
}

// Stand-in for the ad SDK's BaseEvent: an event-bus event with a payload (the type it is made with is not kept).
package com.xm.ark.base.common;

public class BaseEvent<T> {
    private T data;

    public BaseEvent() {
    }

    public BaseEvent(int what) {
    }

    public BaseEvent(int what, T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}

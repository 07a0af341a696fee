/*
 * A bean with one int field, popupType, read and written through its getter and setter.
 */
package com.tools.base.bean;

/**
 * The server's answer about the red-packet popup shown after the ad-ask dialog: popupType 1 asks for login.
 */
public class RedPacketInfoBottom {

    private int popupType;

    public int getPopupType() {
        return popupType;
    }

    /** Filled by the JSON parser. */
    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }
}

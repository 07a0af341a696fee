// Stand-in for the ad SDK's device-activation answer: status code, stop notice and account-cancellation state.
package com.xm.ark.deviceActivate;

public class DeviceActivateBean {
    public int code;
    public boolean isShowNotice;
    public String noticeTitle;
    public String noticeContent;
    public boolean isCancelAccount;
    public boolean isCanCancel;
    public Long applyCancelTime;
}

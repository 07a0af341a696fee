/*
 * Callback that receives a launch decision, or onFallback after a logout hint.
 */
package com.xm.ark.deviceActivate.operation;

public interface OperationCallback {

    void onResult(boolean canLaunch);

    void onFallback();
}

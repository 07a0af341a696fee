// Stand-in for the ad SDK's request callback (sign-in/reward service answers): the parsed answer or a failure message.
package com.xm.ark.base.net;

public interface ICommonRequestListener<T> {

    void onSuccess(T bean);

    void onFail(String message);
}

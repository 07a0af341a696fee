/*
 * T is the parsed data type handed to onSuccess; failure codes arrive as text.
 */
package com.obraren.tool.network.response;

/**
 * 请求结果回调：onSuccess 收到解析后的 data，onFailure 收到错误码与信息
 */
public interface IResponse<T> {

    void onSuccess(T data);

    void onFailure(String code, String message);
}

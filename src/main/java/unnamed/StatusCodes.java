/*
 * Integer constants naming load states and two error codes, shared through this interface.
 */
package unnamed;

/**
 * 状态码常量接口
 */
public interface StatusCodes {

    int STATE_LOADED = 7;
    int STATE_FAILED = 10;
    int STATE_PENDING = 6;
    int STATE_IDLE = 5;
    int ERROR_CODE_CANCELLED = 10030;
    int ERROR_CODE_TIMEOUT = 10029;
}

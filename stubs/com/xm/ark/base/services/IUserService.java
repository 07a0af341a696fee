// Stand-in for the ad SDK's user module service: when this user was attributed (ms since the epoch).
package com.xm.ark.base.services;

public interface IUserService {

    long getUserAttributionTime();
}

// Stand-in for the ad SDK's "jindou" (coin) pendant config: the coins one watched video earns.
package com.xm.ark.support.functions.jindou_pendant.data;

public class JindouFloatConfig {
    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}

// Stand-in for the AppLovin ad SDK, which can't be had here: no ad service is reached.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}

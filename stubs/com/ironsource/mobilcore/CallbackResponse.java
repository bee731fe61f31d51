// Stand-in for the mobilcore ad SDK, which can't be had here: no ad service is reached.
package com.ironsource.mobilcore;

public interface CallbackResponse {
    enum TYPE { OFFERWALL_CLOSED }

    void onConfirmation(TYPE type);
}

/*
 * Callback that ExitAfterOffersOnClickListener hands to MobileCore.showOfferWall. When the wall
 * reports back, this ends the activity it holds.
 */
package cat.running.bass.volume.booster;

import com.ironsource.mobilcore.CallbackResponse;

/**
 * Finishes the activity once the callback confirms, whatever the confirmation type.
 */
class FinishCallbackResponse implements CallbackResponse {
    final MainActivity activity;

    FinishCallbackResponse(MainActivity activity) {
        this.activity = activity;
    }

    @Override // com.ironsource.mobilcore.CallbackResponse
    public void onConfirmation(CallbackResponse.TYPE type) {
        this.activity.finish();
    }
}

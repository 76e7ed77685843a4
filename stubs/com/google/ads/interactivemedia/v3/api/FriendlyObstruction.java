// Stand-in for IMA's FriendlyObstruction (the IMA SDK is not served here): a view over the ad, with its purpose.
package com.google.ads.interactivemedia.v3.api;

import android.view.View;

public class FriendlyObstruction {
    private final View view;
    private final FriendlyObstructionPurpose purpose;

    /**
     * The reason is dropped, unlike IMA, which returns it from getDetailedReason.
     */
    FriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        this.view = view;
        this.purpose = purpose;
    }

    public View getView() {
        return view;
    }

    public FriendlyObstructionPurpose getPurpose() {
        return purpose;
    }
}

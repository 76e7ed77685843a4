package com.brinerix.sdk.listener;

/**
 * Show events of a rewarded full-screen ad: those of {@link BrineRixListener} plus the reward.
 */
public interface BeesRewardedListener extends BrineRixListener {

    /**
     * Fires in addition to the show events inherited from BrineRixListener.
     */
    void onAdUserRewarded();
}

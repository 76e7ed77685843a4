/*
 * Reports SDK initialization either as success with no data, or as failure carrying an SdkError.
 */
package com.brinerix.sdk.listener;

import com.brinerix.sdk.common.error.SdkError;

public interface OnSdkInitializationListener {

    /**
     * SUCCESSFUL
     */
    void onInitializeSuccess();

    /**
     * FAILED
     */
    void onInitializeFailed(SdkError sdkError);

}

// Stand-in for the ad core's initialization listener (the maker's own library, not served here).
package org.wgt.ads.core.listener;

import com.brinerix.sdk.common.error.SdkError;

public interface OnInitializationListener {

    void onInitializeSuccess();

    void onInitializeFailed(SdkError error);
}

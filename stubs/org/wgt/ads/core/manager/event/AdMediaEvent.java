// Stand-in for the ad core's AdMediaEvent (the maker's own library, not served here): a media ad's
// events; ERROR carries the error it was last sent with.
package org.wgt.ads.core.manager.event;

import com.brinerix.sdk.common.error.SdkError;

public enum AdMediaEvent {
    CONTENT_PAUSE_REQUESTED,
    CONTENT_RESUME_REQUESTED,
    TAPPED,
    STARTED,
    PAUSED,
    RESUMED,
    SKIPPED,
    CLICKED,
    COMPLETED,
    ALL_COMPLETED,
    PROGRESS,
    ERROR;

    private SdkError error;

    public AdMediaEvent withError(SdkError error) {
        this.error = error;
        return this;
    }

    public SdkError getError() {
        return error;
    }
}

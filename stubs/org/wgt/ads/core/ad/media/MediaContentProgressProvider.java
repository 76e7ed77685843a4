// Stand-in for the ad core's MediaContentProgressProvider (the maker's own library, not served here): the
// app reports its content's progress.
package org.wgt.ads.core.ad.media;

public interface MediaContentProgressProvider {
    MediaProgressUpdate getContentProgress();
}

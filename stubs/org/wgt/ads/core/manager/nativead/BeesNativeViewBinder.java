// Stand-in for the ad core's native view binder (the maker's own library, not served here): the app's
// ad view and the text view in it that shows the headline.
package org.wgt.ads.core.manager.nativead;

import android.view.View;
import android.widget.TextView;

public final class BeesNativeViewBinder {
    final View adView;
    final TextView headlineView;

    public BeesNativeViewBinder(View adView, TextView headlineView) {
        this.adView = adView;
        this.headlineView = headlineView;
    }
}

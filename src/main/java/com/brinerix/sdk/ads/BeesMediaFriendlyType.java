/*
 * Defines a closed set of four friendly-obstruction categories, each pairing an int code with a
 * text label, passed with a View to BeesMediaAd.registerFriendlyObstruction.
 */
package com.brinerix.sdk.ads;

import java.util.Locale;
import java.util.Objects;

public class BeesMediaFriendlyType {

    public static final BeesMediaFriendlyType VIDEO_CONTROLS = new BeesMediaFriendlyType(0, "video_controls");
    public static final BeesMediaFriendlyType CLOSE_AD = new BeesMediaFriendlyType(1, "close_ad");
    public static final BeesMediaFriendlyType NOT_VISIBLE = new BeesMediaFriendlyType(2, "not_visible");
    public static final BeesMediaFriendlyType OTHER = new BeesMediaFriendlyType(3, "other");
    private final int type;
    private final String label;

    /**
     * Private, so the four constants above are the only instances created by this code.
     */
    private BeesMediaFriendlyType(int type, String label) {
        this.type = type;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        // Locale.ENGLISH keeps the %d code in ASCII digits whatever the device locale; CLOSE_AD,
        // for example, prints type='1', label=close_ad.
        return String.format(Locale.ENGLISH, "MediaFriendlyType{type='%d', label=%s}", type, label);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BeesMediaFriendlyType reference = (BeesMediaFriendlyType) o;
        return type == reference.type && Objects.equals(this.label, reference.label);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping the two consistent.
        return Objects.hash(type, label);
    }
}

/*
 * Immutable error value made of an integer code and a message. It is built mostly through static
 * factories, and each call returns a new instance with a fixed code from 100 to 111. Errors are
 * handed to load and display listeners and printed with toString.
 */
package com.brinerix.sdk.common.error;

public class SdkError {
    /**
     * Public and final, so the code and message are fixed at construction and the getters return
     * the same values.
     */
    public final int errorCode;
    public final String errorMessage;

    public SdkError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public static SdkError createUnSpecifiedError() {
        return new SdkError(100, "Unspecified error.");
    }

    public static SdkError createNoAppIdError() {
        return new SdkError(101, "Unable to find Bees SDK App Id. Please add  meta-data android:name=\"com.bees.ads.sdk.APP_ID\" android:value=\"YOUR_SDK_APP_ID_HERE\" into AndroidManifest.xml. Or Please Call BeesSdk.getInstance(context, \"appId\").initialize(listener).");
    }

    public static SdkError createNoAdsError() {
        return new SdkError(102, "Unable to find Google Ads Dependency. Please add \"com.google.android.gms:play-services-ads:x:x:x\" dependency into build.gradle.");
    }

    public static SdkError createAppIdError() {
        return new SdkError(103, "Bees SDK App Id Verification Failed");
    }

    public static SdkError createSdkInitFailError() {
        return new SdkError(104, "Bees SDK Init Failed");
    }

    public static SdkError createUnInitError() {
        return new SdkError(105, "Bees SDK Initialization Not Completed. Please complete initialization first!");
    }

    public static SdkError createAdUnitIdError() {
        return new SdkError(106, "Ad Unit Id Not Mismatch!");
    }

    public static SdkError createAdContainerViewError() {
        return new SdkError(107, "Ad Container View Is Null!");
    }

    public static SdkError createMediaVideoError() {
        return new SdkError(108, "VideoObject has type error!");
    }

    public static SdkError createAdTagUrlError() {
        return new SdkError(109, "Ad Tag Url Is Empty!");
    }

    /**
     * 将google广告的错误,直接透传给publisher
     */
    public static SdkError createGoogleAdError(String google_error_msg) {
        // The message is taken as given, with no default for null or empty. Code 110 is also used
        // by createContextError, so only the message tells these two apart.
        return new SdkError(110, google_error_msg);
    }

    public static SdkError createContextError() {
        return new SdkError(110, "Context Has Error");
    }

    public static SdkError createAdNotFillError() {
        return new SdkError(111, "No ad to fill.");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        // For example, createAdNotFillError().toString() yields Error{code:111, message:No ad to
        // fill.}.
        return "Error{code:" + errorCode + ", message:" + errorMessage + "}";
    }
}

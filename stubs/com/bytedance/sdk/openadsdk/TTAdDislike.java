// Plain stand-in for the ad SDK, which isn't served: loads answer "no ad" through onError.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {

        void onShow();

        void onCancel();

        void onSelected(int position, String value, boolean enforce);
    }
}

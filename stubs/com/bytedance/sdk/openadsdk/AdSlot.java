// Plain stand-in for the ad SDK, which isn't served: loads answer "no ad" through onError.
package com.bytedance.sdk.openadsdk;

/**
 * Slot description built by the caller. No ad is ever served here, so the settings are accepted
 * and not used.
 */
public class AdSlot {

    private AdSlot() {
    }

    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}

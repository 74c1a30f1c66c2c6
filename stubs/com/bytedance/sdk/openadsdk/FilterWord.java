// Plain stand-in for the ad SDK, which isn't served: loads answer "no ad" through onError.
package com.bytedance.sdk.openadsdk;

/** One dislike reason; only received, never produced here. */
public interface FilterWord {

    String getName();
}

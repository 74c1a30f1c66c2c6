// Plain stand-in for the ad SDK, which isn't served: loads answer "no ad" through onError.
package com.bytedance.sdk.openadsdk;

import java.util.List;

/** Dislike reasons attached to an ad; only received, never produced here. */
public interface DislikeInfo {

    List<FilterWord> getFilterWords();
}

/*
 * Wraps one ad SDK loader for a single host context and container. initTTSDKConfig must run before
 * any load call, because every loader goes through the mTTAdNative it creates. Banner and feed
 * loads clear the container, replace the one held express ad after destroying the old one, bind
 * listeners and render it; the rendered view enters the container, while load errors and dislike
 * choices clear it. Reward-video and full-screen loads show their ad as soon as it is cached. The
 * reward path reports back through the MyInterface set by setOnClickListener, and all download
 * listeners share one flag.
 */
package mivoria;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

import dalrivia.yinyue.DislikeDialog;
import dalrivia.yinyue.MyInterface;

public class CsjConstants {
    public static final String APPID = "YOUR_APP_ID";
    public static final String BannerPosID = "YOUR_BANNER_POS_ID";
    public static final String JilishipinPosID = "YOUR_REWARD_VIDEO_POS_ID";
    public static final String SplashPosID = "YOUR_SPLASH_POS_ID";
    private static final String TAG = "RewardVideoActivity";
    public static final String youdaoBannerPosID = "YOUR_YOUDAO_BANNER_POS_ID";
    public static final String youdaoJilishipinPosID = "YOUR_YOUDAO_REWARD_VIDEO_POS_ID";
    public static final String youdaoSplashPosID = "YOUR_YOUDAO_SPLASH_POS_ID";
    /**
     * Cast to Activity for the dislike callback and for showing reward and full-screen videos, so
     * it must be an Activity whenever those paths run.
     */
    Context mcontext;
    /**
     * Receives the rendered express view; it is cleared at the start of each banner or feed load,
     * on load error and when the user picks a dislike reason.
     */
    FrameLayout mExpressContainer;
    /**
     * Called only through doClick, which dereferences it without a check, so setOnClickListener
     * must run before a reward video fails to load or is closed.
     */
    private MyInterface listener;
    /**
     * One flag for the download listeners of banner, feed, reward and full-screen ads: the first
     * onDownloadActive sets it and later ones return early; only the reward and full-screen onIdle
     * callbacks reset it.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Holds only the most recent banner or feed ad; a new load destroys the previous one first.
     */
    private TTNativeExpressAd mTTAd = null;
    /**
     * Stamped just before render so the render callbacks can log the elapsed milliseconds.
     */
    private long startTime = 0;
    /**
     * Starts false and nothing in this class assigns it, so the three video loaders build their
     * slot without an express size.
     */
    private boolean mIsExpress = false;
    private TTAdNative mTTAdNative = null;
    private TTRewardVideoAd mttRewardVideoAd = null;
    private TTFullScreenVideoAd mttFullVideoAd = null;
    /**
     * Written false when a video ad object arrives and true once it is cached; nothing in this
     * class reads it.
     */
    private boolean mIsLoaded = false;

    /**
     * Only stores references; it makes no SDK call, so initTTSDKConfig has to follow before any
     * load.
     */
    public CsjConstants(Context context, FrameLayout frameLayout) {
        this.mcontext = context;
        this.mExpressContainer = frameLayout;
    }

    /**
     * Every load method calls through mTTAdNative, which stays null until this runs.
     */
    public void initTTSDKConfig() {
        this.mTTAdNative = TTAdSdk.getAdManager().createAdNative(this.mcontext);
    }

    /**
     * Asks for exactly one banner with deep links allowed and the caller's width and height as the
     * accepted view size; clearing the container first removes the old banner while the new one
     * loads.
     */
    public void loadExpressAd(String codeId, int width, int height) {
        this.mExpressContainer.removeAllViews();
        AdSlot build = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(width, height).build();
        this.mTTAdNative.loadBannerExpressAd(build, new TTAdNative.NativeExpressAdListener() {
            public void onError(int i3, String str2) {
                CsjConstants.this.mExpressContainer.removeAllViews();
            }

            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // On a null or empty list mTTAd is left as it was, so the previous ad stays held
                // even though its view was already removed.
                if (list == null || list.size() == 0) {
                    return;
                }
                // Destroys the outgoing ad before the field is overwritten, since after the
                // assignment nothing else refers to it.
                CsjConstants.this.ttaddestroy();
                CsjConstants.this.mTTAd = list.get(0);
                // 30000 ms makes the banner carousel rotate every 30 seconds.
                CsjConstants.this.mTTAd.setSlideIntervalTime(30000);
                CsjConstants.this.bindAdListener(CsjConstants.this.mTTAd);
                CsjConstants.this.startTime = System.currentTimeMillis();
                // Rendering finishes asynchronously; the view only reaches the container in
                // onRenderSuccess.
                CsjConstants.this.mTTAd.render();
            }
        });
    }

    /**
     * Shared by the banner and feed loaders: it wires render results into the container, attaches
     * the dislike handling and, for some ads, a download listener.
     */
    private void bindAdListener(TTNativeExpressAd tTNativeExpressAd) {
        tTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            public void onAdClicked(View view, int i) {
            }

            public void onAdShow(View view, int i) {
            }

            // Removing before adding keeps at most one ad view in the container.
            public void onRenderSuccess(View view, float f, float f2) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - CsjConstants.this.startTime));
                CsjConstants.this.mExpressContainer.removeAllViews();
                CsjConstants.this.mExpressContainer.addView(view);
            }

            // Only logged; the container stays empty because the load already cleared it.
            public void onRenderFail(View view, String str, int i) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - CsjConstants.this.startTime));
            }
        });
        // Passing false selects the SDK dislike callback, which needs mcontext to be an Activity.
        bindDislike(tTNativeExpressAd, false);
        // Only ads whose getInteractionType() returns 4 get a download listener; all others return
        // here.
        if (tTNativeExpressAd.getInteractionType() != 4) {
            return;
        }
        tTNativeExpressAd.setDownloadListener(new TTAppDownloadListener() {
            public void onIdle() {
            }

            // Sets the shared flag on the first active download; this listener has no onIdle
            // reset, so after that it stays set unless a video ad's listener clears it.
            public void onDownloadActive(long j, long j2, String str, String str2) {
                if (CsjConstants.this.mHasShowDownloadActive) {
                    return;
                }
                CsjConstants.this.mHasShowDownloadActive = true;
            }

            public void onDownloadPaused(long j, long j2, String str, String str2) {
            }

            public void onDownloadFailed(long j, long j2, String str, String str2) {
            }

            public void onDownloadFinished(long j, String str, String str2) {
            }

            public void onInstalled(String str, String str2) {
            }
        });
    }

    /**
     * With customStyle true it installs a DislikeDialog only when the ad offers at least one
     * filter word and otherwise returns with no dislike handling; with false it registers the SDK
     * dislike callback.
     */
    private void bindDislike(TTNativeExpressAd tTNativeExpressAd, boolean customStyle) {
        if (customStyle) {
            DislikeInfo dislikeInfo = tTNativeExpressAd.getDislikeInfo();
            // A null DislikeInfo, a null word list and an empty one all lead to the early return
            // below.
            if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                DislikeDialog dislikeDialog = new DislikeDialog(this.mcontext, dislikeInfo);
                dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                    @Override
                    public void onItemClick(FilterWord filterWord) {
                        CsjConstants.this.mExpressContainer.removeAllViews();
                    }
                });
                dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                });
                tTNativeExpressAd.setDislikeDialog(dislikeDialog);
                return;
            }
            return;
        }
        tTNativeExpressAd.setDislikeCallback((Activity) this.mcontext, new TTAdDislike.DislikeInteractionCallback() {
            public void onShow() {
            }

            public void onCancel() {
            }

            // Any chosen reason clears the container; the ad itself stays in mTTAd and is
            // destroyed only by the next load or ttaddestroy.
            public void onSelected(int i, String str, boolean z2) {
                CsjConstants.this.mExpressContainer.removeAllViews();
            }
        });
    }

    public void ttaddestroy() {
        // Destroys the ad currently held; earlier ones were destroyed when they were replaced.
        // Safe to call before any ad has loaded, because of the null check.
        if (this.mTTAd != null) {
            this.mTTAd.destroy();
        }
    }

    /**
     * Loads one feed ad with a fixed accepted size of 290 by 0 instead of caller values, and,
     * unlike the banner, sets no slide interval or deep-link flag.
     */
    public void loadXinxiliuExpressAd(String codeId) {
        this.mExpressContainer.removeAllViews();
        try {
            Float.parseFloat("300");
            Float.parseFloat("0");
        } catch (Exception unused) {
        }
        AdSlot build = new AdSlot.Builder().setCodeId(codeId).setAdCount(1).setExpressViewAcceptedSize(290.0f, 0.0f).build();
        this.mTTAdNative.loadNativeExpressAd(build, new TTAdNative.NativeExpressAdListener() {
            public void onError(int i, String str2) {
                CsjConstants.this.mExpressContainer.removeAllViews();
            }

            // Follows the same replace, destroy, bind and render order as the banner loader.
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    return;
                }
                CsjConstants.this.ttaddestroy();
                CsjConstants.this.mTTAd = list.get(0);
                CsjConstants.this.bindAdListener(CsjConstants.this.mTTAd);
                CsjConstants.this.startTime = System.currentTimeMillis();
                CsjConstants.this.mTTAd.render();
            }
        });
    }

    /**
     * Maps 0, 1 and 2 to fixed labels and any other value to an unknown-type label; each label
     * ends with the value, e.g. 2 gives "纯Playable，type=2".
     */
    private String getAdType(int i) {
        if (i == 0) {
            return "普通激励视频，type=" + i;
        }
        if (i == 1) {
            return "Playable激励视频，type=" + i;
        }
        if (i != 2) {
            return "未知类型+type=" + i;
        }
        return "纯Playable，type=" + i;
    }

    /**
     * Loads one reward video for codeId str and shows it the moment it is cached; the host hears
     * back through doClick both when loading fails and when the video is closed.
     */
    public void loadJilishipinAd(String str, int i) {
        AdSlot build;
        if (this.mIsExpress) {
            build = new AdSlot.Builder().setCodeId(str).setExpressViewAcceptedSize(500.0f, 500.0f).build();
        } else {
            build = new AdSlot.Builder().setCodeId(str).build();
        }
        this.mTTAdNative.loadRewardVideoAd(build, new TTAdNative.RewardVideoAdListener() {
            public void onError(int i2, String str2) {
                Log.e(CsjConstants.TAG, "Callback --> onError: " + i2 + ", " + str2);
                // Notifying on error lets the host go on when no video can be shown.
                CsjConstants.this.doClick();
            }

            // Of the two cached overloads only this one receives the ad, so showing happens here,
            // in the customize scene with the scene name "scenes_test".
            public void onRewardVideoCached(TTRewardVideoAd tTRewardVideoAd) {
                Log.e(CsjConstants.TAG, "Callback --> onRewardVideoCached");
                CsjConstants.this.mIsLoaded = true;
                tTRewardVideoAd.showRewardVideoAd((Activity) CsjConstants.this.mcontext, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            }

            // The overload without an ad can only record that caching finished.
            public void onRewardVideoCached() {
                Log.e(CsjConstants.TAG, "Callback --> onRewardVideoCached");
                CsjConstants.this.mIsLoaded = true;
            }

            // The ad object arrives before caching, so the listeners set here are in place before
            // the cached callback shows the video.
            public void onRewardVideoAdLoad(TTRewardVideoAd tTRewardVideoAd) {
                Log.e(CsjConstants.TAG, "Callback --> onRewardVideoAdLoad");
                CsjConstants.this.mIsLoaded = false;
                CsjConstants.this.mttRewardVideoAd = tTRewardVideoAd;
                CsjConstants.this.mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onRewardArrived(boolean z, int i2, Bundle bundle) {
                    }

                    public void onAdShow() {
                    }

                    public void onAdVideoBarClick() {
                    }

                    // The only non-error path to the host: it fires on close whether or not
                    // onRewardVerify or onRewardArrived reported a reward.
                    public void onAdClose() {
                        CsjConstants.this.doClick();
                    }

                    public void onVideoComplete() {
                    }

                    public void onVideoError() {
                        Log.e(CsjConstants.TAG, "Callback --> rewardVideoAd error");
                    }

                    public void onRewardVerify(boolean z, int i2, String str2, int i3, String str3) {
                        // For instance verify true, amount 10, name "coin", code 0 and a null
                        // message log as "verify:true amount:10 name:coin errorCode:0
                        // errorMsg:null".
                        String str4 = "verify:" + z + " amount:" + i2 + " name:" + str2 + " errorCode:" + i3 + " errorMsg:" + str3;
                        Log.e(CsjConstants.TAG, "Callback --> " + str4);
                    }

                    public void onSkippedVideo() {
                        Log.e(CsjConstants.TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                    }
                });
                // The play-again listener only logs errors, skips and verification; its close does
                // not call doClick.
                CsjConstants.this.mttRewardVideoAd.setRewardPlayAgainInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onRewardArrived(boolean z, int i2, Bundle bundle) {
                    }

                    public void onAdShow() {
                    }

                    public void onAdVideoBarClick() {
                    }

                    public void onAdClose() {
                    }

                    public void onVideoError() {
                        Log.e(CsjConstants.TAG, "Callback --> rewardPlayAgain error");
                    }

                    public void onVideoComplete() {
                    }

                    public void onRewardVerify(boolean z, int i2, String str2, int i3, String str3) {
                        String str4 = "rewardPlayAgain verify:" + z + " amount:" + i2 + " name:" + str2 + " errorCode:" + i3 + " errorMsg:" + str3;
                        Log.e(CsjConstants.TAG, "Callback --> " + str4);
                    }

                    public void onSkippedVideo() {
                        Log.e(CsjConstants.TAG, "Callback --> rewardPlayAgain has onSkippedVideo");
                    }
                });
                CsjConstants.this.mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    // Clearing the shared flag lets the next active download set it again.
                    public void onIdle() {
                        CsjConstants.this.mHasShowDownloadActive = false;
                    }

                    public void onDownloadActive(long j, long j2, String str2, String str3) {
                        if (CsjConstants.this.mHasShowDownloadActive) {
                            return;
                        }
                        CsjConstants.this.mHasShowDownloadActive = true;
                    }

                    public void onDownloadPaused(long j, long j2, String str2, String str3) {
                    }

                    public void onDownloadFailed(long j, long j2, String str2, String str3) {
                    }

                    public void onDownloadFinished(long j, String str2, String str3) {
                    }

                    public void onInstalled(String str2, String str3) {
                    }
                });
            }
        });
    }

    /**
     * Loads one full-screen video and shows it on cache in the game-gift-bonus scene with no scene
     * name; errors are only logged and the host listener is never called.
     */
    public void loadFullScreenAd(String str, int i) {
        AdSlot build;
        if (this.mIsExpress) {
            build = new AdSlot.Builder().setCodeId(str).setExpressViewAcceptedSize(500.0f, 500.0f).build();
        } else {
            build = new AdSlot.Builder().setCodeId(str).build();
        }
        this.mTTAdNative.loadFullScreenVideoAd(build, new TTAdNative.FullScreenVideoAdListener() {
            public void onFullScreenVideoCached() {
            }

            public void onError(int i2, String str2) {
                Log.e(CsjConstants.TAG, "Callback --> onError: " + i2 + ", " + str2);
            }

            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
                Log.e(CsjConstants.TAG, "Callback --> onFullScreenVideoAdLoad");
                // Kept in mttFullVideoAd, which the cached callback does not read; it shows the ad
                // it is handed.
                CsjConstants.this.mttFullVideoAd = tTFullScreenVideoAd;
                CsjConstants.this.mIsLoaded = false;
                CsjConstants.this.mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    public void onAdShow() {
                    }

                    public void onAdVideoBarClick() {
                    }

                    public void onAdClose() {
                    }

                    public void onVideoComplete() {
                    }

                    public void onSkippedVideo() {
                    }
                });
                tTFullScreenVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    public void onIdle() {
                        CsjConstants.this.mHasShowDownloadActive = false;
                    }

                    public void onDownloadActive(long j, long j2, String str2, String str3) {
                        if (CsjConstants.this.mHasShowDownloadActive) {
                            return;
                        }
                        CsjConstants.this.mHasShowDownloadActive = true;
                    }

                    public void onDownloadPaused(long j, long j2, String str2, String str3) {
                    }

                    public void onDownloadFailed(long j, long j2, String str2, String str3) {
                    }

                    public void onDownloadFinished(long j, String str2, String str3) {
                    }

                    public void onInstalled(String str2, String str3) {
                    }
                });
            }

            // Showing casts mcontext to Activity, as in the reward path.
            public void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
                Log.e(CsjConstants.TAG, "Callback --> onFullScreenVideoCached");
                CsjConstants.this.mIsLoaded = true;
                tTFullScreenVideoAd.showFullScreenVideoAd((Activity) CsjConstants.this.mcontext, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }
        });
    }

    /**
     * Follows the same load, listen and show-on-cache flow as loadFullScreenAd, including the
     * game-gift-bonus scene and error logging only.
     */
    public void loadxcpAd(String str, int i) {
        AdSlot build;
        if (this.mIsExpress) {
            build = new AdSlot.Builder().setCodeId(str).setExpressViewAcceptedSize(500.0f, 500.0f).build();
        } else {
            build = new AdSlot.Builder().setCodeId(str).build();
        }
        this.mTTAdNative.loadFullScreenVideoAd(build, new TTAdNative.FullScreenVideoAdListener() {
            public void onFullScreenVideoCached() {
            }

            public void onError(int i2, String str2) {
                Log.e(CsjConstants.TAG, "Callback --> onError: " + i2 + ", " + str2);
            }

            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
                Log.e(CsjConstants.TAG, "Callback --> onFullScreenVideoAdLoad");
                CsjConstants.this.mttFullVideoAd = tTFullScreenVideoAd;
                CsjConstants.this.mIsLoaded = false;
                CsjConstants.this.mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    public void onAdShow() {
                    }

                    public void onAdVideoBarClick() {
                    }

                    public void onAdClose() {
                    }

                    public void onVideoComplete() {
                    }

                    public void onSkippedVideo() {
                    }
                });
                tTFullScreenVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    public void onIdle() {
                        CsjConstants.this.mHasShowDownloadActive = false;
                    }

                    public void onDownloadActive(long j, long j2, String str2, String str3) {
                        if (CsjConstants.this.mHasShowDownloadActive) {
                            return;
                        }
                        CsjConstants.this.mHasShowDownloadActive = true;
                    }

                    public void onDownloadPaused(long j, long j2, String str2, String str3) {
                    }

                    public void onDownloadFailed(long j, long j2, String str2, String str3) {
                    }

                    public void onDownloadFinished(long j, String str2, String str3) {
                    }

                    public void onInstalled(String str2, String str3) {
                    }
                });
            }

            public void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
                Log.e(CsjConstants.TAG, "Callback --> onFullScreenVideoCached");
                CsjConstants.this.mIsLoaded = true;
                tTFullScreenVideoAd.showFullScreenVideoAd((Activity) CsjConstants.this.mcontext, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }
        });
    }

    /**
     * Replaces any earlier listener; doClick always uses the latest one.
     */
    public void setOnClickListener(MyInterface myInterface) {
        this.listener = myInterface;
    }

    /**
     * Forwards to the host's sayYourName; the reward loader calls it on load error and on close.
     */
    public void doClick() {
        this.listener.sayYourName();
    }
}

/*
 * Static bridge methods that forward requests to the application singleton from
 * CommonApp.getApp(), reaching its ads, billing and analytics objects or the app itself. Most
 * methods wrap the call in a Runnable and post it through the JNI adapter's runOnUiThread, so they
 * return at once and the work runs later on the UI thread. isRewardVideoLoaded, getPackageName and
 * getFlavor are the exceptions and run on the calling thread. No posted method returns a value, so
 * outcomes such as a purchase or a loaded ad never come back through these calls.
 */
package cn.selmeza.common;

import android.util.Log;

public class GameJni{
    /**
     * Log tag shared by every log call in this class.
     */
    protected static final String TAG = "hf2017-GameJni";

    public static
    void exitGame()
    {
        // Posting keeps the exit on the UI thread, so exitGame itself returns before the app
        // begins to exit.
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                CommonApp.getApp().exitGame();
            }
        });
    }

    public static
    void reportAnalytics(String str) {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                // The anonymous Runnable captures str, which works because the parameter is never
                // reassigned and so is effectively final.
                CommonApp.getApp().getAnalytics().reportAnalytics(str);
            }
        });
    }

    public static
    void reportCrash(String str)
    {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                CommonApp.getApp().getAnalytics().reportCrash(str);
            }
        });
    }

    public static
    void initAds( String str)
    {
        // Logged on the calling thread before the init is queued, so the line marks the request,
        // not its completion.
        Log.d(TAG, "GameJni initAds");
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                CommonApp.getApp().getAds().initAds(str);
            }
        });
    }

    public static
    void isRewardVideoLoaded()
    {
        // Unlike its neighbours this call is not posted: it runs on the calling thread before the
        // method returns, and because this method is void nothing is handed back to the caller.
        CommonApp.getApp().getAds().isRewardVideoLoaded();
    }

    public static
    void showRewardVideo()
    {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                CommonApp.getApp().getAds().showRewardVideo();
            }
        });
    }

    public static
    void showInterstitial()
    {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                CommonApp.getApp().getAds().showInterstitial();
            }
        });
    }

    public static
    void showBanner()
    {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                CommonApp.getApp().getAds().showBanner();
            }
        });
    }

    public static
    void showNativeExpress(boolean showInCenter)
    {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                // The captured showInCenter keeps the value passed at call time, even though the
                // Runnable runs later.
                CommonApp.getApp().getAds().showNativeExpress(showInCenter);
            }
        });
    }

    public static
    void hideNativeExpress() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                CommonApp.getApp().getAds().hideNativeExpress();
            }
        });
    }

    public static
    void showImageAd() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                CommonApp.getApp().getAds().showImageAd();
            }
        });
    }

    public static
    void hideBanner(){
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                CommonApp.getApp().getAds().hideBanner();
            }
        });
    }

    public static
    void initBilling( String str)
    {
        Log.d(TAG, "initBillings");
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                CommonApp.getApp().getBilling().initBilling(str);
            }
        });
    }

    public static
    void purchase( String str)
    {
        // The product string is logged before the purchase request is posted.
        Log.d(TAG, "purchase :" + str);
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                CommonApp.getApp().getBilling().purchase(str);
            }
        });
    }

    public static
    void isPurchased(String str)
    {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                // Queued like the other billing calls; the outcome of the check is not returned to
                // whoever called isPurchased.
                CommonApp.getApp().getBilling().isPurchased(str);
            }});
    }

    public static
    void onAdsRemoved()
    {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                CommonApp.getApp().getAds().onAdsRemoved();
            }
        });
    }

    public static
	void onPurchaseRestoreListenerReady()
	{
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// Billing learns that the restore listener is ready only when the UI thread runs
				// this Runnable, not when the method returns.
				CommonApp.getApp().getBilling().onPurchaseRestoreListenerReady();
			}});
	}

    public static
    void shareLink(String str)
    {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                CommonApp.getApp().shareLink(str);
            }
        });
    }

    public static
    void vibrate(int time) {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                CommonApp.getApp().vibrate(time);
            }
        });
    }

    public static
    void onEnterMainGame() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                CommonApp.getApp().onEnterMainGame();
            }
        });
    }

    public static
    String getPackageName() {
        Log.i(TAG, " get packageName");
        // Read directly from the application info on the calling thread; nothing is posted.
        return  CommonApp.getApp().getApplicationInfo().packageName;
    }

    public static
    String getFlavor(){
        Log.i(TAG, " Flavor is XiaoMi");
        // Returns the same fixed flavor string on every call; the log line states that same value.
        return "XiaoMi";
    }

    public static
    void showIconAds() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                // Here the log is written inside the Runnable, so it appears only once the UI
                // thread runs the request.
                Log.i(TAG, "GameJni showIconAds");
                CommonApp.getApp().getAds().showIconAds();
            }
        });
    }

    public static
    void hideIconAds() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                Log.i(TAG, "GameJni hideIconAds");
                CommonApp.getApp().getAds().hideIconAds();
            }
        });
    }

    public static
    void jumpMoreGame() {
        // Logged at request time on the calling thread; the jump itself happens later on the UI
        // thread.
        Log.i(TAG, "Jump More Game");
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                CommonApp.getApp().jumpMoreGame();
            }
        });
    }

    public static
    void openPrivacy() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                CommonApp.getApp().openPrivacy();
            }
        });
    }

    public static
    void closePrivacy() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                CommonApp.getApp().closePrivacy();
            }
        });
    }

    public static
    void sendEmail(String cfg) {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                CommonApp.getApp().sendEmail(cfg);
            }
        });
    }

    public static
    void setCrashKey(String key) {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                // The key is set on the UI thread, so it is not yet in place when setCrashKey
                // returns.
                CommonApp.getApp().getAnalytics().setCrashKey(key);
            }
        });
    }
}

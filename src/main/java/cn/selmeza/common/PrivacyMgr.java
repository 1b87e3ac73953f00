/*
 * Shows the privacy policy as a full-screen web overlay on top of an activity's content. init
 * inflates the container, adds a WebView built on the application context, pads the title below
 * the status bar, configures the WebView and wires the back button, then calls open to show the
 * overlay and load the policy URL. The views live in static fields, so open, close and the destroy
 * methods act on whatever init stored last.
 */
package cn.selmeza.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.selmeza.flavors.R;
import cn.selmeza.utils.UIUtils;

public class PrivacyMgr {
    protected static final String TAG = "hf2017";

    /**
     * Static references to the current overlay; destroyView clears mView and mBtnBack, and
     * destroyWebView clears mContent.
     */
    private static FrameLayout mBtnBack = null;
    private static WebView mContent = null;
    private static View mView = null;

    public static
    void init(Activity activity) {
        // add content-view
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, then attached with lp, which fills the activity's content area.
        mView = inflater.inflate(R.layout.privacy_content, null);
        activity.addContentView(mView, lp);

        // add web-view
        LinearLayout.LayoutParams lpWeb = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The WebView is appended to mView, which the cast requires to be a LinearLayout.
        mContent = new WebView(activity.getApplicationContext());
        mContent.setLayoutParams(lpWeb);
        ((LinearLayout) mView).addView(mContent);

        // The status bar height becomes top padding, so the title is not drawn under the status
        // bar.
        int cutoutHeight = UIUtils.getStatusBarHeight(activity.getApplicationContext());
        View titleView = mView.findViewById(R.id.privacy_content_title);
        titleView.setPadding(0, cutoutHeight, 0, 0);

        mContent.getSettings().setDomStorageEnabled(true);
        mContent.getSettings().setPluginState(WebSettings.PluginState.ON);
        mContent.getSettings().setJavaScriptEnabled(true);
        mContent.getSettings().setAllowFileAccess(true);
        mContent.getSettings().setBuiltInZoomControls(false);
        mContent.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mContent.getSettings().setDomStorageEnabled(true);
        mContent.getSettings().supportMultipleWindows();
        mContent.getSettings().setAllowContentAccess(true);
        mContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mContent.getSettings().setUseWideViewPort(false);
        mContent.getSettings().setLoadWithOverviewMode(true);
        mContent.getSettings().setSavePassword(true);
        mContent.getSettings().setSaveFormData(true);
        mContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mContent.getSettings().setLoadsImagesAutomatically(true);

        mBtnBack = mView.findViewById(R.id.privacy_back_btn);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back walks the page history first and closes the whole overlay only when no
                // earlier page exists.
                if (mContent.canGoBack()) {
                    mContent.goBack();
                } else {
                    close();
                }
            }
        });

        open(activity);

        return;
    }

    public static
    void open(Activity activity) {
        // Needs init to have set mView and mContent, since it uses both without null checks.
        mView.setVisibility(View.VISIBLE);
        mContent.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Each link loads in this same WebView and is reported as handled, so
                        // navigation stays inside the overlay and builds history for the back
                        // button.
                        view.loadUrl(url);
                        return true;
                    }
                }
        );
        mContent.loadUrl(activity.getString(R.string.privacy_url));
        mContent.setWebChromeClient(new WebChromeClient());

        return;
    }

    public static
    void close() {
        // The WebView goes first: destroyWebView removes it from mView, and destroyView then
        // detaches mView itself.
        destroyWebView();

        destroyView();
    }

    public static
    void destroyView() {
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                // The container is removed only when it is a ViewGroup with a parent, but the
                // fields are cleared either way.
                if (mView instanceof ViewGroup) {
                    Log.d(TAG, "PrivacyMgr 移除WebView容器");
                    parent.removeView(mView);
                }
            }
        }

        mView = null;
        mBtnBack = null;
    }

    public static
    void destroyWebView() {
        if (mContent != null) {
            mContent.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mContent.clearCache(false);
            mContent.clearHistory();

            // Relies on mContent still being attached to mView, where init placed it; the view is
            // removed before destroy() is called.
            ViewGroup parent = (ViewGroup) mContent.getParent();
            parent.removeView(mContent);

            mContent.destroy();
            mContent = null;
        }
    }

}

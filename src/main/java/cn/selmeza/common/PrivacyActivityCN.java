/*
 * Shows a privacy consent popup before the main screen and keeps consent in HFLocalStorage.
 * onCreate builds the view, wires the buttons, then checks the stored flag: a stored "1" takes the
 * agree path at once, anything else reveals the popup. Agreeing starts the main activity named by
 * a string resource, saves the flag and finishes; disagreeing first shows a tip view, and refusing
 * there backs out. The policy links open a web overlay through PrivacyMgr.
 */
package cn.selmeza.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;

import cn.selmeza.flavors.R;

public class PrivacyActivityCN extends Activity {
    protected static final String TAG = "hf2017-privacy-cn";
    /**
     * The disagree buttons swap visibility between this popup and mDisagreeTipView.
     */
    private View mView = null;
    private FrameLayout mDisagreeTipView = null;

    private
    void setBtnClickHandle() {
        // Looks up views inside mView and mDisagreeTipView, so initView calls this only after both
        // have been assigned.
        Button btnAgree = mView.findViewById(R.id.privacy_btn_agree);
        Button btnDisagree = mView.findViewById(R.id.privacy_btn_disagree);
        TextView btnOpen = mView.findViewById(R.id.privacy_btn_open);
        TextView btnOpen2 = mView.findViewById(R.id.privacy_title2);

        Button btnDisargreeTipAgree = mDisagreeTipView.findViewById(R.id.privacy_disagree_tip_btn_agree);
        Button btnDisargreeTipDisagree = mDisagreeTipView.findViewById(R.id.privacy_disagree_tip_btn_disagree);

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAgree();
            }
        });

        btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.setVisibility(View.GONE);
                mDisagreeTipView.setVisibility(View.VISIBLE);
            }
        });

        btnOpen2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickOpen();
            }
        });

        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickOpen();
            }
        });

        btnDisargreeTipAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDisagreeTipView.setVisibility(View.GONE);
                mView.setVisibility(View.VISIBLE);
            }
        });

        btnDisargreeTipDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDisagree();
            }
        });
    }

    private
    void onClickAgree() {
        Log.d(TAG, "PrivacyActivity 'onClickAgree' ");
        mView.setVisibility(View.GONE);

        Intent intent = new Intent();
        // The target class name comes from the main_activity_src string resource, not from code.
        intent.setClassName(this, getString(R.string.main_activity_src));
        startActivity(intent);

        // Written on every agree, including the automatic one from checkHasPrivacy, so the value
        // stays "1" once consent is given.
        HFLocalStorage.setItem(Constants.HAS_AGREE_PRIVACY_KEY, "1");
        this.overridePendingTransition(0,0);
        this.finish();
    }

    private
    void onClickDisagree() {
        // Refusing inside the tip falls back to default back handling, which finishes the
        // activity.
        onBackPressed();
    }

    /**
     * @brief : 打开隐私协议界面
     * @param : void
     */
    private
    void onClickOpen() {
        PrivacyMgr.init(this);
    }

    private
    void checkHasPrivacy() {
        String hasAgreePrivacy = HFLocalStorage.getItem(Constants.HAS_AGREE_PRIVACY_KEY);
        // Null, meaning never stored, or any value other than "1" counts as not agreed.
        if (hasAgreePrivacy != null && hasAgreePrivacy.equals("1")) {
            // Deferred by 100 ms so onClickAgree runs after onCreate has returned rather than
            // inside it.
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onClickAgree();
                }
            }, 100);
        } else {
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A user who has not agreed sees the popup only after this 500 ms delay.
                    mView.setVisibility(View.VISIBLE);
                }
            }, 500);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "Entry 'PrivacyActivity' ");
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task it finishes without building any view, so
        // only a task-root instance shows the popup.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        initView();
        checkHasPrivacy();
    }

    public
    void initView() {
        // Load Cutout Arguments
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // layoutInDisplayCutoutMode exists only from API 28, so the helper is called only there;
        // setAttributes applies the change to the window.
        if (Build.VERSION.SDK_INT >= 28) {
            CutoutModeHelper.setLayoutInDisplayCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            getWindow().setAttributes(lp);
        }

        // Create Content
        setContentView(R.layout.privacy_view_cn);
        mView = findViewById(R.id.privacy_popup_content);
        mDisagreeTipView = findViewById(R.id.privacy_disagree_tip);
        setBtnClickHandle();

        // Cutout Init
        try {
            // Sets the same cutout mode again through reflection; if the field or constant is
            // missing, NoSuchFieldException skips the rest of the try, so the system UI flags
            // below are not applied either.
            Class layoutClass = lp.getClass();
            Field layoutParamsExField = layoutClass.getField("layoutInDisplayCutoutMode");
            layoutParamsExField.setInt(lp, layoutClass.getDeclaredField("LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES").getInt(null));

            // 延伸显示区域到刘海
            int flag = View.class.getDeclaredField("SYSTEM_UI_FLAG_IMMERSIVE_STICKY").getInt(null)
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

            getWindow().getDecorView().setSystemUiVisibility(flag);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}

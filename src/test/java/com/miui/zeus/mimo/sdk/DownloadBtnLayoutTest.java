/*
 * Checks that DownloadBtnLayout shows its text and pulses. The icon scale, the button text size
 * and the pressed state of the button background move together, reaching 0.9 and coming back to
 * 1.0. The pulse freezes when stopAnimation hides the icon and restarts from full size when
 * startAnimation shows it again. The Choreographer is paused and time only advances through
 * runFrames, so every sampled value depends on elapsed looper time alone.
 */
package com.miui.zeus.mimo.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import cn.selmeza.flavors.R;

@RunWith(RobolectricTestRunner.class)
public class DownloadBtnLayoutTest {
    private ImageView icon;
    private TextView button;

    /** 每 10 毫秒一帧地走过 ms 毫秒（一次 idle 只画一帧） */
    static void runFrames(long ms) {
        // The loop runs one 10 ms step per iteration, so 300 gives 30 steps and a value that is
        // not a multiple of 10 rounds up, with 15 giving two steps.
        for (long t = 0; t < ms; t += 10) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** 走过 ms 毫秒后，图标的缩放、按钮的字号（mdpi 下 sp 即 px）与按钮底的按下状态 */
    private void assertPulseAfter(long ms, float scale) {
        runFrames(ms);
        assertEquals(scale, icon.getScaleX(), 0.001f);
        assertEquals(scale, icon.getScaleY(), 0.001f);
        // At a 0.9 scale, 16 px becomes 14.4 px.
        assertEquals(16 * scale, button.getTextSize(), 0.001f);
        // The background is expected pressed exactly while the scale is below 1 and released at
        // full size.
        assertEquals(scale < 1f, StateSet.stateSetMatches(new int[]{android.R.attr.state_pressed}, button.getBackground().getState()));
    }

    @Test
    public void buttonShowsItsTextAndPulsesWithItsIconUntilStopped() {
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadBtnLayout layout = (DownloadBtnLayout) LayoutInflater.from(activity).inflate(R.layout.mimo_download_btn_layout, null);
        button = layout.findViewById(R.id.mimo_download_btn);
        icon = layout.findViewById(R.id.mimo_download_icon);
        layout.setText("立即下载");
        assertEquals("立即下载", button.getText().toString());

        // Times add up: full size at 100 ms, then 0.9 at 300 ms in total.
        assertPulseAfter(100, 1.0f);
        assertPulseAfter(200, 0.9f);

        layout.stopAnimation();
        assertEquals(View.INVISIBLE, icon.getVisibility());
        // Once stopped, the values hold at 0.9 through another 300 ms.
        assertPulseAfter(300, 0.9f);

        layout.startAnimation();
        assertEquals(View.VISIBLE, icon.getVisibility());
        // Restarting begins a fresh cycle: 1.0 at 100 ms, 0.9 at 300 ms and 1.0 again at 450 ms.
        assertPulseAfter(100, 1.0f);
        assertPulseAfter(200, 0.9f);
        assertPulseAfter(150, 1.0f);
    }
}

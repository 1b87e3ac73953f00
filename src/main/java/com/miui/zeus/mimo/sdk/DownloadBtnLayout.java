/*
 * Hosts a download button and an icon and runs an endless 500 ms pulse over both. After inflation
 * it finds the two children by resource id and starts a repeating animator, whose interpolator
 * changes the icon scale, the button text size and the button background's pressed state on every
 * frame. Callers use startAnimation and stopAnimation to show or hide the icon and to restart or
 * pause the pulse, while window attach and detach restart and cancel it. Each method first asks
 * PatchProxy whether a replacement handles the call and returns early if so.
 */
package com.miui.zeus.mimo.sdk;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.miui.zeus.mimo.sdk.view.DownloadBtnView;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class DownloadBtnLayout extends RelativeLayout {
    /**
     * Passed to every PatchProxy.proxy check in this class, which decides from it whether a method
     * body is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private DownloadBtnView downloadBtn;
    private ImageView iconView;
    private ValueAnimator animator;

    public DownloadBtnLayout(Context context) {
        this(context, null);
    }

    public DownloadBtnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3046, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        // Both views are looked up before the animator is built and started, because the
        // interpolator touches them on its first frame without null checks.
        downloadBtn = (DownloadBtnView) ClickAreaUtil.findView(this,
                ResUtil.getId("mimo_download_btn"));
        iconView = (ImageView) ClickAreaUtil.findView(this,
                ResUtil.getId("mimo_download_icon"));
        // The pulse starts as soon as inflation finishes, so onAttachedToWindow will usually find
        // it already running.
        animator = getAnimator();
        animator.start();
    }

    public void setText(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 3052, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        downloadBtn.setText(text);
    }

    /**
     * Builds a new animator from 0 to 1 that repeats forever (-1 is ValueAnimator.INFINITE) and
     * restarts from 0, at 500 ms per cycle.
     */
    private ValueAnimator getAnimator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3047, new Class[0], ValueAnimator.class);
        if (result.isSupported) {
            return (ValueAnimator) result.result;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(500);
        // Pulses the icon and the button between normal and pressed size on each cycle.
        animator.setInterpolator(new TimeInterpolator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public float getInterpolation(float input) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(input)}, this, changeQuickRedirect, false, 3053, new Class[]{Float.TYPE}, Float.TYPE);
                if (result.isSupported) {
                    return (Float) result.result;
                }
                // Input is the elapsed fraction of the 500 ms cycle, so the shrunk phase covers
                // fractions above 0.5 up to 0.82, about 250 ms to 410 ms. For example, input 0.6
                // gives 0.9, while inputs 0.5 and 0.9 give 1.0.
                float scale = input > 0.5f && input <= 0.82f ? 0.9f : 1.0f;
                iconView.setScaleX(scale);
                iconView.setScaleY(scale);
                // The text size alternates between 16 and 14.4 (16 × 0.9), matching the icon's
                // shrink.
                downloadBtn.updateTextSize(1, 16 * scale);
                Drawable bgDrawable = downloadBtn.getBackground();
                if (bgDrawable instanceof RippleDrawable) {
                    // Comparing floats exactly works because scale can only be one of the two
                    // literals set above.
                    if (scale == 0.9f)
                        ((RippleDrawable) bgDrawable).setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
                    else
                        ((RippleDrawable) bgDrawable).setState(new int[]{android.R.attr.state_enabled});
                }
                // Returning input unchanged keeps the animation's progress linear; the
                // interpolator is used only for its per-frame effects on the views.
                return input;
            }
        });
        return animator;
    }

    public void startAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3048, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Builds the animator here if onFinishInflate has not already set it.
        if (animator == null) {
            animator = getAnimator();
        }
        if (iconView!=null)
            iconView.setVisibility(View.VISIBLE);
        animator.start();
    }

    public void stopAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3049, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (iconView!=null)
            iconView.setVisibility(View.INVISIBLE);
        // Pausing leaves the icon and button at whatever scale and pressed state the last frame
        // set.
        if (animator != null) {
            animator.pause();
            animator.removeAllListeners();
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3050, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Restarts the pulse after a reattach, since detaching cancels it. The isRunning check
        // avoids restarting a pulse that is already running from zero.
        if (animator != null && !animator.isRunning()) animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3051, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        if (animator != null) {
            // Cancelling stops frame callbacks, so the animator no longer updates the views of a
            // detached layout.
            animator.cancel();
        }
    }
}

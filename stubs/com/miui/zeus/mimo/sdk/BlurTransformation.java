// 替身：小米 MiMo 广告 SDK 的 Glide 模糊变换（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 先按半径缩小再放大得到模糊效果，再盖一层半透明的主题色。
package com.miui.zeus.mimo.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {
    private final int radius;
    private final int color;

    public BlurTransformation() {
        this(25);
    }

    public BlurTransformation(int radius) {
        this(radius, 0);
    }

    public BlurTransformation(int radius, int color) {
        this.radius = radius;
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / radius), Math.max(1, source.getHeight() / radius), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true).copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(blurred).drawColor(color & 0x80FFFFFF);
        return blurred;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("blur" + radius + "," + color).getBytes(StandardCharsets.UTF_8));
    }
}

package cn.selmeza.common;

import android.view.WindowManager;

/**
 * The only caller shown, PrivacyActivityCN, checks SDK_INT >= 28 before calling.
 */
public final class CutoutModeHelper {
  // Writes the display cutout mode field directly (API 28+ only)
  public static void setLayoutInDisplayCutoutMode(
          WindowManager.LayoutParams layoutparams, int mode) {
    layoutparams.layoutInDisplayCutoutMode = mode;
  }
}

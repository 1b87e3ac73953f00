/*
 * Tests the non-ad calls the game makes through GameJni on a freshly started game activity. These
 * cover the privacy page, link sharing, email, vibration, analytics, billing, and the package name
 * and flavor. Results are read from what Robolectric records: started intents, toasts, the
 * clipboard, the vibrator, the log and the scripts the game receives.
 */
package cn.selmeza.common;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.selmeza.flavors.R;
import cn.selmeza.utils.UIUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameCallsTest extends GameTestBase {

    @Before
    public void setUp() {
        startGame();
    }

    private Intent chooserTarget() {
        // Returns the next intent the activity started, which must be a chooser whose EXTRA_INTENT
        // carries the real target; if nothing was started, the test fails with an exception.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser;
    }

    @Test
    public void openPrivacyShowsThePageBelowTheStatusBarAndCloseRemovesIt() {
        GameJni.openPrivacy();
        View title = activity.findViewById(R.id.privacy_content_title);
        // The title is padded by the status bar height, which is above zero here, so the page
        // begins below the bar; the page's second child is the WebView that loaded the privacy_url
        // string.
        assertEquals(UIUtils.getStatusBarHeight(activity), title.getPaddingTop());
        assertTrue(title.getPaddingTop() > 0);
        ViewGroup page = (ViewGroup) title.getParent();
        WebView web = (WebView) page.getChildAt(1);
        assertEquals(activity.getString(R.string.privacy_url), shadowOf(web).getLastLoadedUrl());

        // closePrivacy removes the title from the activity and detaches the WebView from its
        // parent.
        GameJni.closePrivacy();
        assertNull(activity.findViewById(R.id.privacy_content_title));
        assertNull(web.getParent());
    }

    @Test
    public void shareLinkOpensAChooserForThePlainText() {
        // The share is a plain-text ACTION_SEND wrapped in a chooser, and the config's title
        // becomes the chooser title.
        GameJni.shareLink("{\"text\":\"来玩 https://example.com/game\",\"title\":\"分享到\"}");
        Intent chooser = chooserTarget();
        assertEquals("分享到", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("来玩 https://example.com/game", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sendEmailWithAMailAppOpensAChooserForTheMessage() {
        // Registers an activity that handles mailto ACTION_SENDTO in the default category, so the
        // code finds a mail app to send to.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        pm.addIntentFilterForActivity(mail, filter);

        // The address becomes a one-element EXTRA_EMAIL, copyTos becomes EXTRA_CC, and subject and
        // text become the matching extras, all on a mailto intent inside a chooser.
        GameJni.sendEmail("{\"address\":\"help@selmeza.cn\",\"copyTos\":[\"a@selmeza.cn\"],\"subject\":\"反馈\","
                + "\"text\":\"你好\",\"chooseTitle\":\"选择邮件应用\",\"noMailTips\":\"未找到邮件应用\"}");
        Intent chooser = chooserTarget();
        assertEquals("选择邮件应用", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent message = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", message.getData().getScheme());
        assertArrayEquals(new String[]{"help@selmeza.cn"}, message.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(new String[]{"a@selmeza.cn"}, message.getStringArrayExtra(Intent.EXTRA_CC));
        assertEquals("反馈", message.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("你好", message.getStringExtra(Intent.EXTRA_TEXT));

        // 可选字段未给时不放进邮件
        GameJni.sendEmail("{\"address\":\"help@selmeza.cn\",\"chooseTitle\":\"选择邮件应用\"}");
        message = chooserTarget().getParcelableExtra(Intent.EXTRA_INTENT);
        assertFalse(message.hasExtra(Intent.EXTRA_CC));
        assertFalse(message.hasExtra(Intent.EXTRA_SUBJECT));
        assertFalse(message.hasExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sendEmailWithoutAMailAppShowsTheTipAndCopiesTheAddress() {
        // With no mailto handler, nothing is started; the noMailTips text is toasted and the
        // address is copied to the clipboard.
        GameJni.sendEmail("{\"address\":\"help@selmeza.cn\",\"noMailTips\":\"未找到邮件应用\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("未找到邮件应用", ShadowToast.getTextOfLatestToast());
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("help@selmeza.cn", cmb.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void vibrateVibratesThatLong() {
        GameJni.vibrate(300);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void analyticsCallsReachTheAnalyticsManager() {
        // Each call is seen through the analytics manager's log line, which ends with the argument
        // that was passed.
        GameJni.reportAnalytics("level_1_clear");
        GameJni.reportCrash("NullPointerException");
        GameJni.setCrashKey("user_42");
        assertTrue(logged("reportAnalytics -- level_1_clear"));
        assertTrue(logged("reportCrash -- NullPointerException"));
        assertTrue(logged("setCustomKey -- user_42"));
    }

    @Test
    public void billingCallsReachTheBillingManagerAndResultsReachTheGame() {
        // initBilling logs the config it receives, and onPurchaseRestoreListenerReady sets the
        // billing manager's ready flag.
        GameJni.initBilling("{\"skus\":[\"adfree\"]}");
        assertTrue(logged("BillingMgr 初始化{\"skus\":[\"adfree\"]}"));
        GameJni.onPurchaseRestoreListenerReady();
        assertTrue(app().getBilling().mIsPurchaseRestoreListenerReady);

        // SUCCESS reaches the game as resultCode 0. Each result is a JSON string inside the
        // script's quoted argument, and the quote in vip's arrives escaped as \'.
        app().getBilling().sendBillingResult("adfree", CommonBillingInterface.BillingResultCode.SUCCESS);
        app().getBilling().sendIsPurchased("adfree", true);
        app().getBilling().sendIsPurchased("vip's pack", false); // 单引号经转义到达游戏
        assertEquals(Arrays.asList(
                "cc.game.emit('billingResult','{\"skuKey\":\"adfree\", \"resultCode\":0}');",
                "cc.game.emit('isPurchased','{\"skuKey\":\"adfree\", \"result\":true}');",
                "cc.game.emit('isPurchased','{\"skuKey\":\"vip\\'s pack\", \"result\":false}');"), events());
    }

    @Test
    public void packageNameAndFlavor() {
        // The flavor matches the channel name that UmengHelper passes to Umeng.
        assertEquals("cn.selmeza.flavors", GameJni.getPackageName());
        assertEquals("XiaoMi", GameJni.getFlavor());
    }
}

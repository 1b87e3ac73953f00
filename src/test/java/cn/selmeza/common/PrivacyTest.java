/*
 * Drives PrivacyActivityCN under Robolectric and checks its consent flow. It covers the popup that
 * appears only after a delay and agreeing, which stores the flag, starts
 * org.cocos2dx.javascript.AppActivity and finishes. It also covers disagreeing, which shows a tip
 * that can lead back to the popup or close the activity without storing anything. The remaining
 * tests cover a flag seeded before launch, which skips the popup, and the two links that open the
 * privacy URL in a WebView page. Each test builds a fresh activity through privacy(), and consent
 * is read and written through HFLocalStorage under HAS_AGREE_PRIVACY_KEY.
 */
package cn.selmeza.common;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.selmeza.flavors.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrivacyTest extends GameTestBase {

    /**
     * setup() takes the activity through create, start, resume and visible, so its views can be
     * looked up and clicked as soon as this returns.
     */
    private PrivacyActivityCN privacy() {
        return Robolectric.buildActivity(PrivacyActivityCN.class).setup().get();
    }

    @Test
    public void agreeSavesConsentAndOpensTheMainActivity() {
        PrivacyActivityCN privacy = privacy();
        View popup = privacy.findViewById(R.id.privacy_popup_content);
        // The popup is GONE right after setup and is expected VISIBLE only once idle(500) has run,
        // so it is shown after a delay of no more than 500 ms.
        assertEquals(View.GONE, popup.getVisibility());
        idle(500);
        assertEquals(View.VISIBLE, popup.getVisibility());

        privacy.findViewById(R.id.privacy_btn_agree).performClick();
        // Agreeing stores the string "1", the same value the saved-consent test seeds to stand for
        // consent already given.
        assertEquals("1", HFLocalStorage.getItem(Constants.HAS_AGREE_PRIVACY_KEY));
        Intent next = shadowOf(privacy).getNextStartedActivity();
        assertEquals("org.cocos2dx.javascript.AppActivity", next.getComponent().getClassName());
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void disagreeShowsTheTipWhoseButtonsGoBackOrLeave() {
        PrivacyActivityCN privacy = privacy();
        idle(500);
        View popup = privacy.findViewById(R.id.privacy_popup_content);
        View tip = privacy.findViewById(R.id.privacy_disagree_tip);

        // Disagree swaps the popup for the tip, and the tip's agree button swaps them back. Its
        // disagree button, reached by disagreeing a second time, finishes the activity.
        privacy.findViewById(R.id.privacy_btn_disagree).performClick();
        assertEquals(View.GONE, popup.getVisibility());
        assertEquals(View.VISIBLE, tip.getVisibility());

        privacy.findViewById(R.id.privacy_disagree_tip_btn_agree).performClick();
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals(View.GONE, tip.getVisibility());

        privacy.findViewById(R.id.privacy_btn_disagree).performClick();
        privacy.findViewById(R.id.privacy_disagree_tip_btn_disagree).performClick();
        assertTrue(privacy.isFinishing());
        // Leaving through the tip must store nothing, so the key stays absent and reads null
        // rather than holding some other value.
        assertNull(HFLocalStorage.getItem(Constants.HAS_AGREE_PRIVACY_KEY));
    }

    @Test
    public void consentSavedEarlierGoesStraightToTheMainActivity() {
        // Seeding the flag before the activity is built makes it keep the popup hidden and start
        // AppActivity by itself within idle(100).
        HFLocalStorage.setItem(Constants.HAS_AGREE_PRIVACY_KEY, "1");
        PrivacyActivityCN privacy = privacy();
        idle(100);
        assertEquals(View.GONE, privacy.findViewById(R.id.privacy_popup_content).getVisibility());
        assertEquals("org.cocos2dx.javascript.AppActivity",
                shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bothLinksOpenThePrivacyPageWhoseBackGoesBackThenCloses() {
        PrivacyActivityCN privacy = privacy();
        // Both views are expected to open the same page, and each pass closes that page fully
        // before the next link is clicked, so the second pass starts from the plain layout.
        for (int link : new int[]{R.id.privacy_btn_open, R.id.privacy_title2}) {
            privacy.findViewById(link).performClick();
            // The page is reached as the parent of its title view and the WebView is taken as its
            // second child, so a change to that order breaks these lookups.
            ViewGroup page = (ViewGroup) privacy.findViewById(R.id.privacy_content_title).getParent();
            WebView web = (WebView) page.getChildAt(1);
            assertEquals(privacy.getString(R.string.privacy_url), shadowOf(web).getLastLoadedUrl());

            // With history, back calls goBack exactly once and keeps the page. Without history,
            // back detaches the page, after which the title id is no longer found in the activity.
            shadowOf(web).setCanGoBack(true);
            privacy.findViewById(R.id.privacy_back_btn).performClick();
            assertEquals(1, shadowOf(web).getGoBackInvocations());

            shadowOf(web).setCanGoBack(false);
            privacy.findViewById(R.id.privacy_back_btn).performClick();
            assertNull(page.getParent());
            assertNull(privacy.findViewById(R.id.privacy_content_title));
        }
    }
}

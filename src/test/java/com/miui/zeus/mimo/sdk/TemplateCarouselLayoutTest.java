/*
 * Builds a TemplateCarouselLayout in an activity with three image paths and checks its two
 * children, a RecyclerView and a pager indicator. The checks cover item and dot counts,
 * orientation chosen by the style and mode arguments, the first dot selected, and an automatic
 * advance of one item after 3.5 s of looper time. They also cover no advance once the list is
 * emptied and the adapter released by destroy. carousel() sets the layout as the content view
 * before setImages, so layout and posted work run whenever a test idles the main looper.
 */
package com.miui.zeus.mimo.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TemplateCarouselLayoutTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private TemplateCarouselLayout carousel(int style, int mode) {
        TemplateCarouselLayout layout = new TemplateCarouselLayout(activity, style);
        activity.setContentView(layout);
        layout.setImages(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"), mode);
        return layout;
    }

    private int firstVisible(RecyclerView recyclerView) {
        // Casts to LinearLayoutManager, which the orientation checks also expect the list to use.
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void portraitCarouselBuildsIndicatorAndScrollsEveryThreeSeconds() {
        TemplateCarouselLayout layout = carousel(0, 0);
        RecyclerView recyclerView = (RecyclerView) layout.getChildAt(0);
        MimoTemplatePagerIndicatorView indicator = (MimoTemplatePagerIndicatorView) layout.getChildAt(1);
        // One idle lets layout and posted work run before counts, selection and position are read.
        shadowOf(getMainLooper()).idle();

        assertEquals(3, recyclerView.getAdapter().getItemCount());
        assertEquals(RecyclerView.HORIZONTAL, ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation());
        assertEquals(3, indicator.getChildCount());
        assertTrue(indicator.getChildAt(0).isSelected());
        assertEquals(0, firstVisible(recyclerView));

        // 3.5 s covers one 3 s step but not two, so exactly one advance is expected: position 0 to
        // 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(1, firstVisible(recyclerView));
    }

    @Test
    public void landscapeStyleStacksVerticallyForModeOne() {
        // Style 1 with mode 1 expects both the list and the indicator vertical, where style 0 with
        // mode 0 gave a horizontal list.
        TemplateCarouselLayout layout = carousel(1, 1);
        RecyclerView recyclerView = (RecyclerView) layout.getChildAt(0);

        assertEquals(RecyclerView.VERTICAL, ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation());
        assertEquals(LinearLayout.VERTICAL, ((MimoTemplatePagerIndicatorView) layout.getChildAt(1)).getOrientation());
    }

    @Test
    public void emptyListStopsTheScrollAndDestroyReleasesTheList() {
        TemplateCarouselLayout layout = carousel(0, 1);
        RecyclerView recyclerView = (RecyclerView) layout.getChildAt(0);
        shadowOf(getMainLooper()).idle();

        // After the list is replaced with an empty one, 7 s (more than two 3 s steps) must leave
        // the position at 0, so auto-scroll has stopped.
        layout.setImages(Collections.<String>emptyList(), 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(0, firstVisible(recyclerView));

        // destroy is expected to detach the adapter from the RecyclerView.
        layout.destroy();
        assertNull(recyclerView.getAdapter());
    }
}

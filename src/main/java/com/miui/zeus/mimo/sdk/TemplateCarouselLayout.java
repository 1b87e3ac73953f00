/*
 * A relative layout that builds an image carousel once setImages gets a non-empty list of URLs: it
 * creates a RecyclerView with a snapping pager and a dot indicator, and places them according to
 * the style given at construction and the mode passed in. A self-reposting runnable then moves the
 * list forward one item every 3 seconds. A scroll listener keeps the indicator dot and each item's
 * overlay and border views in step with the item that settles first. mRecyclerView is shared by
 * all of these, and destroy stops the timer and detaches the adapter.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.ad.reward.recycler.RewardTemplateImageAdapter;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.card.CardStyle2LayoutManager;

import java.util.List;

public class TemplateCarouselLayout extends EventRecordRelativeLayout {
    private static final String TAG = mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, "");

    private RecyclerView mRecyclerView;
    private List<String> mImageUrls;
    private RewardTemplateImageAdapter mAdapter;
    private BaseAdInfo mAdInfo;

    /**
     * Subtracted twice from the space left for an item in each of the size formulas below.
     */
    public static final int ITEM_GAP = AndroidUtils.dpToPx(3.5f);

    /**
     * Inset added to the left and right of each item by the decoration that getItemDecoration
     * builds.
     */
    private final int mSideMargin = AndroidUtils.dpToPx(12.0f);

    /**
     * Set on the first drag or settle state and cleared at idle, so the highlight swap in the
     * listener runs once per scroll instead of on every state change.
     */
    private boolean mIsScrolling = false;

    public static int sUnusedCounter;
    public static int sDefaultMode = 1;
    /**
     * 1 picks the landscape layout in setImages; any other value, including the default 0 left by
     * the two-argument constructors, picks portrait.
     */
    private int mStyle;

    /**
     * The style is assigned after the chained constructors return, so it is already set by the
     * time setImages reads it.
     */
    public TemplateCarouselLayout(Context context, int style) {
        this(context, null);
        mStyle = style;
    }

    public TemplateCarouselLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemplateCarouselLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    /**
     * Insets every item by mSideMargin on both sides and leaves top and bottom untouched.
     */
    private RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = mSideMargin;
                outRect.right = mSideMargin;
            }
        };
    }

    /**
     * Stops the timer before clearing the field, because stopAutoScroll needs the view to remove
     * the callback; once the field is null the task and stopAutoScroll both do nothing.
     */
    public void destroy() {
        stopAutoScroll();
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }
    }

    // Scrolls to the next item every 3 seconds and reschedules itself.
    private final Runnable mAutoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Returning here without reposting ends the loop after destroy.
            if (mRecyclerView == null)
                return;
            // The cast throws ClassCastException unless the manager installed by the layout
            // helpers is a LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            // The target is one past the first visible item, so first visible 2 gives 3; when
            // nothing is laid out the method returns NO_POSITION (-1), giving 0. Positions are not
            // wrapped by image count here; the listener maps them to a dot with a modulo.
            int currentPosition = layoutManager.findFirstVisibleItemPosition();
            int nextPosition = currentPosition + 1;
            if (nextPosition > Integer.MAX_VALUE - 1) {
                nextPosition = 0;
            }
            String logMessage = mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, "") + nextPosition;
            Log.d(mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""), logMessage);
            mRecyclerView.smoothScrollToPosition(nextPosition);
            // Reposting after each scroll keeps the 3-second rhythm; this pending post is what
            // stopAutoScroll removes.
            mRecyclerView.postDelayed(this, 3000);
        }
    };

    /**
     * Needs mRecyclerView to be non-null; setImages calls this only after creating the view and
     * laying it out.
     */
    private void startAutoScroll() {
        mRecyclerView.postDelayed(mAutoScrollTask, 3000);
    }

    public void stopAutoScroll() {
        if (mRecyclerView != null) {
            mRecyclerView.removeCallbacks(mAutoScrollTask);
        }
    }

    /**
     * A null or empty list only stops scrolling and returns, so any earlier carousel stays.
     * Otherwise it builds a new list, adapter and indicator (one dot per URL, starting at dot 0),
     * lets mStyle choose the layout, starts the timer and then adds the listener. Views added by
     * earlier calls remain children of this layout.
     */
    public void setImages(List<String> imageUrls, int mode) {
        mImageUrls = imageUrls;
        if (mImageUrls == null || mImageUrls.isEmpty()) {
            stopAutoScroll();
            return;
        }
        mRecyclerView = new RecyclerView(getContext());
        // The generated id is what the portrait layout uses to place the indicator below the list.
        mRecyclerView.setId(View.generateViewId());
        mAdapter = new RewardTemplateImageAdapter(getContext(), mImageUrls, false);
        MimoTemplatePagerIndicatorView indicator = new MimoTemplatePagerIndicatorView(getContext());
        indicator.setVisibility(View.VISIBLE);
        indicator.setup(mImageUrls.size(), 0);
        indicator.setIndicatorSize(15.2f, 6.5f);
        if (mStyle == 1) {
            layoutLandscapeCarousel(mode, indicator);
        } else {
            layoutPortraitCarousel(mode, indicator);
        }

        startAutoScroll();

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        // Read after the layout helpers have set a manager, and captured by the listener below.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // At rest the dot is the position modulo the image count, so position 7 with 3
                // images shows dot 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    indicator.setCurrentPosition(currentPosition % mImageUrls.size());
                    if (mIsScrolling) {
                        mIsScrolling = false;
                    }

                    if (linearLayoutManager == null) {
                        return;
                    }
                    // The item that settled first gets its border shown and its overlay hidden,
                    // and the loop below shows the overlay on each other visible item.
                    View firstView = linearLayoutManager.findViewByPosition(currentPosition);
                    RewardTemplateImageAdapter.RecyclerTemplateViewHolder viewHolder = getViewHolderOf(firstView);
                    if (viewHolder == null) {
                        return;
                    }
                    if (firstView != null) {
                        viewHolder.mAvatarBgView.setVisibility(View.GONE);
                        viewHolder.mBordView.setVisibility(View.VISIBLE);
                    }

                    for (int i = currentPosition; i <= linearLayoutManager.findLastVisibleItemPosition(); i++) {
                        if (i != currentPosition) {

                            View itemView = linearLayoutManager.findViewByPosition(i);
                            if (itemView != null && getViewHolderOf(itemView) != null) {

                                getViewHolderOf(itemView).mAvatarBgView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // On the first moving state of a scroll, the current item loses its border and
                    // gets its overlay back, while the next item gets the border at once, so the
                    // highlight moves as the motion starts.
                    if (!mIsScrolling) {
                        mIsScrolling = true;
                        if (linearLayoutManager == null) {
                            return;
                        }
                        int currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        View currentView = linearLayoutManager.findViewByPosition(currentPosition);
                        RewardTemplateImageAdapter.RecyclerTemplateViewHolder currentViewHolder = getViewHolderOf(currentView);
                        if (currentView != null && currentViewHolder != null) {
                            currentViewHolder.mAvatarBgView.setVisibility(View.VISIBLE);
                            currentViewHolder.mBordView.setVisibility(View.GONE);
                        }

                        View nextView = linearLayoutManager.findViewByPosition(currentPosition + 1);
                        RewardTemplateImageAdapter.RecyclerTemplateViewHolder nextViewHolder = getViewHolderOf(nextView);
                        if (nextView != null && nextViewHolder != null) {
                            nextViewHolder.mBordView.setVisibility(View.VISIBLE);
                            nextViewHolder.mAvatarBgView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Any exception from the lookup, such as a view that is not a child of the list or a holder of
     * another type, is printed and turned into null, so callers only need a null check.
     */
    private RewardTemplateImageAdapter.RecyclerTemplateViewHolder getViewHolderOf(View view) {
        try {
            return (RewardTemplateImageAdapter.RecyclerTemplateViewHolder) mRecyclerView.getChildViewHolder(view);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void layoutLandscapeCarousel(int mode, MimoTemplatePagerIndicatorView indicator) {
        // barWidth is the longer screen side and barHeight the shorter one, whatever the current
        // orientation.
        int barWidth = AndroidUtils.getScreenWidth(getContext()) > AndroidUtils.getScreenHeight(getContext()) ? AndroidUtils.getScreenWidth(getContext()) : AndroidUtils.getScreenHeight(getContext());
        int barHeight = AndroidUtils.getScreenWidth(getContext()) > AndroidUtils.getScreenHeight(getContext()) ? AndroidUtils.getScreenHeight(getContext()) : AndroidUtils.getScreenWidth(getContext());
        if (mode == 1) {
            int sideMargin = (int) (barWidth * 0.045299146f);
            // Item height uses a 600:1066 ratio of the width left after 59% of the bar, minus
            // margins and gaps. For 2400x1080 with a 10px gap: sideMargin 108, itemHeight
            // (1416-216-20)/1066*600 ≈ 664.2, topMargin (1080-664.2)/2 → 207, which centers one
            // item vertically.
            float itemHeight = ((barWidth * 0.59f) - (2 * sideMargin) - (2 * ITEM_GAP)) / 1066f * 600F;
            int topMargin = (int) ((barHeight - itemHeight) / 2f);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(sideMargin, 0, sideMargin, 0);
            mRecyclerView.setPadding(0, topMargin, 0, topMargin);
            mRecyclerView.setClipToPadding(false);
            addView(mRecyclerView, params);

            indicator.setOrientation(false);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.CENTER_VERTICAL);
            params2.addRule(RelativeLayout.ALIGN_PARENT_END);
            params2.leftMargin = AndroidUtils.dpToPx(21.8f);
            params2.rightMargin = AndroidUtils.dpToPx(10.1f);
            addView(indicator, params2);

            // Mode 1 is a vertical list, with the indicator centered against the right edge.
            mRecyclerView.setLayoutManager(new CardStyle2LayoutManager(mRecyclerView, RecyclerView.VERTICAL));
            mRecyclerView.setAdapter(mAdapter);
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        } else {
            int verticalMargin = (int) (0.10462963f * barHeight);
            int landscapeLeftMargin = (int) (0.0982906f * barWidth);
            int landscapeRightMargin = (int) (0.054700855f * barWidth);
            // Subtracts an item width made from the available height at a 480:853 ratio. For
            // 2400x1080 with a 10px gap: margins 113, 235 and 131, then 1416-235-131-480.6-20 →
            // 549, so itemGap is 274 px of padding on each side.
            int listStartItemWidth = (int) ((barWidth * 0.59f) - landscapeLeftMargin - landscapeRightMargin - (barHeight - verticalMargin * 2.0f) / 853f * 480f - (2 * ITEM_GAP));
            int itemGap = listStartItemWidth / 2;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(landscapeLeftMargin, verticalMargin, landscapeRightMargin, verticalMargin);
            mRecyclerView.setClipToPadding(false);
            addView(mRecyclerView, params);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params2.bottomMargin = AndroidUtils.dpToPx(17f);
            addView(indicator, params2);

            // Padding with clipToPadding off lets neighbouring items show in the padded area of
            // this horizontal list.
            mRecyclerView.setPadding(itemGap, 0, itemGap, 0);
            mRecyclerView.setLayoutManager(new CardStyle2LayoutManager(mRecyclerView, RecyclerView.HORIZONTAL));
            mRecyclerView.setAdapter(mAdapter);
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        }
    }

    private void layoutPortraitCarousel(int mode, MimoTemplatePagerIndicatorView indicator) {
        // Swapped below so barWidth is the shorter side even in landscape.
        int barWidth = AndroidUtils.getScreenWidth(getContext());
        int barHeight = AndroidUtils.getScreenHeight(getContext());
        if (barWidth > barHeight) {
            barWidth = AndroidUtils.getScreenHeight(getContext());
            barHeight = AndroidUtils.getScreenWidth(getContext());
        }
        int sideMargin = AndroidUtils.dpToPx(55F);
        // Wider side margins on screens with a lower aspect ratio
        if (barHeight / ((float) barWidth) < 1.9f) {
            sideMargin = AndroidUtils.dpToPx(75F);
        }
        // Item height uses a 1308:736 ratio of the width left inside the margins. For 1080x2400
        // (ratio 2.22, so 55dp, here 150px) with a 10px gap: (1080-300-20)/736*1308 → 1350, and
        // topMargin 2400*0.1624 → 389.
        int itemHeight = (int) ((((barWidth - (2 * sideMargin)) - (2 * ITEM_GAP)) / 736F) * 1308F);
        int topMargin = (int) (barHeight * 0.16239317f);
        // Mode 1 switches to 41dp margins, a 480:853 item ratio and a lower top offset.
        if (mode == 1) {
            sideMargin = AndroidUtils.dpToPx(41F);
            itemHeight = (int) ((barWidth - (2 * sideMargin) - (2 * ITEM_GAP)) / 853F * 480F);
            topMargin = (int) (barHeight * 0.274359f);
        }
        // The list is barWidth wide and exactly one item tall, starting topMargin below the top of
        // this layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(barWidth, itemHeight);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, topMargin, 0, 0);
        addView(mRecyclerView, params);
        mRecyclerView.setPadding(sideMargin, 0, sideMargin, 0);
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setLayoutManager(new CardStyle2LayoutManager(mRecyclerView, RecyclerView.HORIZONTAL));
        mRecyclerView.setAdapter(mAdapter);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Relies on the generated id set in setImages to sit 17dp under the list.
        params2.addRule(RelativeLayout.BELOW, mRecyclerView.getId());
        params2.topMargin = AndroidUtils.dpToPx(17f);
        addView(indicator, params2);
    }
}

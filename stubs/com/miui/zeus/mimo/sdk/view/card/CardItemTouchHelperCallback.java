// 替身：小米 MiMo 广告 SDK 的卡片滑动处理（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 卡片按配置的方向滑走后移到队尾，并告诉监听者换了一页。
package com.miui.zeus.mimo.sdk.view.card;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {
    private final RecyclerView.Adapter adapter;
    private final List<T> data;
    private final CardConfig config;
    private OnSwipeListener listener;

    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> data, CardConfig config) {
        this.adapter = adapter;
        this.data = data;
        this.config = config;
    }

    public void setOnSwipedListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, config.orientationType == 0 ? ItemTouchHelper.UP : ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        data.add(data.remove(viewHolder.getAdapterPosition()));
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onPageChanged(0);
        }
    }
}

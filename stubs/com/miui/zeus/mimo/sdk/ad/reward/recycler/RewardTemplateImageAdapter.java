// 替身：小米 MiMo 广告 SDK 的模板图片列表适配器（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 每项是一张本地图片，上面盖着头像底色层和选中边框层。
package com.miui.zeus.mimo.sdk.ad.reward.recycler;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RewardTemplateImageAdapter extends RecyclerView.Adapter<RewardTemplateImageAdapter.RecyclerTemplateViewHolder> {
    public static class RecyclerTemplateViewHolder extends RecyclerView.ViewHolder {
        public final ImageView mImageView;
        public final View mAvatarBgView;
        public final View mBordView;

        RecyclerTemplateViewHolder(ViewGroup itemView) {
            super(itemView);
            Context context = itemView.getContext();
            mImageView = new ImageView(context);
            mAvatarBgView = new View(context);
            mBordView = new View(context);
            itemView.addView(mImageView);
            itemView.addView(mAvatarBgView);
            itemView.addView(mBordView);
        }
    }

    private final Context context;
    private final List<String> imagePaths;

    public RewardTemplateImageAdapter(Context context, List<String> imagePaths, boolean unused) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @NonNull
    @Override
    public RecyclerTemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RewardTemplateRecyclerItemView itemView = new RewardTemplateRecyclerItemView(context);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerTemplateViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerTemplateViewHolder holder, int position) {
        holder.mImageView.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(position)));
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }
}

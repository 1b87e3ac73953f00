// 替身：小米 MiMo 广告 SDK 的落地页跨进程参数基类（真实 SDK 不在此仓库中），只含本项目调用到的成员。
// 写入 Parcel 的是监听者的 Binder，读回时交给子类的 asInterface 还原。
package com.miui.zeus.mimo.sdk;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseH5Parcel implements Parcelable {
    public enum Type {
        H5
    }

    private final IInterface listener;

    public BaseH5Parcel(Type type, IInterface listener, boolean reportResult) {
        this.listener = listener;
    }

    public BaseH5Parcel(Parcel in) {
        listener = asInterface(in.readStrongBinder());
    }

    public abstract int getType();

    public abstract IInterface asInterface(IBinder binder);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(listener == null ? null : listener.asBinder());
    }
}

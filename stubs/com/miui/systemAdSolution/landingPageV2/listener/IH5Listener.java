// 替身：小米系统广告服务落地页的 H5 监听接口（AIDL，真实代码不在此仓库中），只含本项目调用到的成员。
// asInterface 只还原同一进程内以本接口登记的监听者，其他 Binder 答 null。
package com.miui.systemAdSolution.landingPageV2.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IH5Listener extends IInterface {
    /**
     * Unlike an AIDL-generated Stub, this has no constructor calling attachInterface, so a
     * subclass is found only if it attaches itself.
     */
    abstract class Stub extends Binder implements IH5Listener {
        public static IH5Listener asInterface(IBinder binder) {
            return binder == null ? null : (IH5Listener) binder.queryLocalInterface(IH5Listener.class.getName());
        }
    }
}

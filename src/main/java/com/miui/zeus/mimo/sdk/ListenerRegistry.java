/*
 * Process-wide singleton that holds Listener objects through weak references and passes a URL
 * string to each one still alive. It is reached only through getInstance, which returns the Holder
 * instance unless PatchProxy supplies another. Both addListener and notifyListeners first purge
 * cleared references, so stale entries are dropped only when one of them runs.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ListenerRegistry {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static class Holder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holder idiom: INSTANCE is created when Holder is first initialized, which happens on the
     * first getInstance call, and the JVM's class initialization ensures it is created once.
     */
    private static final ListenerRegistry INSTANCE=new ListenerRegistry();


    private Holder(){
    }
    public static ListenerRegistry getInstance(){return INSTANCE;}
  }
    public static ListenerRegistry getInstance(){
      PatchProxyResult result = PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,1221, new Class[]{},ListenerRegistry.class);
      if(result.isSupported)
      return (ListenerRegistry)result.result;  else
      return Holder.getInstance();
    }



  /**
   * Weak references keep the registry from holding listeners alive. A listener reachable only from
   * here can be collected and then silently dropped.
   */
  private final List<WeakReference<Listener>> listeners = new ArrayList();

  private ListenerRegistry() {
  }

  private void removeDeadListeners() {
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1222, new Class[0],Void.TYPE).isSupported) {
      return;
    }
    List<WeakReference<Listener>> deadListeners=new ArrayList<>();
    // null entries are removed along with cleared references
    deadListeners.add(null);

    for (int i = 0,listenersSize = listeners.size(); i < listenersSize; i++) {
      WeakReference<Listener> listenerWeakReference = listeners.get(i);

      // Only entries whose referent has been cleared are collected. removeAll compares
      // WeakReference objects by identity, so it removes exactly those entries plus any null
      // entries.
      if (listenerWeakReference != null&&listenerWeakReference.get()==null) {
       deadListeners.add(listenerWeakReference);
      }
    }
    listeners.removeAll(deadListeners);
  }

  public void addListener(Listener listener) {
    if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1223,
        new Class[]{Listener.class}, Void.TYPE).isSupported) {
      return;
    }
    removeDeadListeners();
    // Duplicates are not checked, so adding the same listener twice gives two entries and two
    // onMessage calls per notify.
    listeners.add(new WeakReference(listener));
  }

  public void notifyListeners(String url) {
    if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1224,
        new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    removeDeadListeners();
    for (int i = 0; i < listeners.size(); i++) {
      WeakReference<Listener> listenerWeakReference = listeners.get(i);
      // get() is checked again because the collector can clear a referent between the purge and
      // this loop.
      if (listenerWeakReference != null) {
        Listener listener = listenerWeakReference.get();
        if (listener != null) {
          listener.onMessage(url);
        }
      }
    }
  }


}

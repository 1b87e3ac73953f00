/*
 * Wraps an IH5Listener binder together with a URL string for transfer in a Parcel. The base class
 * handles the type, the listener and the report flag. This class writes the URL after those fields
 * and reads it back in the same order.
 */
package com.miui.zeus.mimo.sdk;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.miui.systemAdSolution.landingPageV2.listener.IH5Listener;

public class H5ListenerParcel extends BaseH5Parcel {
  private static final String TAG = mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, "");

  private String url;

  public H5ListenerParcel(Type type, IH5Listener object, boolean reportResult,
                          String url) {
    super(type, object, reportResult);

    if (TextUtils.isEmpty(url)) {
      Log.e(TAG, mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""));
    }
    this.url = url;
  }

  public H5ListenerParcel(Parcel in) {
    super(in);
    try {
      // The URL must be read after super(in) has consumed the base fields, because writeToParcel
      // writes it after them. A read failure is logged and leaves url null.
      url = (in != null) ? in.readString() : null;
    } catch (Exception e) {
      Log.e(mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""), mimo_1011.support.strings.StringDecoder.decode(new byte[]{}, ""), e);
    }

  }

  @Override
  public int getType() {
    return 2;
  }

  @Override
  public IInterface asInterface(IBinder o) {
    // Turns a received binder back into an IH5Listener through the AIDL Stub.
    return asListener(o);
  }

  public IH5Listener asListener(IBinder o) {
    return IH5Listener.Stub.asInterface(o);
  }

  public String getUrl() {
    return url;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(this.url);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}

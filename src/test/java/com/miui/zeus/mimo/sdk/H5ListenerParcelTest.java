/*
 * Round-trips an H5ListenerParcel that has a null listener through an Android Parcel, and expects
 * the URL to come back and getType() to report 2.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class H5ListenerParcelTest {
    @Test
    public void keepsItsUrlThroughAParcelAndIsTypeTwo() {
        H5ListenerParcel sent = new H5ListenerParcel(BaseH5Parcel.Type.H5, null, true, "https://landing/page");
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinding to 0 lets the reading constructor start from the first value written.
        parcel.setDataPosition(0);

        H5ListenerParcel received = new H5ListenerParcel(parcel);

        assertEquals("https://landing/page", received.getUrl());
        assertEquals(2, received.getType());
    }
}

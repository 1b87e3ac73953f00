/*
 * Checks that ListenerRegistry delivers a message to a listener that is still strongly held and
 * skips one whose last strong reference was cleared and collected.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListenerRegistryTest {
    private final List<String> got = new ArrayList<>();
    /**
     * Kept in a field so it stays reachable for the whole test, unlike the local listener below.
     */
    private final Listener kept = url -> got.add("kept " + url);

    @Test
    public void addedListenersGetTheMessageAndCollectedOnesAreDropped() {
        ListenerRegistry registry = ListenerRegistry.getInstance();
        registry.addListener(kept);
        Listener dropped = url -> got.add("dropped " + url);
        registry.addListener(dropped);
        WeakReference<Listener> probe = new WeakReference<>(dropped);
        dropped = null;
        // System.gc() is only a request, so it is repeated up to 20 times and stops as soon as the
        // weak probe is cleared.
        for (int i = 0; i < 20 && probe.get() != null; i++) {
            System.gc();
        }

        registry.notifyListeners("https://landing/1");

        assertEquals(Collections.singletonList("kept https://landing/1"), got);
    }
}

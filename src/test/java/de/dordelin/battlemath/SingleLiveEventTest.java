/*
 * Traces one SingleLiveEvent through a value set before any observer, two observers and then a
 * second value.
 */
package de.dordelin.battlemath;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleLiveEventTest {

    LifecycleRegistry lifecycle;

    @Test
    public void eachValueGoesOutOnce() {
        // The lambda reads the field only when called, so the registry can be built after the
        // owner it belongs to.
        LifecycleOwner owner = () -> lifecycle;
        lifecycle = new LifecycleRegistry(owner);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        List<String> first = new ArrayList<>();
        List<String> later = new ArrayList<>();

        event.setValue("waiting");
        event.observe(owner, first::add);
        // The second observer gets no replay, because observing the first cleared pending after
        // "waiting" went out.
        event.observe(owner, later::add);
        event.setValue("next");

        assertEquals(List.of("waiting", "next"), first);
        assertEquals(List.of("next"), later);
    }
}

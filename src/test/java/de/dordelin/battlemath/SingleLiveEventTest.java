package de.dordelin.battlemath;

import static org.junit.Assert.assertEquals;

import a.k.e;

import app.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SingleLiveEventTest {

    @Test
    public void eachValueGoesOutOnce() {
        e lifecycle = new e();
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        List<String> first = new ArrayList<>();
        List<String> later = new ArrayList<>();

        event.j("waiting");
        event.e(() -> lifecycle, first::add);
        event.e(() -> lifecycle, later::add);
        event.j("next");

        assertEquals(List.of("waiting", "next"), first);
        assertEquals(List.of("next"), later);
    }
}

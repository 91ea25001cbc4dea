/*
 * Covers small helpers: MediaPlayer completion and seek forwarders, static StringDecryptor
 * utilities and ConfigSettings getters. The shared calls list records the order in which the
 * lambdas run, so one assertEquals checks both which targets were reached and their sequence.
 */
package com.ironsource.adqualitysdk.sdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SdkHelpersTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void completionGoesToTheCallbackThenToTheWrappedListener() {
        // The wrapped listener is passed first and the callback second, yet the expected order
        // shows the callback runs before the listener. The callback receives the forwarder as its
        // source along with the player.
        CompletionForwarder forwarder = new CompletionForwarder(player -> calls.add("listener"),
                (source, player) -> calls.add("callback"));
        forwarder.onCompletion(new MediaPlayer());
        // With a null wrapped listener only the callback runs, and a null player is passed through
        // without failing.
        new CompletionForwarder(null, (source, player) -> calls.add("alone")).onCompletion(null);
        assertEquals(Arrays.asList("callback", "listener", "alone"), calls);
    }

    @Test
    public void seekCompleteGoesToTheCallbackThenToTheWrappedListener() {
        SeekCompleteForwarder forwarder = new SeekCompleteForwarder(player -> calls.add("listener"),
                (source, player) -> calls.add("callback"));
        forwarder.onSeekComplete(new MediaPlayer());
        new SeekCompleteForwarder(null, (source, player) -> calls.add("alone")).onSeekComplete(null);
        assertEquals(Arrays.asList("callback", "listener", "alone"), calls);
    }

    @Test
    public void asyncTaskRunsWithItsArguments() throws Exception {
        AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... args) {
                return Arrays.asList(args);
            }
        };
        // The varargs given to runAsyncTask must reach doInBackground unchanged. task.get waits at
        // most five seconds for the result.
        StringDecryptor.runAsyncTask(task, "a", 1);
        assertEquals(Arrays.asList("a", 1), task.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void timeHelpersReadTheClocks() {
        // Exact equality relies on the clock not moving between the two reads.
        assertEquals(SystemClock.elapsedRealtime(), StringDecryptor.getElapsedRealtime());
        long now = System.currentTimeMillis();
        // The wall clock is allowed one second of slack between the two reads.
        assertTrue(Math.abs(StringDecryptor.getCalendarTimeMillis() - now) < 1000);
    }

    @Test
    public void mergeListsKeepsEachElementOnce() {
        // Order is not asserted, so the result is compared as a set. The size of 3 then proves the
        // shared "b" appears only once.
        List merged = StringDecryptor.mergeLists(Arrays.asList("a", "b"), Arrays.asList("b", "c"));
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c")), new HashSet<>(merged));
        assertEquals(3, merged.size());
        // Duplicates inside the first list are dropped too, and a null second list is accepted.
        assertEquals(Arrays.asList("a"), StringDecryptor.mergeLists(Arrays.asList("a", "a"), null));
    }

    @Test
    public void configSettingsReadTheirConfigData() {
        // ConfigData arguments are positional: count, names, size, entries. Each one comes back
        // through the matching ConfigSettings getter.
        ConfigSettings settings = new ConfigSettings(
                new ConfigData(3, Arrays.asList("n"), 7, Arrays.asList("e1", "e2")));
        assertEquals(3, settings.getCount());
        assertEquals(Arrays.asList("n"), settings.getNames());
        assertEquals(7, settings.getSize());
        assertEquals(Arrays.asList("e1", "e2"), settings.getEntries());
    }
}

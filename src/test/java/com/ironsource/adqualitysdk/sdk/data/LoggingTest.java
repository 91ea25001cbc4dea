/*
 * Checks that errors logged through AdLogger reach a registered LogListener and stop reaching it
 * once the listener is cleared, and that log-level comparisons and printing hold. The listener
 * flattens each error into one "tag|message|target|hasBoom" string, so a single assertEquals
 * covers all four parts. Robolectric's ShadowLog captures Android log output, so the last test can
 * count printed lines.
 */
package com.ironsource.adqualitysdk.sdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {
    /**
     * One entry per onError call. JUnit builds a new instance for each test method, so the list
     * starts empty in every test.
     */
    private final List<String> errors = new ArrayList<>();
    private final LogListener listener = new LogListener() {
        @Override
        public void onMessage(String tag, String message, String target, String json) {
        }

        @Override
        public void onError(String tag, String message, String target, String stackTrace, JSONObject data,
                boolean report) {
            // The last part is true only when the stack trace text carries the thrown exception's
            // message, which shows the trace was built from the throwable passed to logError.
            errors.add(tag + "|" + message + "|" + target + "|" + stackTrace.contains("boom"));
        }
    };

    @Test
    public void loggedErrorReachesTheListener() {
        AdLogger.setListener(listener);
        AdLogger.logError("tag", "failed", "target", new IllegalStateException("boom"));
        assertEquals(1, errors.size());
        assertEquals("tag|failed|target|true", errors.get(0));
    }

    @Test
    public void removedListenerHearsNothing() {
        AdLogger.setListener(listener);
        // Setting null after a real listener must detach it, so the following logError adds
        // nothing to errors.
        AdLogger.setListener(null);
        AdLogger.logError("tag", "failed", "target", new IllegalStateException("boom"));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void levelsPrintWhatIsAtLeastAsSevere() {
        assertTrue(ISAdQualityLogLevel.VERBOSE.shouldPrintLog(ISAdQualityLogLevel.DEBUG));
        assertTrue(ISAdQualityLogLevel.INFO.shouldPrintLog(ISAdQualityLogLevel.INFO));
        assertTrue(ISAdQualityLogLevel.INFO.shouldPrintLog(ISAdQualityLogLevel.ERROR));
        // A setting prints messages at its own level or more severe ones. INFO accepts INFO and
        // ERROR here but refuses the less severe DEBUG.
        assertFalse(ISAdQualityLogLevel.INFO.shouldPrintLog(ISAdQualityLogLevel.DEBUG));
        assertFalse(ISAdQualityLogLevel.ERROR.shouldPrintLog(ISAdQualityLogLevel.INFO));
    }

    @Test
    public void messagesBelowTheSettingsLevelAreNotPrinted() {
        // The count is taken first because earlier output may already sit in ShadowLog. Only
        // growth matters.
        int before = ShadowLog.getLogs().size();
        AdQualityLogger.logVerbose("tag", "message");
        AdQualityLogger.logDebug("tag", "message");
        // The assertion expects none of the three calls, the error included, to add a log line
        // under the level in force during tests.
        AdQualityLogger.logError("tag", "message", null);
        assertEquals(before, ShadowLog.getLogs().size());
    }
}

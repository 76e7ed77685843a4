/*
 * Checks the SDK logger's level gating and formatting through Robolectric's captured log under the
 * tag "[bees-sdk]". Messages appear as "[tag] text", and each entry is compared as its priority
 * number followed by the message.
 */
package com.brinerix.sdk.common.log;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BeesLogTest {

    /**
     * The flags are static and persist between tests, so they are cleared after each one.
     */
    @After
    public void reset() {
        BeesLog.debugEnabled = false;
        BeesLog.logEnabled = false;
    }

    /**
     * Clears the captured log after reading it, so each assertion sees only what was printed since
     * the previous read.
     */
    private static List<String> logs() {
        List<String> logs = ShadowLog.getLogsForTag("[bees-sdk]").stream()
                .map(item -> item.type + " " + item.msg).collect(Collectors.toList());
        ShadowLog.clear();
        return logs;
    }

    private static void logEach() {
        BeesLog.d("T", "d");
        BeesLog.e("T", "e");
        BeesLog.i("T", "i");
        BeesLog.http("h");
        BeesLog.json("T", "[1]");
        BeesLog.log("T", "l");
    }

    @Test
    public void flagsGateEachLevel() {
        logEach();
        // With both flags off, only log() prints.
        assertEquals(List.of(Log.INFO + " [T] l"), logs());

        BeesLog.setDebug(true);
        logEach();
        assertEquals(List.of(Log.DEBUG + " [T] d", Log.ERROR + " [T] e", Log.INFO + " [T] l"), logs());

        // The expected output shows that this sequence of setters leaves every level printing,
        // including the info, HTTP and JSON lines.
        BeesLog.setEnableLog(true);
        BeesLog.setEnableLog(false);
        BeesLog.setDebug(false);
        logEach();
        assertEquals(List.of(Log.DEBUG + " [T] d", Log.ERROR + " [T] e", Log.INFO + " [T] i", Log.INFO + " [HTTP] h",
                Log.INFO + " [T] [\n    1\n]", Log.INFO + " [T] l"), logs());
    }

    @Test
    public void splitsLongMessagesAndPrettyPrintsJson() {
        // 9000 characters are cut into 4000 + 4000 + 1000, each a separate entry.
        BeesLog.log("T", "a".repeat(9000));
        assertEquals(List.of(Log.INFO + " [T] " + "a".repeat(4000), Log.INFO + " [T] " + "a".repeat(4000),
                Log.INFO + " [T] " + "a".repeat(1000)), logs());

        // The newline splits the message first, so two 3000-character lines need no further
        // cutting.
        BeesLog.log("T", "a".repeat(3000) + "\n" + "b".repeat(3000));
        assertEquals(List.of(Log.INFO + " [T] " + "a".repeat(3000), Log.INFO + " [T] " + "b".repeat(3000)), logs());

        BeesLog.setEnableLog(true);
        // JSON is reindented with the given indent (2 here, 4 by default as in logEach). Non-JSON
        // text, malformed JSON and an empty string each produce a different fixed message.
        BeesLog.json("T", "{\"a\":1}", 2);
        BeesLog.json("T", "plain");
        BeesLog.json("T", "{bad");
        BeesLog.json("T", "");
        assertEquals(List.of(Log.INFO + " [T] {\n  \"a\": 1\n}", Log.INFO + " [T] json format error",
                Log.INFO + " [T] json error", Log.INFO + " [T] Log print json error"), logs());
    }
}

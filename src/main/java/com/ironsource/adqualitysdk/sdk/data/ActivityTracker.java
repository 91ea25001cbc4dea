/*
 * Keeps one process-wide tracker that reports the app's current Activity and whether the app is in
 * the foreground, and fans lifecycle events out to registered LifecycleListener objects.
 * getInstance builds the tracker lazily on the first call and hands back the same object
 * afterwards. ActivityLifecycleTracker receives the framework's activity callbacks once register
 * has hooked it into the Application, counts started activities and notifies listeners on each
 * event. ProcessForegroundTracker only stores a Context in register and answers isInForeground by
 * scanning running processes. Both subclasses read the shared listener set through
 * getListenersCopy, so listeners are called outside the lock.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class ActivityTracker {
    /**
     * dispatchIndex and dispatchCounter are static counters stepped by small constants modulo 128;
     * in this class they are read only by the parity tests that choose between branches.
     */
    private static int dispatchIndex = 1;
    static void initEmptyKeys() {
        emptyKeys = new int[]{};
    }
    private static int dispatchCounter;
    private static int[] emptyKeys;
    private static ActivityTracker instance;
    /**
     * Written by ActivityLifecycleTracker.onActivityStopped from Activity.isChangingConfigurations
     * and read by onActivityStarted, so a stop caused by a configuration change also stops the
     * matching restart from counting as a foreground transition.
     */
    boolean changingConfigurations = false;

    static {
        initEmptyKeys();
        int n = ExpandableListView.getPackedPositionChild(0L);
        int i = dispatchIndex + 121;
        dispatchCounter = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Listeners registered through addListener; a HashSet, so adding the same listener twice keeps
     * one entry and it is notified once per event. All access goes through synchronized methods on
     * this tracker.
     */
    private Set<LifecycleListener> listeners = new HashSet<>();

    /**
     * Picks the implementation for this device; called only from getInstance, under the class
     * lock.
     */
    private static ActivityTracker createTracker() {
        int i = dispatchIndex + 55;
        dispatchCounter = i % 128;
        ActivityTracker activityTracker;
        // Activity lifecycle callbacks need Application.registerActivityLifecycleCallbacks, which
        // exists from ICE_CREAM_SANDWICH (API 14), so on those releases the callback-based tracker
        // is built.
        if ((i % 2 != 0 ? Build.VERSION.SDK_INT >= 123 : Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
            activityTracker = new ActivityLifecycleTracker();
            int j = dispatchCounter + 35;
            dispatchIndex = j % 128;
        } else {
            // Older platforms get the tracker that answers isInForeground by asking
            // ActivityManager for running processes, and which cannot report a current activity.
            activityTracker = new ProcessForegroundTracker();
        }
        int k = dispatchCounter + 101;
        dispatchIndex = k % 128;
        if (k % 2 == 0) {
            ((Object) null).hashCode();
            return activityTracker;
        }
        return activityTracker;
    }

    /**
     * Lazy singleton: the static synchronized method locks the ActivityTracker class, so
     * concurrent first callers cannot build two trackers, and every later call returns the stored
     * instance.
     */
    public static synchronized ActivityTracker getInstance() {
        // The tracker is built only while instance is still null; afterwards this test is false
        // and the existing object is returned.
        if ((instance == null ? 53 : 73) == 53) {
            int i = dispatchCounter + 3;
            dispatchIndex = i % 128;
            if ((i % 2 == 0 ? 57 : 99) != 57) {
                instance = ActivityTracker.createTracker();
            } else {
                instance = ActivityTracker.createTracker();
                int n = ((Object[]) null).length;
            }
        }
        ActivityTracker activityTracker = instance;
        int j = dispatchIndex + 105;
        dispatchCounter = j % 128;
        return activityTracker;
    }

    /**
     * Gives the tracker its Application and, optionally, an activity that is already running. The
     * subclasses differ in what they keep from these arguments.
     */
    public abstract void register(Application application, Activity activity);

    /**
     * Returns the activity the implementation last recorded, or null when it has none.
     */
    public abstract Activity getCurrentActivity();

    public abstract boolean isInForeground();

    /**
     * Copies the listener set under the lock so callers can iterate and call listeners without
     * holding it; a listener may add or remove listeners during a callback without disturbing that
     * iteration.
     */
    protected final synchronized List<LifecycleListener> getListenersCopy() {
        ArrayList<LifecycleListener> arrayList = new ArrayList<>(this.listeners);
        int i = dispatchIndex + 83;
        dispatchCounter = i % 128;
        return arrayList;
    }

    /**
     * Synchronized with getListenersCopy, so a listener added during a dispatch is seen from the
     * next event on, not by the copy already being iterated.
     */
    public final synchronized void addListener(LifecycleListener lifecycleListener) {
        int i = dispatchIndex + 125;
        dispatchCounter = i % 128;
        this.listeners.add(lifecycleListener);
        int j = dispatchIndex + 61;
        dispatchCounter = j % 128;
        if ((j % 2 != 0 ? 46 : 54) != 46) {
            return;
        }
        int n2 = 54 / 0;
    }

    /**
     * Removing a listener that was never added leaves the set unchanged. Like addListener, it does
     * not affect a copy that is already being iterated.
     */
    public final synchronized void removeListener(LifecycleListener lifecycleListener) {
        int i = dispatchCounter + 105;
        dispatchIndex = i % 128;
        if ((i % 2 == 0 ? 59 : 3) != 59) {
            this.listeners.remove(lifecycleListener);
        } else {
            this.listeners.remove(lifecycleListener);
            ((Object) null).hashCode();
        }
        int j = dispatchCounter + 9;
        dispatchIndex = j % 128;
        if ((j % 2 == 0 ? 49 : 67) != 49) {
            return;
        }
        int n2 = 66 / 0;
    }

    /**
     * Fallback tracker: it keeps only an application Context and decides foreground state by
     * listing running processes, with no lifecycle callbacks.
     */
    static final class ProcessForegroundTracker extends ActivityTracker {
        /**
         * Key character fed through the reflective method cached under id 2055500733; the result
         * becomes the column count of the character grid in decodeChars.
         */
        private static char mask = '\u8547';
        private static int cursorB;
        private static int cursorA = 1;

        private static int cursorC;
        private static int cursorD = 1;
        /**
         * Source grid of decodeChars; each entry is passed through the same reflective method
         * before use, and cells are addressed as row * columns + column.
         */
        private static char[] charTable = {};

        /**
         * Private, so createTracker is the only place that builds one.
         */
        private ProcessForegroundTracker() {}

        // Decodes an encoded string of the given length into outArgs[0].
        private static void decodeChars(int length, byte shiftDown, String encoded, Object[] outArgs) {
            // Decodes characters in pairs against a grid, then XORs every output character with
            // one constant. Each reflective helper is looked up once, cached in
            // ReflectionCache.methods under an integer id and reused. Any failure leaves the
            // labelled block with the Throwable saved in failure, and the code after it rethrows
            // that Throwable.
            try {
                Object source;
                // A null encoded string yields a null chars array; only the non-null path steps
                // the counters.
                if (encoded != null) {
                    int step = cursorA + 45;
                    cursorB = step % 128;
                    source = encoded.toCharArray();
                } else {
                    source = encoded;
                }
                char[] chars = (char[]) source;
                GridDecodeState state = new GridDecodeState();
                char[] table = charTable;
                Throwable failure;
                decode: {
                    // When a grid is present, each cell is translated through the cached
                    // reflective method into a new array, so charTable itself is left unchanged.
                    if ((table != null ? 0 : 1) == 0) {
                        int tableLength = table.length;
                        char[] decodedTable = new char[tableLength];
                        for (int k = 0; k < tableLength; k++) {
                            char entry = table[k];
                            char charValue;
                            try {
                                Object[] args = {(int) entry};
                                Object method = ReflectionCache.methods.get(2055500733);
                                // On a cache miss the class is loaded through
                                // ReflectionCache.loadClass with arguments built from platform
                                // calls, and the method is stored so later calls skip the lookup.
                                if (method == null) {
                                    char c = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                    float minVolume = AudioTrack.getMinVolume();
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    method = ((Class) ReflectionCache.loadClass(c,
                                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 41,
                                            1 - (currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1))).getMethod("", int.class);
                                    ReflectionCache.methods.put(2055500733, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decodedTable[k] = charValue;
                        }
                        table = decodedTable;
                    }
                    // The column count comes from mask, translated by the same method used for the
                    // grid cells.
                    char key = mask;
                    char columns;
                    try {
                        Object[] args = {(int) key};
                        Object method = ReflectionCache.methods.get(2055500733);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getLongPressTimeout()
                                    >> 16), Color.blue(0) + 41, KeyEvent.keyCodeFromString("")))
                                    .getMethod("", int.class);
                            ReflectionCache.methods.put(2055500733, method);
                        }
                        columns = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    // output has exactly length characters; chars must hold at least length
                    // entries.
                    char[] output = new char[length];
                    int pairLength;
                    // An odd length leaves one unpaired character, decoded alone by subtracting
                    // shiftDown. Example: length 7 gives pairLength 6, output[6] = chars[6] -
                    // shiftDown, and the pairs are (0,1), (2,3) and (4,5).
                    if (length % 2 != 0) {
                        pairLength = length - 1;
                        output[pairLength] = (char) (chars[pairLength] - shiftDown);
                    } else {
                        pairLength = length;
                    }
                    if (pairLength > 1) {
                        int step = cursorB + 79;
                        cursorA = step % 128;
                        if (step % 2 == 0) {
                            state.index = 1;
                        } else {
                            state.index = 0;
                        }
                        // Each pass decodes the two characters at state.index and state.index + 1.
                        while (state.index < pairLength) {
                            int pairStep = cursorA + 27;
                            cursorB = pairStep % 128;
                            pair: {
                                samePair: {
                                    if ((pairStep % 2 != 0 ? 1 : 0) != 0) {
                                        state.first = chars[state.index];
                                        state.second = chars[state.index * 1];
                                        if (state.first == state.second) {
                                            break samePair;
                                        }
                                    } else {
                                        // With an even pairStep the pair is the current character
                                        // and the one after it.
                                        state.first = chars[state.index];
                                        state.second = chars[state.index + 1];
                                        // Two equal characters bypass the grid: each is decoded by
                                        // subtracting shiftDown.
                                        if ((state.first == state.second ? 81 : 32) == 81) {
                                            break samePair;
                                        }
                                    }
                                    int lookup;
                                    try {
                                        // state.row1, row2, col1 and col2 are read below but not
                                        // set anywhere in this method, so their values come from
                                        // this call and the next one, which both receive state and
                                        // the column count.
                                        Object[] args = {state, state, (int) columns, state,
                                                state, (int) columns, state, state, (int) columns,
                                                state, state, (int) columns, state};
                                        Object method = ReflectionCache.methods.get(1711075481);
                                        if (method == null) {
                                            char c = (char) (ViewConfiguration.getTapTimeout() >> 16);
                                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0,
                                                    0);
                                            method = ((Class) ReflectionCache.loadClass(c,
                                                    (packedPositionForChild < 0L ? -1
                                                    : packedPositionForChild == 0L ? 0 : 1) + 42,
                                                    ViewConfiguration.getPressedStateDuration() >> 16))
                                                    .getMethod("", Object.class, Object.class, int.class, Object.class,
                                                    Object.class, int.class, Object.class, Object.class, int.class,
                                                    Object.class, Object.class, int.class, Object.class);
                                            ReflectionCache.methods.put(1711075481, method);
                                        }
                                        lookup = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break decode;
                                    }
                                    // When the returned value equals col2, the first output cell
                                    // comes from a second reflective call and the second from row2
                                    // and col2 directly.
                                    if (lookup == state.col2) {
                                        int firstIndex;
                                        try {
                                            Object[] args = {state, state, (int) columns, (int) columns,
                                                    state, state, (int) columns, (int) columns, state,
                                                    (int) columns, state};
                                            Object method = ReflectionCache.methods.get(916988838);
                                            if (method == null) {
                                                char c = (char) (-1 - ImageFormat.getBitsPerPixel(0));
                                                long uptimeMillis = SystemClock.uptimeMillis();
                                                method = ((Class) ReflectionCache.loadClass(c,
                                                        42 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                                        ViewConfiguration.getTapTimeout() >> 16))
                                                        .getMethod("", Object.class, Object.class, int.class,
                                                        int.class, Object.class, Object.class, int.class, int.class,
                                                        Object.class, int.class, Object.class);
                                                ReflectionCache.methods.put(916988838, method);
                                            }
                                            firstIndex = (Integer) ((Method) method).invoke(null, args);
                                        } catch (Throwable e) {
                                            failure = e;
                                            break decode;
                                        }
                                        // Grid cells are stored row by row: with 5 columns, row 2
                                        // and column 3 give index 2 * 5 + 3 = 13.
                                        int secondIndex = state.row2 * columns + state.col2;
                                        output[state.index] = table[firstIndex];
                                        output[state.index + 1] = table[secondIndex];
                                        break pair;
                                    }
                                    // Same row: both columns step one to the left and wrap at the
                                    // edge. With 5 columns, column 0 becomes (0 + 5 - 1) % 5 = 4
                                    // and column 3 becomes 2.
                                    if ((state.row1 == state.row2 ? 31 : 13) != 13) {
                                        state.col1 = (state.col1 + columns - 1) % columns;
                                        state.col2 = (state.col2 + columns - 1) % columns;
                                        int firstIndex = state.row1 * columns + state.col1;
                                        int secondIndex = state.row2 * columns + state.col2;
                                        output[state.index] = table[firstIndex];
                                        output[state.index + 1] = table[secondIndex];
                                        break pair;
                                    }
                                    // Different rows and columns: each character takes the other's
                                    // column in its own row. Example with 5 columns: (row 1, col
                                    // 0) and (row 3, col 2) decode to cells 1 * 5 + 2 = 7 and 3 *
                                    // 5 + 0 = 15.
                                    int firstIndex = state.row1 * columns + state.col2;
                                    int secondIndex = state.row2 * columns + state.col1;
                                    output[state.index] = table[firstIndex];
                                    output[state.index + 1] = table[secondIndex];
                                    int swapStep = cursorB + 77;
                                    cursorA = swapStep % 128;
                                    break pair;
                                }
                                int sameStep = cursorB + 103;
                                cursorA = sameStep % 128;
                                output[state.index] = (char) (state.first - shiftDown);
                                output[state.index + 1] = (char) (state.second - shiftDown);
                            }
                            // Moves on to the next pair; the loop ends once the index reaches
                            // pairLength.
                            state.index += 2;
                            int nextStep = cursorB + 55;
                            cursorA = nextStep % 128;
                        }
                    }
                    // The XOR covers every position, including the unpaired last character of an
                    // odd length.
                    int position = 0;
                    while (!(position >= length)) {
                        output[position] ^= 0x359a;
                        ++position;
                    }
                    outArgs[0] = new String(output);
                    return;
                }
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException, so the cause is rethrown when present to surface the
                // original error; otherwise the Throwable itself is rethrown.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable thrown) {
                // sneakyThrow lets checked Throwables leave this method without a throws clause.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Application context saved by register; isInForeground reads it, so register must run
         * first with a non-null application or activity.
         */
        private Context context;

        @Override
        public final synchronized void register(Application application, Activity activity) {
            if ((application != null ? 12 : 53) != 53) {
                int i = cursorC + 65;
                cursorD = i % 128;
                this.context = application.getApplicationContext();
                return;
            }
            if ((activity != null ? 49 : 58) == 49) {
                this.context = activity.getApplicationContext();
                int i = cursorC + 85;
                cursorD = i % 128;
            }
            int i = cursorD + 41;
            cursorC = i % 128;
        }

        @Override
        public final Activity getCurrentActivity() {
            int i = cursorC + 41;
            cursorD = i % 128;
            int j = cursorD + 17;
            cursorC = j % 128;
            if ((j % 2 != 0 ? 64 : 45) != 45) {
                ((Object) null).hashCode();
                return null;
            }
            return null;
        }

        @Override
        public final boolean isInForeground() {
            Context context = this.context;
            // The decoded text is the service name passed to getSystemService, whose result is
            // cast to ActivityManager; length and shift are computed from ViewConfiguration
            // values.
            int n = 8 - (ViewConfiguration.getEdgeSlop() >> 16);
            byte b = (byte) (13 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
            Object[] outArgs = new Object[1];
            decodeChars(n, b, "", outArgs);
            Object object = outArgs[0];
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService(((String) object).intern())).getRunningAppProcesses();
            // A null process list is treated as background.
            if ((runningAppProcesses == null ? 0 : 1) != 1) {
                int i = cursorC + 115;
                cursorD = i % 128;
                return false;
            }
            // The process whose name equals the package name is this app's main process.
            String packageName = this.context.getPackageName();
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcesses.iterator();
            while ((iterator.hasNext() ? 0 : 1) != 1) {
                int i = cursorC + 105;
                cursorD = i % 128;
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo;
                if (i % 2 == 0) {
                    runningAppProcessInfo = iterator.next();
                    if ((runningAppProcessInfo.importance == 97 ? 53 : 1) == 1) {
                        continue;
                    }
                } else {
                    // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND; processes at any other
                    // importance are skipped.
                    runningAppProcessInfo = iterator.next();
                    if ((runningAppProcessInfo.importance == 100 ? 1 : 0) != 1) {
                        continue;
                    }
                }
                // Returns true on the first foreground process whose name matches; a matching
                // process with lower importance does not count.
                if (runningAppProcessInfo.processName.equals(packageName)) {
                    return true;
                }
            }
            // Reached when no foreground process matched, including when the list is empty.
            return false;
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Callback-based tracker: once registered with the Application it receives every activity
     * lifecycle event, records the current activity and counts started activities to detect
     * foreground and background transitions.
     */
    static final class ActivityLifecycleTracker extends ActivityTracker
            implements Application.ActivityLifecycleCallbacks {
        /**
         * Key words for decodeText; they are translated through the reflective method cached under
         * id 2056632791 before use as round keys.
         */
        private static int[] keyTable = {};
        private static int cursorA = 1;
        private static int cursorB;
        private static int cursorC;
        private static int cursorD = 1;

        /**
         * Private, so createTracker is the only place that builds one.
         */
        private ActivityLifecycleTracker() {}

        // Decodes an encoded string of the given length into outArgs[0].
        private static void decodeText(int[] ints, int textLength, Object[] outArgs) {
            // Runs a 16-round Feistel network over 32-bit halves, with round keys taken from
            // keyTable, turning pairs of ints into four 16-bit chars each. Like decodeChars, every
            // reflective step is cached by id and any failure is saved and rethrown after the
            // labelled block.
            try {
                BlockCipher blockState = new BlockCipher();
                char[] block = new char[4];
                char[] chars = new char[ints.length * 2];
                int[] keys = keyTable;
                Throwable failure;
                decode: {
                    // When a key table is present, each key is translated into a fresh array, so
                    // keyTable itself is left unchanged.
                    if ((keys != null ? 10 : 6) != 6) {
                        int step = cursorA + 51;
                        cursorB = step % 128;
                        int count = keys.length;
                        int[] decodedKeys = new int[count];
                        for (int k = 0; k < count; k++) {
                            int key = keys[k];
                            int intValue;
                            try {
                                Object[] args = {key};
                                Object method = ReflectionCache.methods.get(2056632791);
                                if (method == null) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    method = ((Class) ReflectionCache.loadClass((char) (1
                                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                            41 - Color.alpha(0), TextUtils.indexOf("", '0', 0) + 1))
                                            .getMethod("", int.class);
                                    ReflectionCache.methods.put(2056632791, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decodedKeys[k] = intValue;
                        }
                        keys = decodedKeys;
                    }
                    // roundKeys gets as many entries as the translated table; the second
                    // translation below fills it with System.arraycopy.
                    int keyCount = keys.length;
                    int[] roundKeys = new int[keyCount];
                    int[] source = keyTable;
                    if (source != null) {
                        int count = source.length;
                        int[] decoded = new int[count];
                        for (int k = 0; (k < count ? 0 : 1) == 0; k++) {
                            int key = source[k];
                            int intValue;
                            try {
                                Object[] args = {key};
                                Object method = ReflectionCache.methods.get(2056632791);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getPressedStateDuration()
                                            >> 16), 41 - TextUtils.getCapsMode("", 0, 0),
                                            View.MeasureSpec.makeMeasureSpec(0, 0))).getMethod("", int.class);
                                    ReflectionCache.methods.put(2056632791, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decoded[k] = intValue;
                        }
                        source = decoded;
                    }
                    // The final whitening reads roundKeys[16] and roundKeys[17], so the key table
                    // needs at least 18 entries.
                    System.arraycopy(source, 0, roundKeys, 0, keyCount);
                    blockState.index = 0;
                    blocks: while (true) {
                        // Once every int is consumed, only textLength chars are kept. Two chars
                        // come from each int, so 4 ints give 8 chars, and a textLength of 7 drops
                        // the last one.
                        if ((blockState.index < ints.length ? 1 : 0) != 1) {
                            String text = new String(chars, 0, textLength);
                            int step = cursorA + 49;
                            cursorB = step % 128;
                            if (step % 2 != 0) {
                                int length = ((Object[]) null).length;
                                outArgs[0] = text;
                                return;
                            }
                            outArgs[0] = text;
                            return;
                        }
                        int blockStep = cursorB + 3;
                        cursorA = blockStep % 128;
                        // Each block reads two ints and splits each into high and low 16 bits.
                        // Example: 0x00410042 gives chars 0x0041 and 0x0042.
                        block[0] = (char) (ints[blockState.index] >> 16);
                        block[1] = (char) ints[blockState.index];
                        block[2] = (char) (ints[blockState.index + 1] >> 16);
                        block[3] = (char) ints[blockState.index + 1];
                        // The four chars are joined back into 32-bit left and right halves for the
                        // rounds.
                        blockState.left = (block[0] << 16) + block[1];
                        blockState.right = (block[2] << 16) + block[3];
                        // BlockCipher.permuteKeys runs on roundKeys before and after each block,
                        // so every block is processed with the keys in the state these calls leave
                        // them.
                        BlockCipher.permuteKeys(roundKeys);
                        int round = 0;
                        // Each round XORs left with the round key, passes it through
                        // BlockCipher.substitute, combines the result in the reflective call, then
                        // swaps the halves with the combined value as the new right half.
                        while ((round < 16 ? 1 : 0) != 0) {
                            int roundStep = cursorB + 109;
                            cursorA = roundStep % 128;
                            if ((roundStep % 2 == 0 ? 96 : 54) != 54) {
                                blockState.left ^= roundKeys[round];
                                int mixed = BlockCipher.substitute(blockState.left);
                                int value;
                                try {
                                    Object[] args = {blockState, mixed, blockState, blockState};
                                    Object method = ReflectionCache.methods.get(792589482);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass((char) (MotionEvent.axisFromString("")
                                                + 1), View.combineMeasuredStates(0, 0) + 41,
                                                ViewConfiguration.getLongPressTimeout() >> 16))
                                                .getMethod("", Object.class, int.class, Object.class, Object.class);
                                        ReflectionCache.methods.put(792589482, method);
                                    }
                                    value = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break blocks;
                                }
                                blockState.left = blockState.right;
                                blockState.right = value;
                                round += 62;
                                continue;
                            }
                            // Key for this round: roundKeys[0] through roundKeys[15] are used, one
                            // per round.
                            blockState.left ^= roundKeys[round];
                            int mixed = BlockCipher.substitute(blockState.left);
                            int value;
                            try {
                                Object[] args = {blockState, mixed, blockState, blockState};
                                Object method = ReflectionCache.methods.get(792589482);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getPressedStateDuration()
                                            >> 16), 41 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                            Color.green(0)))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    ReflectionCache.methods.put(792589482, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break blocks;
                            }
                            blockState.left = blockState.right;
                            blockState.right = value;
                            ++round;
                        }
                        // Undoes the swap from the last round, then XORs right with roundKeys[16]
                        // and left with roundKeys[17].
                        int swap = blockState.left;
                        blockState.left = blockState.right;
                        blockState.right = swap;
                        blockState.right ^= roundKeys[16];
                        blockState.left ^= roundKeys[17];
                        // >>> keeps the upper 16 bits free of sign extension when a half is
                        // negative.
                        block[0] = (char) (blockState.left >>> 16);
                        block[1] = (char) blockState.left;
                        block[2] = (char) (blockState.right >>> 16);
                        block[3] = (char) blockState.right;
                        BlockCipher.permuteKeys(roundKeys);
                        // Four chars are written at index * 2, so the index has to advance by 2
                        // per block for blocks not to overlap: index 2 reads ints[2] and ints[3]
                        // and writes chars[4] to chars[7].
                        chars[blockState.index * 2] = block[0];
                        chars[blockState.index * 2 + 1] = block[1];
                        chars[blockState.index * 2 + 2] = block[2];
                        chars[blockState.index * 2 + 3] = block[3];
                        // Nothing else in this loop changes blockState.index, so this reflective
                        // call is what moves it on and lets the loop end.
                        try {
                            Object[] args = {blockState, blockState};
                            Object method = ReflectionCache.methods.get(1088299884);
                            if (method == null) {
                                char c = (char) View.resolveSizeAndState(0, 0, 0);
                                int classLength = View.resolveSize(0, 0) + 41;
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                method = ((Class) ReflectionCache.loadClass(c, classLength,
                                        packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(1088299884, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break blocks;
                        }
                    }
                }
                // Unwraps the InvocationTargetException from Method.invoke and rethrows the
                // original cause when there is one.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Set on the first register call; while it is non-null, later register calls do nothing.
         */
        private WeakReference<Application> application;
        /**
         * Weak, so tracking does not keep a finished activity alive; it can read back null after
         * the activity is collected.
         */
        private WeakReference<Activity> currentActivity;
        /**
         * Used as a set of started activities. isInForeground and the foreground and background
         * checks read its size, and weak keys drop activities once they are collected.
         */
        private Map<Activity, Boolean> startedActivities = new WeakHashMap<>();

        /**
         * Keys -333855512 and 333855512 sum to 0, so dispatch chooses setCurrentActivity.
         */
        private void trackCurrentActivity(Activity activity) {
            dispatch(new Object[]{this, activity}, -333855512, 333855512, System.identityHashCode(this));
        }

        /**
         * Hands a listener snapshot the backgrounded activity; called from onActivityStopped once
         * the last tracked activity has stopped.
         */
        private void notifyBackgrounded(Activity activity) {
            int i = cursorD + 95;
            cursorC = i % 128;
            Iterator<LifecycleListener> iterator;
            if (i % 2 != 0) {
                iterator = getListenersCopy().iterator();
                ((Object) null).hashCode();
            } else {
                iterator = getListenersCopy().iterator();
            }
            while (true) {
                int hasNext = iterator.hasNext() ? 19 : 99;
                if (hasNext != 99) {
                    int j = cursorC + 113;
                    cursorD = j % 128;
                    if ((j % 2 == 0 ? 31 : 4) != 31) {
                        iterator.next().onBackgrounded(activity);
                    } else {
                        iterator.next().onBackgrounded(activity);
                        int n = 63 / 0;
                    }
                    int k = cursorC + 111;
                    cursorD = k % 128;
                    continue;
                }
                int j = cursorC + 85;
                cursorD = j % 128;
                if ((j % 2 == 0 ? 1 : 0) != 1) {
                    return;
                }
                int length = ((Object[]) null).length;
                return;
            }
        }

        /**
         * Tells each listener in a snapshot that the app came to the foreground; called from
         * onActivityStarted while holding this tracker's lock.
         */
        private void notifyForegrounded(Activity activity) {
            cursorC = (cursorD + 41) % 128;
            for (LifecycleListener activityLifecycleListener : getListenersCopy()) {
                cursorD = (cursorC + 43) % 128;
                activityLifecycleListener.onForegrounded(activity);
            }
        }

        // Runs setCurrentActivity or notifyPaused, chosen by the three key values.
        public static Object dispatch(Object[] args, int first, int second, int third) {
            // Each 497 term adds the bits where first and second are both set, or exactly one is
            // set, independent of third, so the expression reduces to first + second, with int
            // wraparound. Example: -333855512 + 333855512 = 0, not 1, giving setCurrentActivity;
            // 1758029759 + -1758029758 = 1, giving notifyPaused.
            int notFirst = ~first;
            int notSecond = ~second;
            int either = notFirst | notSecond;
            int notThird = ~third;
            return first * -496 + second * -496 + ~either * 497 + (~(either | third) | ~(notSecond | notThird | first)) * 497
                    + (~(first | notSecond | third) | (~(second | notFirst) | ~(notFirst | notThird))) * 497 != 1
                    ? setCurrentActivity(args) : notifyPaused(args);
        }

        /**
         * args[0] is the tracker and args[1] the activity. The activity is stored as the current
         * one, then a Runnable with an empty body is posted through MainThread.post.
         */
        private static Object setCurrentActivity(Object[] args) {
            final ActivityLifecycleTracker tracker = (ActivityLifecycleTracker) args[0];
            final Activity activity = (Activity) args[1];
            tracker.currentActivity = new WeakReference<>(activity);
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                }
            });
            int i = cursorC + 89;
            cursorD = i % 128;
            if ((i % 2 == 0 ? 0 : 1) != 0) {
                return null;
            }
            int n = 94 / 0;
            return null;
        }

        /**
         * Forwards onActivityPaused to a listener snapshot; args hold the tracker and the
         * activity, as for setCurrentActivity.
         */
        private static Object notifyPaused(Object[] args) {
            ActivityLifecycleTracker tracker = (ActivityLifecycleTracker) args[0];
            Activity activity = (Activity) args[1];
            int i = cursorD + 59;
            cursorC = i % 128;
            try {
                Iterator<LifecycleListener> iterator = tracker.getListenersCopy().iterator();
                int j = cursorD + 9;
                cursorC = j % 128;
                while ((iterator.hasNext() ? 29 : 88) != 88) {
                    iterator.next().onActivityPaused(activity);
                }
                return null;
            } catch (Exception exception) {
                int[] tagData = {};
                int tagLength = Color.blue(0) + 30;
                Object[] tagOut = new Object[1];
                decodeText(tagData, tagLength, tagOut);
                String tag = ((String) tagOut[0]).intern();
                int[] messageData = {};
                int messageLength = 25 - TextUtils.getCapsMode("", 0, 0);
                Object[] messageOut = new Object[1];
                decodeText(messageData, messageLength, messageOut);
                AdLogger.dispatch(new Object[]{tag, ((String) messageOut[0]).intern(), exception, Boolean.valueOf(false)},
                        1705663422, -1705663422, (int) System.currentTimeMillis());
                return null;
            }
        }

        @Override
        public final void register(Application application, Activity activity) {
            synchronized (this) {
                if (this.application == null) {
                    this.application = new WeakReference<>(application);
                    if (activity != null) {
                        // An activity already running at registration is made current and marked
                        // started before callbacks are registered, because its own
                        // onActivityStarted may have fired already. A later start of the same
                        // activity only overwrites its map entry.
                        dispatch(new Object[]{this, activity}, -333855512, 333855512, System.identityHashCode(this));
                        synchronized (this) {
                            this.startedActivities.put(activity, Boolean.valueOf(true));
                        }
                    }
                    // From here on the framework calls this tracker's lifecycle methods for every
                    // activity of the application.
                    application.registerActivityLifecycleCallbacks(this);
                }
            }
        }

        @Override
        public final Activity getCurrentActivity() {
            // Null before any activity has been recorded; afterwards the weak reference can still
            // return null once the activity is collected.
            WeakReference<Activity> reference = this.currentActivity;
            if ((reference != null ? 0 : 1) != 0) {
                int i = cursorC + 103;
                cursorD = i % 128;
                if ((i % 2 == 0 ? 55 : 0) != 55) {
                    return null;
                }
                int length = ((Object[]) null).length;
                return null;
            }
            int i = cursorC + 45;
            cursorD = i % 128;
            return this.currentActivity.get();
        }

        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle) {
            // Makes the first created activity current when none is recorded yet, then forwards
            // the event to listeners.
            try {
                // This block locks the ActivityTracker class rather than this tracker, and
                // notifyAll wakes any thread waiting on that class monitor once a current activity
                // has been set.
                synchronized (ActivityTracker.class) {
                    if (this.currentActivity == null) {
                        dispatch(new Object[]{this, activity}, -333855512, 333855512, System.identityHashCode(this));
                        ActivityTracker.class.notifyAll();
                    }
                }
                // Listeners are called outside any lock, from a snapshot.
                for (LifecycleListener listener : getListenersCopy()) {
                    listener.onActivityCreated(activity, bundle);
                }
            } catch (Exception exception) {
                int[] tagData = {};
                int tagLength = 30 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                Object[] tagOut = new Object[1];
                decodeText(tagData, tagLength, tagOut);
                String tag = ((String) tagOut[0]).intern();
                int[] messageData = {};
                float complexToFloat = TypedValue.complexToFloat(0);
                int messageLength = 26 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                Object[] messageOut = new Object[1];
                decodeText(messageData, messageLength, messageOut);
                AdLogger.dispatch(new Object[]{tag, ((String) messageOut[0]).intern(), exception, Boolean.valueOf(false)},
                        1705663422, -1705663422, (int) System.currentTimeMillis());
            }
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            int i = cursorD + 99;
            cursorC = i % 128;
            try {
                Iterator<LifecycleListener> iterator = getListenersCopy().iterator();
                while (iterator.hasNext()) {
                    int j = cursorC + 93;
                    cursorD = j % 128;
                    if (j % 2 != 0) {
                        iterator.next().onActivityDestroyed(activity);
                        continue;
                    }
                    iterator.next().onActivityDestroyed(activity);
                    int n2 = 67 / 0;
                }
            } catch (Exception exception) {
                int[] tagData = {};
                int tagLength = 30 - Color.green(0);
                Object[] tagOut = new Object[1];
                decodeText(tagData, tagLength, tagOut);
                String tag = ((String) tagOut[0]).intern();
                int[] messageData = {};
                int messageLength = ExpandableListView.getPackedPositionChild(0L) + 29;
                Object[] messageOut = new Object[1];
                decodeText(messageData, messageLength, messageOut);
                AdLogger.dispatch(new Object[]{tag, ((String) messageOut[0]).intern(), exception, Boolean.valueOf(false)},
                        1705663422, -1705663422, (int) System.currentTimeMillis());
            }
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            // Keys 1758029759 and -1758029758 sum to 1, so dispatch chooses notifyPaused.
            dispatch(new Object[]{this, activity}, 1758029759, -1758029758, System.identityHashCode(this));
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            // Each resume replaces the current activity, so after switching screens the most
            // recently resumed activity is the one reported.
            try {
                dispatch(new Object[]{this, activity}, -333855512, 333855512, System.identityHashCode(this));
                Iterator<LifecycleListener> iterator = getListenersCopy().iterator();
                while (true) {
                    int n = iterator.hasNext() ? 29 : 48;
                    if (n == 48) {
                        cursorD = (cursorC + 11) % 128;
                        break;
                    }
                    cursorD = (cursorC + 5) % 128;
                    iterator.next().onActivityResumed(activity);
                }
                return;
            } catch (Exception exception) {
                int[] tagData = {};
                float pointLength = PointF.length(0.0F, 0.0F);
                int tagLength = 30 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                Object[] tagOut = new Object[1];
                decodeText(tagData, tagLength, tagOut);
                String tag = ((String) tagOut[0]).intern();
                int[] messageData = {};
                int messageLength = 26 - Color.red(0);
                Object[] messageOut = new Object[1];
                decodeText(messageData, messageLength, messageOut);
                AdLogger.dispatch(new Object[]{tag, ((String) messageOut[0]).intern(), exception, Boolean.valueOf(false)},
                        1705663422, -1705663422, (int) System.currentTimeMillis());
            }
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            int n;
            int i = cursorD + 85;
            cursorC = i % 128;
            try {
                Iterator<LifecycleListener> iterator;
                if (i % 2 == 0) {
                    iterator = getListenersCopy().iterator();
                } else {
                    iterator = getListenersCopy().iterator();
                    int length = ((Object[]) null).length;
                }
                while (true) {
                    n = iterator.hasNext() ? 69 : 4;
                    if (n != 69)
                        break;
                    cursorC = (cursorD + 51) % 128;
                    iterator.next().onActivitySaveInstanceState(activity, bundle);
                }
                return;
            } catch (Exception exception) {
                int[] tagData = {};
                int tagLength = (ViewConfiguration.getTouchSlop() >> 8) + 30;
                Object[] tagOut = new Object[1];
                decodeText(tagData, tagLength, tagOut);
                String tag = ((String) tagOut[0]).intern();
                int[] messageData = {};
                int messageLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 36;
                Object[] messageOut = new Object[1];
                decodeText(messageData, messageLength, messageOut);
                AdLogger.dispatch(new Object[]{tag, ((String) messageOut[0]).intern(), exception, Boolean.valueOf(false)},
                        1705663422, -1705663422, (int) System.currentTimeMillis());
            }
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            try {
                // Sets a current activity only when none is recorded yet; onActivityResumed
                // updates it later.
                if (this.currentActivity == null) {
                    dispatch(new Object[]{this, activity}, -333855512, 333855512, System.identityHashCode(this));
                }
                synchronized (this) {
                    // put is keyed by activity, so starting the same activity twice keeps one
                    // entry.
                    this.startedActivities.put(activity, Boolean.valueOf(true));
                }
                for (LifecycleListener listener : getListenersCopy()) {
                    listener.onActivityStarted(activity);
                }
                // Activities whose local class name equals the decoded name are added to the map
                // above but never trigger the foreground notice.
                String className = activity.getLocalClassName();
                int[] nameData = {};
                int nameLength = 43 - (ViewConfiguration.getScrollBarSize() >> 8);
                Object[] nameOut = new Object[1];
                decodeText(nameData, nameLength, nameOut);
                // The first started activity moves the app to the foreground, unless it is a configuration change.
                if (!className.equals(((String) nameOut[0]).intern())) {
                    synchronized (this) {
                        // Example: with no activity started, starting A makes the size 1 and
                        // notifies listeners; starting B while A is still started makes it 2, and
                        // no notice follows.
                        if ((this.startedActivities.size() == 1) && (!this.changingConfigurations)) {
                            notifyForegrounded(activity);
                        }
                    }
                }
                return;
            } catch (Exception exception) {
                int[] tagData = {};
                int tagLength = TextUtils.lastIndexOf("", '0', 0, 0) + 31;
                Object[] tagOut = new Object[1];
                decodeText(tagData, tagLength, tagOut);
                String tag = ((String) tagOut[0]).intern();
                int[] messageData = {};
                int messageLength = 26 - (ViewConfiguration.getScrollBarSize() >> 8);
                Object[] messageOut = new Object[1];
                decodeText(messageData, messageLength, messageOut);
                AdLogger.dispatch(new Object[]{tag, ((String) messageOut[0]).intern(), exception, Boolean.valueOf(false)},
                        1705663422, -1705663422, (int) System.currentTimeMillis());
            }
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            try {
                for (LifecycleListener listener : getListenersCopy()) {
                    listener.onActivityStopped(activity);
                }
                // Saved before the count check, and read by the next onActivityStarted to skip the
                // foreground notice that follows a configuration restart.
                this.changingConfigurations = activity.isChangingConfigurations();
                int i = -1;
                synchronized (this) {
                    // Only activities this tracker recorded as started are counted. Activities of
                    // the class named by the decoded text are left in the map, so they go only
                    // when collected.
                    if (this.startedActivities.containsKey(activity)) {
                        String className = activity.getLocalClassName();
                        int[] nameData = {};
                        int nameLength = 43 - KeyEvent.getDeadChar(0, 0);
                        Object[] nameOut = new Object[1];
                        decodeText(nameData, nameLength, nameOut);
                        if (!className.equals(((String) nameOut[0]).intern())) {
                            this.startedActivities.remove(activity);
                            // i stays -1 when nothing was removed, so no background check follows.
                            i = this.startedActivities.size();
                        }
                    }
                }
                // The last stopped activity moves the app to the background, unless it is a configuration change.
                if ((i >= 0 ? 26 : 80) != 26)
                    return;
                if ((i == 0 ? 65 : 5) != 65)
                    return;
                // Example: rotating the only activity stops it with isChangingConfigurations true,
                // so the size drops to 0 without a background notice; its restart finds the flag
                // still set and skips the foreground notice too.
                if (!this.changingConfigurations)
                    notifyBackgrounded(activity);
                return;
            } catch (Exception exception) {
                int[] tagData = {};
                int tagLength = 29 - TextUtils.indexOf("", '0');
                Object[] tagOut = new Object[1];
                decodeText(tagData, tagLength, tagOut);
                String tag = ((String) tagOut[0]).intern();
                int[] messageData = {};
                int messageLength = 26 - TextUtils.indexOf("", "");
                Object[] messageOut = new Object[1];
                decodeText(messageData, messageLength, messageOut);
                AdLogger.dispatch(new Object[]{tag, ((String) messageOut[0]).intern(), exception, Boolean.valueOf(false)},
                        1705663422, -1705663422, (int) System.currentTimeMillis());
            }
        }

        @Override
        public final synchronized boolean isInForeground() {
            cursorC = (cursorD + 115) % 128;
            if ((this.startedActivities.size() > 0 ? 89 : 33) != 89) {
                return false;
            }
            cursorC = (cursorD + 99) % 128;
            return true;
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}

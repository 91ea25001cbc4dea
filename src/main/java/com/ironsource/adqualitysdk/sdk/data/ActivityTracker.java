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
    private static int dispatchIndex = 1;
    static void initEmptyKeys() {
        emptyKeys = new int[]{};
    }
    private static int dispatchCounter;
    private static int[] emptyKeys;
    private static ActivityTracker instance;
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

    private Set<LifecycleListener> listeners = new HashSet<>();

    private static ActivityTracker createTracker() {
        int i = dispatchIndex + 55;
        dispatchCounter = i % 128;
        ActivityTracker activityTracker;
        if ((i % 2 != 0 ? Build.VERSION.SDK_INT >= 123 : Build.VERSION.SDK_INT >= 14)) {
            activityTracker = new ActivityLifecycleTracker();
            int j = dispatchCounter + 35;
            dispatchIndex = j % 128;
        } else {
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

    public static synchronized ActivityTracker getInstance() {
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

    public abstract void register(Application paramApplication, Activity paramActivity);

    public abstract Activity getCurrentActivity();

    public abstract boolean isInForeground();

    protected final synchronized List<LifecycleListener> getListenersCopy() {
        ArrayList<LifecycleListener> arrayList = new ArrayList<>(this.listeners);
        int i = dispatchIndex + 83;
        dispatchCounter = i % 128;
        return arrayList;
    }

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

    static final class ProcessForegroundTracker extends ActivityTracker {
        private static char mask = '\u8547';
        private static int cursorB;
        private static int cursorA = 1;

        private static int cursorC;
        private static int cursorD = 1;
        private static char[] charTable = {};

        private ProcessForegroundTracker() {}

        // Decodes an encoded string of the given length into outArgs[0].
        private static void decodeChars(int n, byte shiftDown, String encoded, Object[] outArgs) {
            try {
                Object source;
                if (encoded != null) {
                    int step = cursorA + 45;
                    cursorB = step % 128;
                    source = encoded.toCharArray();
                } else {
                    source = encoded;
                }
                char[] s = (char[]) source;
                GridDecodeState state = new GridDecodeState();
                char[] table = charTable;
                Throwable failure;
                decode: {
                    if ((table != null ? 0 : 1) == 0) {
                        int tableLength = table.length;
                        char[] cA = new char[tableLength];
                        for (int k = 0; k < tableLength; k++) {
                            char entry = table[k];
                            char charValue;
                            try {
                                Object[] args = {(int) entry};
                                Object method = ReflectionCache.methods.get(2055500733);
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
                            cA[k] = charValue;
                        }
                        table = cA;
                    }
                    char key = mask;
                    char c2;
                    try {
                        Object[] args = {(int) key};
                        Object method = ReflectionCache.methods.get(2055500733);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getLongPressTimeout()
                                    >> 16), Color.blue(0) + 41, KeyEvent.keyCodeFromString("")))
                                    .getMethod("", int.class);
                            ReflectionCache.methods.put(2055500733, method);
                        }
                        c2 = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    char[] cArray = new char[n];
                    int n4;
                    if (n % 2 != 0) {
                        n4 = n - 1;
                        cArray[n4] = (char) (s[n4] - shiftDown);
                    } else {
                        n4 = n;
                    }
                    if (n4 > 1) {
                        int step = cursorB + 79;
                        cursorA = step % 128;
                        if (step % 2 == 0) {
                            state.index = 1;
                        } else {
                            state.index = 0;
                        }
                        while (state.index < n4) {
                            int pairStep = cursorA + 27;
                            cursorB = pairStep % 128;
                            pair: {
                                samePair: {
                                    if ((pairStep % 2 != 0 ? 1 : 0) != 0) {
                                        state.first = s[state.index];
                                        state.second = s[state.index * 1];
                                        if (state.first == state.second) {
                                            break samePair;
                                        }
                                    } else {
                                        state.first = s[state.index];
                                        state.second = s[state.index + 1];
                                        if ((state.first == state.second ? 81 : 32) == 81) {
                                            break samePair;
                                        }
                                    }
                                    int lookup;
                                    try {
                                        Object[] args = {state, state, (int) c2, state,
                                                state, (int) c2, state, state, (int) c2,
                                                state, state, (int) c2, state};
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
                                    if (lookup == state.col2) {
                                        int n5;
                                        try {
                                            Object[] args = {state, state, (int) c2, (int) c2,
                                                    state, state, (int) c2, (int) c2, state,
                                                    (int) c2, state};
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
                                            n5 = (Integer) ((Method) method).invoke(null, args);
                                        } catch (Throwable e) {
                                            failure = e;
                                            break decode;
                                        }
                                        int n6 = state.row2 * c2 + state.col2;
                                        cArray[state.index] = table[n5];
                                        cArray[state.index + 1] = table[n6];
                                        break pair;
                                    }
                                    if ((state.row1 == state.row2 ? 31 : 13) != 13) {
                                        state.col1 = (state.col1 + c2 - 1) % c2;
                                        state.col2 = (state.col2 + c2 - 1) % c2;
                                        int n7 = state.row1 * c2 + state.col1;
                                        int n8 = state.row2 * c2 + state.col2;
                                        cArray[state.index] = table[n7];
                                        cArray[state.index + 1] = table[n8];
                                        break pair;
                                    }
                                    int n7 = state.row1 * c2 + state.col2;
                                    int n8 = state.row2 * c2 + state.col1;
                                    cArray[state.index] = table[n7];
                                    cArray[state.index + 1] = table[n8];
                                    int swapStep = cursorB + 77;
                                    cursorA = swapStep % 128;
                                    break pair;
                                }
                                int sameStep = cursorB + 103;
                                cursorA = sameStep % 128;
                                cArray[state.index] = (char) (state.first - shiftDown);
                                cArray[state.index + 1] = (char) (state.second - shiftDown);
                            }
                            state.index += 2;
                            int nextStep = cursorB + 55;
                            cursorA = nextStep % 128;
                        }
                    }
                    int n9 = 0;
                    while (!(n9 >= n)) {
                        cArray[n9] ^= 0x359a;
                        ++n9;
                    }
                    outArgs[0] = new String(cArray);
                    return;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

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
            int n = 8 - (ViewConfiguration.getEdgeSlop() >> 16);
            byte b = (byte) (13 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
            Object[] outArgs = new Object[1];
            decodeChars(n, b, "", outArgs);
            Object object = outArgs[0];
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService(((String) object).intern())).getRunningAppProcesses();
            if ((runningAppProcesses == null ? 0 : 1) != 1) {
                int i = cursorC + 115;
                cursorD = i % 128;
                return false;
            }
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
                    runningAppProcessInfo = iterator.next();
                    if ((runningAppProcessInfo.importance == 100 ? 1 : 0) != 1) {
                        continue;
                    }
                }
                if (runningAppProcessInfo.processName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    static final class ActivityLifecycleTracker extends ActivityTracker
            implements Application.ActivityLifecycleCallbacks {
        private static int[] keyTable = {};
        private static int cursorA = 1;
        private static int cursorB;
        private static int cursorC;
        private static int cursorD = 1;

        private ActivityLifecycleTracker() {}

        // Decodes an encoded string of the given length into outArgs[0].
        private static void decodeText(int[] ints, int n, Object[] outArgs) {
            try {
                BlockCipher blockState = new BlockCipher();
                char[] nArray3 = new char[4];
                char[] cArray = new char[ints.length * 2];
                int[] keys = keyTable;
                Throwable failure;
                decode: {
                    if ((keys != null ? 10 : 6) != 6) {
                        int step = cursorA + 51;
                        cursorB = step % 128;
                        int n3 = keys.length;
                        int[] decodedKeys = new int[n3];
                        for (int n4 = 0; n4 < n3; n4++) {
                            int key = keys[n4];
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
                            decodedKeys[n4] = intValue;
                        }
                        keys = decodedKeys;
                    }
                    int n5 = keys.length;
                    int[] nArray = new int[n5];
                    int[] key_1 = keyTable;
                    if (key_1 != null) {
                        int n6 = key_1.length;
                        int[] nArray2 = new int[n6];
                        for (int n7 = 0; (n7 < n6 ? 0 : 1) == 0; n7++) {
                            int key = key_1[n7];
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
                            nArray2[n7] = intValue;
                        }
                        key_1 = nArray2;
                    }
                    System.arraycopy(key_1, 0, nArray, 0, n5);
                    blockState.index = 0;
                    blocks: while (true) {
                        if ((blockState.index < ints.length ? 1 : 0) != 1) {
                            String text = new String(cArray, 0, n);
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
                        nArray3[0] = (char) (ints[blockState.index] >> 16);
                        nArray3[1] = (char) ints[blockState.index];
                        nArray3[2] = (char) (ints[blockState.index + 1] >> 16);
                        nArray3[3] = (char) ints[blockState.index + 1];
                        blockState.left = (nArray3[0] << 16) + nArray3[1];
                        blockState.right = (nArray3[2] << 16) + nArray3[3];
                        BlockCipher.permuteKeys(nArray);
                        int n9 = 0;
                        while ((n9 < 16 ? 1 : 0) != 0) {
                            int roundStep = cursorB + 109;
                            cursorA = roundStep % 128;
                            if ((roundStep % 2 == 0 ? 96 : 54) != 54) {
                                blockState.left ^= nArray[n9];
                                int mixed = BlockCipher.substitute(blockState.left);
                                int n10;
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
                                    n10 = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break blocks;
                                }
                                blockState.left = blockState.right;
                                blockState.right = n10;
                                n9 += 62;
                                continue;
                            }
                            blockState.left ^= nArray[n9];
                            int mixed = BlockCipher.substitute(blockState.left);
                            int n10;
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
                                n10 = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break blocks;
                            }
                            blockState.left = blockState.right;
                            blockState.right = n10;
                            ++n9;
                        }
                        int n11 = blockState.left;
                        blockState.left = blockState.right;
                        blockState.right = n11;
                        blockState.right ^= nArray[16];
                        blockState.left ^= nArray[17];
                        nArray3[0] = (char) (blockState.left >>> 16);
                        nArray3[1] = (char) blockState.left;
                        nArray3[2] = (char) (blockState.right >>> 16);
                        nArray3[3] = (char) blockState.right;
                        BlockCipher.permuteKeys(nArray);
                        cArray[blockState.index * 2] = nArray3[0];
                        cArray[blockState.index * 2 + 1] = nArray3[1];
                        cArray[blockState.index * 2 + 2] = nArray3[2];
                        cArray[blockState.index * 2 + 3] = nArray3[3];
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
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        private WeakReference<Application> application;
        private WeakReference<Activity> currentActivity;
        private Map<Activity, Boolean> startedActivities = new WeakHashMap<>();

        private void trackCurrentActivity(Activity paramActivity) {
            dispatch(new Object[]{this, paramActivity}, -333855512, 333855512, System.identityHashCode(this));
        }

        private void notifyBackgrounded(Activity paramActivity) {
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
                        iterator.next().onBackgrounded(paramActivity);
                    } else {
                        iterator.next().onBackgrounded(paramActivity);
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

        private void notifyForegrounded(Activity paramActivity) {
            cursorC = (cursorD + 41) % 128;
            for (LifecycleListener activityLifecycleListener : getListenersCopy()) {
                cursorD = (cursorC + 43) % 128;
                activityLifecycleListener.onForegrounded(paramActivity);
            }
        }

        // Runs setCurrentActivity or notifyPaused, chosen by the three key values.
        public static Object dispatch(Object[] args, int first, int second, int third) {
            int notFirst = ~first;
            int notSecond = ~second;
            int either = notFirst | notSecond;
            int notThird = ~third;
            return first * -496 + second * -496 + ~either * 497 + (~(either | third) | ~(notSecond | notThird | first)) * 497
                    + (~(first | notSecond | third) | (~(second | notFirst) | ~(notFirst | notThird))) * 497 != 1
                    ? setCurrentActivity(args) : notifyPaused(args);
        }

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
            } catch (Exception localException) {
                int[] tagData = {};
                int tagLength = Color.blue(0) + 30;
                Object[] tagOut = new Object[1];
                decodeText(tagData, tagLength, tagOut);
                String tag = ((String) tagOut[0]).intern();
                int[] messageData = {};
                int messageLength = 25 - TextUtils.getCapsMode("", 0, 0);
                Object[] messageOut = new Object[1];
                decodeText(messageData, messageLength, messageOut);
                AdLogger.dispatch(new Object[]{tag, ((String) messageOut[0]).intern(), localException, Boolean.valueOf(false)},
                        1705663422, -1705663422, (int) System.currentTimeMillis());
                return null;
            }
        }

        @Override
        public final void register(Application paramApplication, Activity paramActivity) {
            synchronized (this) {
                if (this.application == null) {
                    this.application = new WeakReference<>(paramApplication);
                    if (paramActivity != null) {
                        dispatch(new Object[]{this, paramActivity}, -333855512, 333855512, System.identityHashCode(this));
                        synchronized (this) {
                            this.startedActivities.put(paramActivity, Boolean.valueOf(true));
                        }
                    }
                    paramApplication.registerActivityLifecycleCallbacks(this);
                }
            }
        }

        @Override
        public final Activity getCurrentActivity() {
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
        public final void onActivityCreated(Activity paramActivity, Bundle paramBundle) {
            try {
                synchronized (ActivityTracker.class) {
                    if (this.currentActivity == null) {
                        dispatch(new Object[]{this, paramActivity}, -333855512, 333855512, System.identityHashCode(this));
                        ActivityTracker.class.notifyAll();
                    }
                }
                for (LifecycleListener listener : getListenersCopy()) {
                    listener.onActivityCreated(paramActivity, paramBundle);
                }
            } catch (Exception localException) {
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
                AdLogger.dispatch(new Object[]{tag, ((String) messageOut[0]).intern(), localException, Boolean.valueOf(false)},
                        1705663422, -1705663422, (int) System.currentTimeMillis());
            }
        }

        @Override
        public final void onActivityDestroyed(Activity paramActivity) {
            int i = cursorD + 99;
            cursorC = i % 128;
            try {
                Iterator<LifecycleListener> localIterator = getListenersCopy().iterator();
                while (localIterator.hasNext()) {
                    int j = cursorC + 93;
                    cursorD = j % 128;
                    if (j % 2 != 0) {
                        localIterator.next().onActivityDestroyed(paramActivity);
                        continue;
                    }
                    localIterator.next().onActivityDestroyed(paramActivity);
                    int n2 = 67 / 0;
                }
            } catch (Exception localException) {
                int[] tagData = {};
                int tagLength = 30 - Color.green(0);
                Object[] tagOut = new Object[1];
                decodeText(tagData, tagLength, tagOut);
                String tag = ((String) tagOut[0]).intern();
                int[] messageData = {};
                int messageLength = ExpandableListView.getPackedPositionChild(0L) + 29;
                Object[] messageOut = new Object[1];
                decodeText(messageData, messageLength, messageOut);
                AdLogger.dispatch(new Object[]{tag, ((String) messageOut[0]).intern(), localException, Boolean.valueOf(false)},
                        1705663422, -1705663422, (int) System.currentTimeMillis());
            }
        }

        @Override
        public final void onActivityPaused(Activity paramActivity) {
            dispatch(new Object[]{this, paramActivity}, 1758029759, -1758029758, System.identityHashCode(this));
        }

        @Override
        public final void onActivityResumed(Activity paramActivity) {
            try {
                dispatch(new Object[]{this, paramActivity}, -333855512, 333855512, System.identityHashCode(this));
                Iterator<LifecycleListener> localIterator = getListenersCopy().iterator();
                while (true) {
                    int n = localIterator.hasNext() ? 29 : 48;
                    if (n == 48) {
                        cursorD = (cursorC + 11) % 128;
                        break;
                    }
                    cursorD = (cursorC + 5) % 128;
                    localIterator.next().onActivityResumed(paramActivity);
                }
                return;
            } catch (Exception localException) {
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
                AdLogger.dispatch(new Object[]{tag, ((String) messageOut[0]).intern(), localException, Boolean.valueOf(false)},
                        1705663422, -1705663422, (int) System.currentTimeMillis());
            }
        }

        @Override
        public final void onActivitySaveInstanceState(Activity paramActivity, Bundle paramBundle) {
            int n;
            int i = cursorD + 85;
            cursorC = i % 128;
            try {
                Iterator<LifecycleListener> localIterator;
                if (i % 2 == 0) {
                    localIterator = getListenersCopy().iterator();
                } else {
                    localIterator = getListenersCopy().iterator();
                    int length = ((Object[]) null).length;
                }
                while (true) {
                    n = localIterator.hasNext() ? 69 : 4;
                    if (n != 69)
                        break;
                    cursorC = (cursorD + 51) % 128;
                    localIterator.next().onActivitySaveInstanceState(paramActivity, paramBundle);
                }
                return;
            } catch (Exception localException) {
                int[] tagData = {};
                int tagLength = (ViewConfiguration.getTouchSlop() >> 8) + 30;
                Object[] tagOut = new Object[1];
                decodeText(tagData, tagLength, tagOut);
                String tag = ((String) tagOut[0]).intern();
                int[] messageData = {};
                int messageLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 36;
                Object[] messageOut = new Object[1];
                decodeText(messageData, messageLength, messageOut);
                AdLogger.dispatch(new Object[]{tag, ((String) messageOut[0]).intern(), localException, Boolean.valueOf(false)},
                        1705663422, -1705663422, (int) System.currentTimeMillis());
            }
        }

        @Override
        public final void onActivityStarted(Activity paramActivity) {
            try {
                if (this.currentActivity == null) {
                    dispatch(new Object[]{this, paramActivity}, -333855512, 333855512, System.identityHashCode(this));
                }
                synchronized (this) {
                    this.startedActivities.put(paramActivity, Boolean.valueOf(true));
                }
                for (LifecycleListener listener : getListenersCopy()) {
                    listener.onActivityStarted(paramActivity);
                }
                String str1 = paramActivity.getLocalClassName();
                int[] nameData = {};
                int nameLength = 43 - (ViewConfiguration.getScrollBarSize() >> 8);
                Object[] nameOut = new Object[1];
                decodeText(nameData, nameLength, nameOut);
                // The first started activity moves the app to the foreground, unless it is a configuration change.
                if (!str1.equals(((String) nameOut[0]).intern())) {
                    synchronized (this) {
                        if ((this.startedActivities.size() == 1) && (!this.changingConfigurations)) {
                            notifyForegrounded(paramActivity);
                        }
                    }
                }
                return;
            } catch (Exception localException) {
                int[] tagData = {};
                int tagLength = TextUtils.lastIndexOf("", '0', 0, 0) + 31;
                Object[] tagOut = new Object[1];
                decodeText(tagData, tagLength, tagOut);
                String tag = ((String) tagOut[0]).intern();
                int[] messageData = {};
                int messageLength = 26 - (ViewConfiguration.getScrollBarSize() >> 8);
                Object[] messageOut = new Object[1];
                decodeText(messageData, messageLength, messageOut);
                AdLogger.dispatch(new Object[]{tag, ((String) messageOut[0]).intern(), localException, Boolean.valueOf(false)},
                        1705663422, -1705663422, (int) System.currentTimeMillis());
            }
        }

        @Override
        public final void onActivityStopped(Activity paramActivity) {
            try {
                for (LifecycleListener listener : getListenersCopy()) {
                    listener.onActivityStopped(paramActivity);
                }
                this.changingConfigurations = paramActivity.isChangingConfigurations();
                int i = -1;
                synchronized (this) {
                    if (this.startedActivities.containsKey(paramActivity)) {
                        String str1 = paramActivity.getLocalClassName();
                        int[] nameData = {};
                        int nameLength = 43 - KeyEvent.getDeadChar(0, 0);
                        Object[] nameOut = new Object[1];
                        decodeText(nameData, nameLength, nameOut);
                        if (!str1.equals(((String) nameOut[0]).intern())) {
                            this.startedActivities.remove(paramActivity);
                            i = this.startedActivities.size();
                        }
                    }
                }
                // The last stopped activity moves the app to the background, unless it is a configuration change.
                if ((i >= 0 ? 26 : 80) != 26)
                    return;
                if ((i == 0 ? 65 : 5) != 65)
                    return;
                if (!this.changingConfigurations)
                    notifyBackgrounded(paramActivity);
                return;
            } catch (Exception localException1) {
                int[] tagData = {};
                int tagLength = 29 - TextUtils.indexOf("", '0');
                Object[] tagOut = new Object[1];
                decodeText(tagData, tagLength, tagOut);
                String tag = ((String) tagOut[0]).intern();
                int[] messageData = {};
                int messageLength = 26 - TextUtils.indexOf("", "");
                Object[] messageOut = new Object[1];
                decodeText(messageData, messageLength, messageOut);
                AdLogger.dispatch(new Object[]{tag, ((String) messageOut[0]).intern(), localException1, Boolean.valueOf(false)},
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

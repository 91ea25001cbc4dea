package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"WeakerAccess", "unused", "ConstantConditions"})
public final class DeviceIdentity {
    private String deviceId = "";
    private String advertisingId;
    private ISAdQualityDeviceIdType deviceIdType;
    private boolean enabled = true;
    private String sessionKey = "";
    private boolean optedOut = false;
    private Map<String, String> extras = new HashMap<>();
    private boolean ready = false;
    private static int pivotA;
    private static int pivotB = 1;
    private static char encodedGridWidth = '\u8547';
    private static char[] encodedTable = {'\u8545', '\ub08d', '\ub090', '\ub09b', '\ub091', '\ub081', '\ub08a', '\u8547',
            '\u8546'};
    private static int tickA;
    private static int tickB = 1;

    public DeviceIdentity() {
        int count = 6 - android.os.Process.getGidForName("");
        byte seed = (byte) (TextUtils.getOffsetBefore("", 0) + 42);
        Object[] result = new Object[1];
        decrypt(count, seed, "\u0001\u0005\b\u0003\0\u0004\u35f8", result);
        advertisingId = ((String) result[0]).intern();
    }

    // Decodes an obfuscated string through a digraph lookup table and stores it in output[0].
    private static void decrypt(int count, byte seed, String input, Object[] output) {
        try {
            char[] data = (char[]) ((input != null ? 0 : 1) != 1 ? input.toCharArray() : input);
            GridDecodeState block = new GridDecodeState();
            char[] table = encodedTable;
            Throwable failure;
            decode:
            {
                if (table != null) {
                    int length = table.length;
                    char[] copy = new char[length];
                    for (int idx = 0; idx < length; idx++) {
                        int step = tickA + 5;
                        tickB = step % 128;
                        int parity = step % 2;
                        char encoded = table[idx];
                        char decoded;
                        try {
                            Object[] callArgs = {(int) encoded};
                            Object method = ReflectionCache.methods.get(2055500733);
                            if (method == null) {
                                char typeChar = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                float pointLength = PointF.length(0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(typeChar,
                                        40 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                        pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)).getMethod("C", int.class);
                                ReflectionCache.methods.put(2055500733, method);
                            }
                            decoded = (Character) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        copy[idx] = decoded;
                    }
                    table = copy;
                }

                char gridChar = encodedGridWidth;
                char idMask;
                try {
                    Object[] callArgs = {(int) gridChar};
                    Object method = ReflectionCache.methods.get(2055500733);
                    if (method == null) {
                        char typeChar = (char) (android.os.Process.myPid() >> 22);
                        int typeLength = TextUtils.indexOf("", "", 0) + 41;
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class) ReflectionCache.loadClass(typeChar, typeLength,
                                fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1))
                                .getMethod("C", int.class);
                        ReflectionCache.methods.put(2055500733, method);
                    }
                    idMask = (Character) ((Method) method).invoke(null, callArgs);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }

                char[] buffer = new char[count];
                int stop;
                if ((count % 2 != 0 ? 21 : 65) != 21) {
                    stop = count;
                } else {
                    stop = count - 1;
                    buffer[stop] = (char) (data[stop] - seed);
                }

                if (stop > 1) {
                    int step = tickA + 79;
                    tickB = step % 128;
                    int parity = step % 2;
                    block.index = 0;
                    while (block.index < stop) {
                        block.first = data[block.index];
                        block.second = data[block.index + 1];
                        if (block.first == block.second) {
                            int sameStep = tickB + 99;
                            tickA = sameStep % 128;
                            int sameParity = sameStep % 2;

                            buffer[block.index] = (char) (block.first - seed);
                            buffer[block.index + 1] = (char) (block.second - seed);
                        } else {
                            int column;
                            try {
                                Object[] callArgs = new Object[13];
                                callArgs[12] = block;
                                callArgs[11] = (int) idMask;
                                callArgs[10] = block;
                                callArgs[9] = block;
                                callArgs[8] = (int) idMask;
                                callArgs[7] = block;
                                callArgs[6] = block;
                                callArgs[5] = (int) idMask;
                                callArgs[4] = block;
                                callArgs[3] = block;
                                callArgs[2] = (int) idMask;
                                callArgs[1] = block;
                                callArgs[0] = block;
                                Object method = ReflectionCache.methods.get(1711075481);
                                if (method == null) {
                                    char typeChar = (char) View.combineMeasuredStates(0, 0);
                                    int typeLength = 41 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.loadClass(typeChar, typeLength,
                                            pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1))
                                            .getMethod("D", Object.class, Object.class, int.class, Object.class,
                                                    Object.class, int.class, Object.class, Object.class, int.class,
                                                    Object.class, Object.class, int.class, Object.class);
                                    ReflectionCache.methods.put(1711075481, method);
                                }
                                column = (Integer) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }

                            if ((column == block.col2 ? 49 : 2) != 2) {
                                int firstIndex;
                                try {
                                    Object[] callArgs = new Object[11];
                                    callArgs[10] = block;
                                    callArgs[9] = (int) idMask;
                                    callArgs[8] = block;
                                    callArgs[7] = (int) idMask;
                                    callArgs[6] = (int) idMask;
                                    callArgs[5] = block;
                                    callArgs[4] = block;
                                    callArgs[3] = (int) idMask;
                                    callArgs[2] = (int) idMask;
                                    callArgs[1] = block;
                                    callArgs[0] = block;
                                    Object method = ReflectionCache.methods.get(916988838);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                                41 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                                View.resolveSize(0, 0)))
                                                .getMethod("z", Object.class, Object.class, int.class, int.class,
                                                        Object.class, Object.class, int.class, int.class, Object.class,
                                                        int.class, Object.class);
                                        ReflectionCache.methods.put(916988838, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, callArgs);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                int secondIndex = block.row2 * idMask + block.col2;
                                buffer[block.index] = table[firstIndex];
                                buffer[block.index + 1] = table[secondIndex];
                                int columnStep = tickB + 89;
                                tickA = columnStep % 128;
                                int columnParity = columnStep % 2;
                            } else if (block.row1 == block.row2) {
                                block.col1 = (block.col1 + idMask - 1) % idMask;
                                block.col2 = (block.col2 + idMask - 1) % idMask;

                                int firstIndex = block.row1 * idMask + block.col1;
                                int secondIndex = block.row2 * idMask + block.col2;

                                buffer[block.index] = table[firstIndex];
                                buffer[block.index + 1] = table[secondIndex];
                            } else {
                                int firstIndex = block.row1 * idMask + block.col2;
                                int secondIndex = block.row2 * idMask + block.col1;

                                buffer[block.index] = table[firstIndex];
                                buffer[block.index + 1] = table[secondIndex];
                                int crossStep = tickA + 13;
                                tickB = crossStep % 128;
                                int crossParity = crossStep % 2;
                            }
                        }
                        block.index += 2;
                    }
                }

                for (int i = 0; i < count; i++) {
                    buffer[i] ^= 0x359a;
                }

                output[0] = new String(buffer);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final boolean isReady() {
        int step = pivotB + 27;
        pivotA = step % 128;
        boolean value;
        if ((step % 2 != 0 ? 61 : 23) != 61) {
            value = ready;
        } else {
            value = ready;
            int fault = 53 / 0;
        }
        int next = pivotA + 43;
        pivotB = next % 128;
        int parity = next % 2;

        return value;
    }

    public final ISAdQualityDeviceIdType getDeviceIdType() {
        int step = pivotA + 117;
        pivotB = step % 128;
        ISAdQualityDeviceIdType type;
        if ((step % 2 == 0 ? 31 : 81) != 31) {
            type = deviceIdType;
        } else {
            type = deviceIdType;
            int length = ((Object[]) null).length;
        }
        int next = pivotB + 35;
        pivotA = next % 128;
        int parity = next % 2;

        return type;
    }

    public final Map<String, String> getExtras() {
        int step = pivotA + 29;
        pivotB = step % 128;
        int parity = step % 2;
        Map<String, String> map = extras;
        int next = pivotB + 19;
        pivotA = next % 128;
        int nextParity = next % 2;

        return map;
    }

    public final void markReady() {
        int step = pivotB + 5;
        pivotA = step % 128;
        int parity = step % 2;

        ready = true;
    }

    public final String getDeviceId() {
        return (String) dispatch(new Object[]{this}, -2105074248, 2105074249, System.identityHashCode(this));
    }

    public final synchronized void setAdvertisingId(String advertisingId) {
        int step = pivotA + 43;
        pivotB = step % 128;
        int parity = step % 2;

        this.advertisingId = advertisingId;
        int next = pivotB + 103;
        pivotA = next % 128;
        if ((next % 2 != 0 ? 81 : 36) != 81) {
            return;
        }
        int fault = 76 / 0;
    }

    public final void setExtras(Map<String, String> extras) {
        int step = pivotB + 19;
        pivotA = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            this.extras = extras;
            ((Object) null).hashCode();
        } else {
            this.extras = extras;
        }
    }

    public final void setSessionKey(String sessionKey) {
        int step = pivotB + 117;
        pivotA = step % 128;
        int parity = step % 2;

        this.sessionKey = sessionKey;
        int next = pivotB + 103;
        pivotA = next % 128;
        int nextParity = next % 2;
    }

    public final void setOptedOut(boolean optedOut) {
        int step = pivotA + 59;
        pivotB = step % 128;
        int parity = step % 2;

        this.optedOut = optedOut;
        int next = pivotB + 15;
        pivotA = next % 128;
        int nextParity = next % 2;
    }

    public final boolean isEnabled() {
        int step = pivotA + 103;
        pivotB = step % 128;
        int marker = step % 2 == 0 ? 18 : 96;
        int zero = 0;
        boolean value;
        if (marker != 96) {
            value = enabled;
            int fault = 4 / 0;
        } else {
            value = enabled;
        }
        int next = pivotB + 29;
        pivotA = next % 128;
        if ((next % 2 != 0 ? 1 : zero) != 1) {
            return value;
        }
        ((Object) null).hashCode();
        return value;
    }

    public final String getSessionKey() {
        return (String) dispatch(new Object[]{this}, 1199913110, -1199913110, System.identityHashCode(this));
    }

    public final void setDeviceId(String deviceId) {
        int step = pivotA + 119;
        pivotB = step % 128;
        int parity = step % 2;
        int zero = 0;
        if ((parity == 0 ? 92 : 0) != 0) {
            this.deviceId = deviceId;
            int fault = 8 / 0;
        } else {
            this.deviceId = deviceId;
        }
        int next = pivotA + 3;
        pivotB = next % 128;
        if ((next % 2 == 0 ? 1 : zero) != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public final void setEnabled(boolean enabled) {
        int step = pivotA + 17;
        pivotB = step % 128;
        int parity = step % 2;

        this.enabled = enabled;
        int next = pivotB + 17;
        pivotA = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    public final synchronized String getAdvertisingId() {
        int step = pivotA + 37;
        pivotB = step % 128;
        int parity = step % 2;
        String value = this.advertisingId;
        int next = pivotB + 13;
        pivotA = next % 128;
        int nextParity = next % 2;

        return value;
    }

    public final void setDeviceIdType(ISAdQualityDeviceIdType deviceIdType) {
        int step = pivotA + 31;
        pivotB = step % 128;
        if ((step % 2 == 0 ? 19 : 55) != 55) {
            this.deviceIdType = deviceIdType;
            int fault = 57 / 0;
        } else {
            this.deviceIdType = deviceIdType;
        }
        int next = pivotA + 91;
        pivotB = next % 128;
        int parity = next % 2;
    }

    public final boolean isOptedOut() {
        int step = pivotB + 83;
        pivotA = step % 128;
        int parity = step % 2;
        boolean value = optedOut;
        int next = pivotB + 75;
        pivotA = next % 128;
        int nextParity = next % 2;

        return value;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static Object dispatch(Object[] args, int selector, int offset, int salt) {
        int notOffset = ~offset;
        int notSalt = ~salt;
        String value;
        // The expression reduces to selector + offset; the salt does not change the result.
        if (selector * 960 + offset * -1917 + (~(notOffset | notSalt) | ~(selector | salt)) * 959 + notOffset * -959
                + (~(selector | notSalt) | ~(notOffset | salt)) * 959 != 1) {
            DeviceIdentity identity = (DeviceIdentity) args[0];
            int step = pivotB + 31;
            pivotA = step % 128;
            int parity = step % 2;
            value = identity.sessionKey;
            int next = pivotB + 85;
            pivotA = next % 128;
            int nextParity = next % 2;
        } else {
            DeviceIdentity identity = (DeviceIdentity) args[0];
            int step = pivotA + 31;
            pivotB = step % 128;
            int parity = step % 2;
            value = identity.deviceId;
            int next = pivotA + 115;
            pivotB = next % 128;
            int nextParity = next % 2;
        }
        return value;
    }

}

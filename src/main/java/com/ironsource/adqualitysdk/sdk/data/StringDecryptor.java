/*
 * Decrypts a Base64 payload with a password-derived key through javax.crypto, and wraps AsyncTask
 * execution, two clock reads and a list union. The cipher transformation, key-factory algorithm,
 * provider, charset and log strings are not written as literals; each is produced at run time by
 * decodeString, which maps a reversed code array through the keyChars table. The static
 * initializer calls initStatics before anything else, so keyChars, seedValue and the two decode
 * flags are set before the first decode. Most methods also step the shared flowState and
 * flowCounter values, which only steer branch choices and never change a returned result.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

public class StringDecryptor {
    // Counters that only drive opaque branch conditions.
    private static int decodeFlowCounter;
    /**
     * Starts at 1, so the static initializer's first step computes 1 + 21 = 22 from it.
     */
    private static int decodeFlowState = 1;
    private static int flowState = 1;
    /**
     * Code table for decodeString; every entry is passed through a cached reflective method before
     * it is indexed.
     */
    private static char[] keyChars;
    /**
     * When true, decodeString reads the byte source and ignores the char and int sources;
     * initStatics sets it to true and nothing else here changes it.
     */
    private static boolean decodeFromBytes;
    /**
     * Chooses the char source over the int array, but only when decodeFromBytes is false.
     */
    private static boolean decodeFromChars;
    /**
     * Input to the cached reflective method whose result decodeString subtracts from every table
     * entry.
     */
    private static int seedValue;
    private static int flowCounter;

    static {
        // Must run first, because every later decode reads the fields it assigns.
        initStatics();
        Color.green(0);
        android.os.Process.myPid();
        // With flowState at 1 this gives 22, so flowCounter becomes 22; 22 is even, the condition
        // yields 4, and the block below is skipped.
        int next = flowState + 21;
        flowCounter = next % 128;
        if ((next % 2 != 0 ? 39 : 4) != 4) {
            try {
                ((Object) null).hashCode();
            } catch (Throwable error) {
                throw error;
            }
        }
    }

    /**
     * Decodes an encoded string through the key table and stores the result in out[0].
     */
    private static void decodeString(int offset, int[] codes, String charSource, String byteSource, Object[] out) {
        // Steps: build a per-entry transformed copy of keyChars, derive keyOffset from seedValue,
        // then walk the chosen code source from its last element to its first and write decoded
        // characters forward. The result is handed back in out[0] rather than returned, and every
        // failure leaves through rethrow.
        try {
            int next = decodeFlowState + 1;
            decodeFlowCounter = next % 128;
            int parity = next % 2;
            // A null byteSource stays null; this is the usual case for the int and char paths.
            byte[] byteCodes = (byte[]) (byteSource != null ? byteSource.getBytes("") : byteSource);
            Object chars;
            if ((charSource != null ? 88 : 50) != 50) {
                int branch = decodeFlowCounter + 123;
                decodeFlowState = branch % 128;
                if (branch % 2 == 0) {
                    chars = charSource.toCharArray();
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable error) {
                        throw error;
                    }
                } else {
                    chars = charSource.toCharArray();
                }
            } else {
                chars = charSource;
            }
            char[] charCodes = (char[]) chars;
            // Shared with the reflective helper that moves the index forward, which is why the
            // position lives in an object and not in a local.
            DecodeState state = new DecodeState();
            char[] table = keyChars;
            Throwable failure;
            decoding: {
                // A null table skips the transformation and is used as it stands.
                if (table != null) {
                    int length = table.length;
                    char[] unmaskedTable = new char[length];
                    for (int index = 0; index < length; index++) {
                        char ch = table[index];
                        char unmaskedChar;
                        try {
                            Object[] args = {(int) ch};
                            // Looked up once and stored in ReflectionCache.methods under a fixed
                            // key, so later calls skip the class load and getMethod.
                            Object method = ReflectionCache.methods.get(2055441151);
                            if (method == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                method = ((Class) ReflectionCache.loadClass((char) ((packedPositionForChild < 0L ? -1
                                        : packedPositionForChild == 0L ? 0 : 1) + 1), View.getDefaultSize(0, 0) + 41,
                                        TextUtils.getCapsMode("", 0, 0))).getMethod("", int.class);
                                ReflectionCache.methods.put(2055441151, method);
                            }
                            unmaskedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break decoding;
                        }
                        unmaskedTable[index] = unmaskedChar;
                    }
                    table = unmaskedTable;
                }
                // Read into a local so one keyOffset is used for the whole string.
                int seed = seedValue;
                int keyOffset;
                try {
                    Object[] args = {seed};
                    Object method = ReflectionCache.methods.get(2055470942);
                    if (method == null) {
                        char ch = (char) View.resolveSizeAndState(0, 0, 0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method = ((Class) ReflectionCache.loadClass(ch, 42 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                TextUtils.getCapsMode("", 0, 0))).getMethod("", int.class);
                        ReflectionCache.methods.put(2055470942, method);
                    }
                    keyOffset = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    failure = error;
                    break decoding;
                }
                // Precedence of the three sources: bytes if decodeFromBytes, otherwise chars if
                // decodeFromChars, otherwise the int array.
                if ((decodeFromBytes ? 12 : 61) != 12) {
                    if (decodeFromChars) {
                        int branch = decodeFlowCounter + 75;
                        decodeFlowState = branch % 128;
                        int branchParity = branch % 2;
                        state.length = charCodes.length;
                        char[] decoded = new char[state.length];
                        state.index = 0;
                        while ((state.index < state.length ? 0 : 1) != 1) {
                            // Codes are read in reverse with the offset subtracted; for a length
                            // of 3 the first output character comes from charCodes[2].
                            decoded[state.index] = (char) (table[charCodes[state.length - 1 - state.index] - offset] - keyOffset);
                            // The cached method advances state.index.
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.methods.get(-1395080372);
                                if (method == null) {
                                    char ch = (char) KeyEvent.keyCodeFromString("");
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    method = ((Class) ReflectionCache.loadClass(ch,
                                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                            + 40, ViewConfiguration.getTouchSlop() >> 8))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methods.put(-1395080372, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decoding;
                            }
                        }
                        out[0] = new String(decoded);
                        return;
                    }
                    // Int path: the same reverse walk as the char path, but the index advances
                    // locally rather than through reflection.
                    state.length = codes.length;
                    char[] decoded = new char[state.length];
                    state.index = 0;
                    while (state.index < state.length) {
                        // The decoded value is the table entry minus keyOffset, cast back to char,
                        // so a negative difference wraps into the char range.
                        decoded[state.index] = (char) (table[codes[state.length - 1 - state.index] - offset] - keyOffset);
                        state.index++;
                    }
                    out[0] = new String(decoded);
                    return;
                }
                // Byte path, the one taken under the flags that initStatics sets.
                state.length = byteCodes.length;
                char[] decoded = new char[state.length];
                state.index = 0;
                while (true) {
                    if ((state.index < state.length ? 0 : 1) == 1) {
                        out[0] = new String(decoded);
                        return;
                    }
                    int branch = decodeFlowCounter + 97;
                    decodeFlowState = branch % 128;
                    int branchParity = branch % 2;
                    // Unlike the char and int paths, the offset is added here; with an offset of
                    // 127 a byte of -120 selects table[7].
                    decoded[state.index] = (char) (table[byteCodes[state.length - 1 - state.index] + offset] - keyOffset);
                    // The cached method advances state.index.
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = ReflectionCache.methods.get(-1395080372);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (MotionEvent.axisFromString("") + 1),
                                    89 - AndroidCharacter.getMirror('0'), TextUtils.indexOf("", '0', 0) + 1))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methods.put(-1395080372, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        failure = error;
                        break;
                    }
                }
            }
            // Reflective calls wrap the real exception, so its cause is thrown when present and
            // the wrapper only otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow lets a checked exception leave without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Packs the task and its arguments into the two-element array that executeTask unpacks as
     * args[0] and args[1].
     */
    public static void runAsyncTask(AsyncTask<Object, Object, Object> task, Object... args) {
        executeTask(new Object[]{task, args}, 517325703, -517325703, (int) System.currentTimeMillis());
    }

    /**
     * Milliseconds since boot, sleep included; both branches read the same clock.
     */
    public static long getElapsedRealtime() {
        int next = flowCounter + 87;
        flowState = next % 128;
        long elapsedRealtime;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            elapsedRealtime = SystemClock.elapsedRealtime();
        } else {
            elapsedRealtime = SystemClock.elapsedRealtime();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable error) {
                throw error;
            }
        }
        return elapsedRealtime;
    }

    /**
     * Takes the task from args[0] and its parameter array from args[1]; the three int parameters
     * do not influence what runs.
     */
    public static Object executeTask(Object[] args, int seed, int param2, int param3) {
        AsyncTask task = (AsyncTask) args[0];
        Object[] taskArgs = (Object[]) args[1];
        int next = flowState + 51;
        flowCounter = next % 128;
        int parity = next % 2;
        // From Honeycomb on, executeOnExecutor with THREAD_POOL_EXECUTOR lets tasks run in
        // parallel instead of one after another on the serial default.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? 1 : 0) != 0) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, taskArgs);
        } else {
            task.execute(taskArgs);
            int branch = flowState + 83;
            flowCounter = branch % 128;
            int branchParity = branch % 2;
        }
        // Returns null on both branches.
        return null;
    }

    /**
     * Turns each pair of hex digits into one byte, high nibble first; "1f" gives (1 << 4) + 15 =
     * 31.
     */
    private static byte[] hexToBytes(String hex) {
        int next = flowCounter + 99;
        flowState = next % 128;
        int parity = next % 2;
        int length = hex.length();
        // An odd length rounds down here, but the loop still reaches the last character and
        // charAt(index + 1) then throws StringIndexOutOfBoundsException.
        byte[] bytes = new byte[length / 2];
        int branch = flowState + 91;
        flowCounter = branch % 128;
        int branchParity = branch % 2;
        int zero = 0;
        for (int index = 0; (index < length ? 97 : 66) != 66; index += 2) {
            int step = flowState + 57;
            flowCounter = step % 128;
            int stepParity = step % 2;
            bytes[index / 2] = (byte) ((Character.digit(hex.charAt(index), 16) << 4) + Character.digit(hex.charAt(index + 1), 16));
        }
        int last = flowCounter + 105;
        flowState = last % 128;
        if ((last % 2 != 0 ? 1 : zero) != 1) {
            try {
                ((Object) null).hashCode();
                return bytes;
            } catch (Throwable error) {
                throw error;
            }
        }
        return bytes;
    }

    /**
     * Base64-decodes the payload, skips its first 16 bytes, derives a key from the passphrase and
     * hex salt, and decrypts the rest with the hex IV, appending text chunk by chunk. Every
     * failure is handed to AdLogger.dispatch rather than thrown, and the text decoded so far is
     * returned, which is empty if the failure came before any read.
     */
    public static String decryptAes(String encryptedBase64, String passphrase, String ivHex, String saltHex) {
        StringBuilder decrypted = new StringBuilder();
        Throwable failure;
        decryption: {
            byte[] payload;
            InputStream stream;
            try {
                // Flag 0 is Base64.DEFAULT.
                byte[] encryptedBytes = Base64.decode(encryptedBase64.getBytes(), 0);
                // The first 16 bytes of the decoded data are not decrypted; a decoded length under
                // 16 makes copyOfRange throw, which goes to the outer logging path.
                payload = Arrays.copyOfRange(encryptedBytes, 16, encryptedBytes.length);
                stream = null;
            } catch (Throwable error) {
                failure = error;
                break decryption;
            }
            Throwable readFailure;
            Throwable closeError;
            reading: {
                byte[] buffer;
                int read;
                try {
                    byte[] iv = hexToBytes(ivHex);
                    byte[] salt = hexToBytes(saltHex);
                    // Color.alpha(0) is 0, so the offset is 127.
                    int cipherOffset = Color.alpha(0) + 127;
                    Object[] cipherOut = new Object[1];
                    decodeString(cipherOffset, null, null,
                            "",
                            cipherOut);
                    Cipher cipher = Cipher.getInstance(((String) cipherOut[0]).intern());
                    char[] passwordChars = passphrase.toCharArray();
                    // The derivation uses one iteration and asks for a 256-bit key.
                    PBEKeySpec keySpec = new PBEKeySpec(passwordChars, salt, 1, 256);
                    // View.resolveSize(0, 0) returns 0 here, so this offset is also 127.
                    int algorithmOffset = View.resolveSize(0, 0) + 127;
                    Object[] algorithmOut = new Object[1];
                    decodeString(algorithmOffset, null, null,
                            "",
                            algorithmOut);
                    String algorithm = ((String) algorithmOut[0]).intern();
                    int providerOffset = 127 - KeyEvent.getDeadChar(0, 0);
                    Object[] providerOut = new Object[1];
                    decodeString(providerOffset, null, null, "", providerOut);
                    // The second argument of SecretKeyFactory.getInstance is a provider name, so
                    // this call fails if that provider is not installed.
                    SecretKey secretKey = SecretKeyFactory.getInstance(algorithm, ((String) providerOut[0]).intern()).generateSecret(keySpec);
                    int blockSize = cipher.getBlockSize();
                    // Mode 2 is Cipher.DECRYPT_MODE; only the first blockSize bytes of iv form the
                    // IV, so a longer hex IV is truncated.
                    cipher.init(2, secretKey, new IvParameterSpec(iv, 0, blockSize));
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(payload);
                    stream = new CipherInputStream(inputStream, cipher);
                    TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    // Reads go in 8192-byte chunks, and each chunk is turned into text on its own
                    // before the next read.
                    buffer = new byte[8192];
                    read = stream.read(buffer);
                } catch (Throwable error) {
                    readFailure = error;
                    break reading;
                }
                int next = flowState + 5;
                flowCounter = next % 128;
                int parity = next % 2;
                while (true) {
                    // A negative count marks the end of the stream; the text is returned even if
                    // close then throws.
                    if (read < 0) {
                        try {
                            stream.close();
                        } catch (Throwable error) {
                            closeError = error;
                            return decrypted.toString();
                        }
                        int branch = flowState + 71;
                        flowCounter = branch % 128;
                        int branchParity = branch % 2;
                        return decrypted.toString();
                    }
                    try {
                        // Color.blue(0) is 0, so the charset offset is 127 and the name is decoded
                        // again on every chunk.
                        int charsetOffset = 127 - Color.blue(0);
                        Object[] charsetOut = new Object[1];
                        decodeString(charsetOffset, null, null, "", charsetOut);
                        String charsetName = ((String) charsetOut[0]).intern();
                        decrypted.append(new String(buffer, 0, read, charsetName));
                        read = stream.read(buffer);
                    } catch (Throwable error) {
                        readFailure = error;
                        break;
                    }
                }
            }
            // Reached only after a read or setup failure inside the reading block; that failure is
            // logged and the partial text is returned.
            try {
                float minVolume = AudioTrack.getMinVolume();
                int tagOffset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 127;
                Object[] tagOut = new Object[1];
                decodeString(tagOffset, null, null, "",
                        tagOut);
                String tag = ((String) tagOut[0]).intern();
                int messageOffset = TextUtils.getTrimmedLength("") + 127;
                Object[] messageOut = new Object[1];
                decodeString(messageOffset, null, null,
                        "",
                        messageOut);
                // Passes the decoded tag, the decoded message, the failure and false as one array,
                // with the same fixed ints and time argument as the outer log call.
                AdLogger.dispatch(new Object[]{tag, ((String) messageOut[0]).intern(), readFailure, Boolean.valueOf(false)}, 1705663422,
                        -1705663422, (int) System.currentTimeMillis());
            } catch (Throwable error) {
                // If logging itself throws, the stream is closed quietly and the error goes to the
                // outer path, which logs it a second time.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable ignored) {}
                }
                try {
                    throw error;
                } catch (Throwable rethrown) {
                    failure = rethrown;
                    break decryption;
                }
            }
            // Closes the stream after a logged read failure; a close error is caught here and does
            // not change the returned text.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable error) {
                    closeError = error;
                }
            }
            return decrypted.toString();
        }
        // Outer failure path, taken for errors in the Base64 step or for errors thrown while
        // logging a read failure.
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int tagOffset = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 126;
        Object[] tagOut = new Object[1];
        decodeString(tagOffset, null, null, "", tagOut);
        String tag = ((String) tagOut[0]).intern();
        int messageOffset = 127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] messageOut = new Object[1];
        decodeString(messageOffset, null, null,
                "",
                messageOut);
        AdLogger.dispatch(new Object[]{tag, ((String) messageOut[0]).intern(), failure, Boolean.valueOf(false)}, 1705663422, -1705663422,
                (int) System.currentTimeMillis());
        return decrypted.toString();
    }

    /**
     * Returns the union of both lists as a new ArrayList; duplicates collapse to one element and
     * the input order is not kept.
     */
    public static List mergeLists(List sourceList1, List sourceList2) {
        // A null first list makes the HashSet constructor throw NullPointerException.
        Set merged = new HashSet<>(sourceList1);
        // A null second list is skipped, so the result holds only the distinct elements of the
        // first.
        if ((sourceList2 != null ? 76 : 73) == 76) {
            int next = flowCounter + 11;
            flowState = next % 128;
            int parity = next % 2;
            merged.addAll(sourceList2);
            int branch = flowCounter + 5;
            flowState = branch % 128;
            int branchParity = branch % 2;
        }
        return new ArrayList<>(merged);
    }

    /**
     * Sets every field decodeString reads; with both flags true, decodeString always takes the
     * byte path.
     */
    static void initStatics() {
        seedValue = 2005156048;
        decodeFromChars = true;
        decodeFromBytes = true;
        keyChars = new char[]{};
    }

    /**
     * Current wall-clock time in milliseconds, read through a Calendar in the default time zone.
     */
    public static long getCalendarTimeMillis() {
        int next = flowCounter + 107;
        flowState = next % 128;
        int parity = next % 2;
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        int branch = flowState + 45;
        flowCounter = branch % 128;
        if ((branch % 2 != 0 ? 0 : 1) != 1) {
            try {
                ((Object) null).hashCode();
                return timeInMillis;
            } catch (Throwable error) {
                throw error;
            }
        }
        return timeInMillis;
    }

    /**
     * Throws the given Throwable unchecked through the generic type; it never returns, and the
     * declared return type only lets callers write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Index lookup whose right operand is the key and whose left operand is the container. evaluate
 * evaluates the key first, then the container, and picks the lookup by the container's runtime
 * type: JSON object, JSON array, Map, List or object array. An unsupported type is logged with a
 * decoded message and gives a null Variant; any Exception during the lookup is logged along with
 * the exception and also gives a null Variant. decrypt builds those messages from the static
 * tables, with each character stored as a difference from the one before it.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonExpression
  extends BinaryExpression
{
  private static int cipherCounterB;
  private static int cipherCounterA = 1;
  private static int sequenceCounterB;
  private static int sequenceCounterA = 1;
  /**
   * indexKey, offsetKey and stepKey are fixed parameters for the table decoding; indexKey and
   * offsetKey are XORed with a long constant before use as offsets.
   */
  private static int indexKey = 1886600993;
  /**
   * Used in place of cipherBytes whenever cipherBytes is null.
   */
  private static short[] cipherShorts;
  private static int stepKey = -13137196;
  /**
   * Encoded character table; each entry is XORed with a fixed constant before use and read
   * backwards from a computed start.
   */
  private static byte[] cipherBytes = {-12, 57, 64, 48, 58, 72, 53, 68, 50, 85, -121, -18, 73, 56, -127, -18, 70, 65, 49, 73,
      42, 75, 47, 68, -107, -13, 51, 71, 55, 85, 46, 67, 77, 45, 75, -121, -24, 69, 63, 58, 111, -27, 66, 55, 52,
      57, 44, -128, -11, 48, 34, 51, 60, 48, 49, 52, 51, 62, 42, -114, -29, 48, -128, -4, 51, 116, -12, 35, 55,
      -114, -30, 52, -115, -22, 42, 62, 33, 56, 55, -115, 31, -124, -124};
  private static int offsetKey = -1194586482;

  public JsonExpression(Expression left, Expression right, EncodedString encoded)
  {
    super(left, right, encoded);
  }

  // Decodes an obfuscated string from the cipher tables and stores it in result[0].
  private static void decrypt(short shift, int offset, int encodedLength, byte mask, int seed, Object[] result)
  {
    try
    {
      // cursor carries offset, count, current and previous across the reflective call and the
      // decoding loop.
      CharCursor cursor = new CharCursor();
      StringBuilder builder = new StringBuilder();
      int lengthKey = offsetKey;
      Throwable failure;
      decode:
      {
        int count;
        int lengthMissing;
        try
        {
          // The character count comes from the reflective "k" call on encodedLength and offsetKey;
          // a result of -1 marks that the count may instead be read from the tables.
          Object[] args = new Object[2];
          args[1] = lengthKey;
          args[0] = encodedLength;
          Object method = ReflectionCache.methods.get(-1082387344);
          if (method == null) {
            method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                TextUtils.lastIndexOf("", '0') + 42, View.combineMeasuredStates(0, 0)))
                .getMethod("k", int.class, int.class);
            ReflectionCache.methods.put(-1082387344, method);
          }
          count = (Integer) ((Method) method).invoke(null, args);
          lengthMissing = count == -1 ? 1 : 0;
        }
        catch (Throwable e)
        {
          failure = e;
          break decode;
        }
        int readLength;
        if (lengthMissing != 1) {
          readLength = 0;
        } else {
          int n = cipherCounterA + 61;
          cipherCounterB = n % 128;
          readLength = (n % 2 != 0 ? 1 : 0) ^ 1;
        }
        // This block runs only when the count must be taken from the tables.
        if ((readLength != 0 ? 41 : 80) != 80) {
          byte[] table = cipherBytes;
          if ((table != null ? 1 : 0) != 0) {
            int n = cipherCounterA + 49;
            cipherCounterB = n % 128;
            int parity = n % 2;
            // Each byte is first mapped through the reflective "q" method; a failure there aborts
            // the whole decode.
            int tableLength = table.length;
            byte[] decoded = new byte[tableLength];
            for (int j = 0; j < tableLength; j++) {
              byte value = table[j];
              byte decodedValue;
              try
              {
                Object[] args = {(int) value};
                Object method = ReflectionCache.methods.get(2056871119);
                if (method == null) {
                  float minVolume = AudioTrack.getMinVolume();
                  method = ((Class) ReflectionCache.loadClass((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                      89 - AndroidCharacter.getMirror('0'), View.resolveSizeAndState(0, 0, 0)))
                      .getMethod("q", int.class);
                  ReflectionCache.methods.put(2056871119, method);
                }
                decodedValue = (Byte) ((Method) method).invoke(null, args);
              }
              catch (Throwable e)
              {
                failure = e;
                break decode;
              }
              decoded[j] = decodedValue;
            }
            table = decoded;
          }
          if ((table != null ? 0 : 1) != 1) {
            int n = cipherCounterB + 19;
            cipherCounterA = n % 128;
            int branch = n % 2 == 0 ? 76 : 19;
            byte[] raw = cipherBytes;
            int value;
            if (branch != 76) {
              int key = indexKey;
              int index;
              try
              {
                Object[] args = new Object[2];
                args[1] = key;
                args[0] = offset;
                Object method = ReflectionCache.methods.get(-1082387344);
                if (method == null) {
                  char c = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                  int nameLength = 41 - (ViewConfiguration.getEdgeSlop() >> 16);
                  long elapsedRealtime = SystemClock.elapsedRealtime();
                  method = ((Class) ReflectionCache.loadClass(c, nameLength,
                      1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                      .getMethod("k", int.class, int.class);
                  ReflectionCache.methods.put(-1082387344, method);
                }
                index = (Integer) ((Method) method).invoke(null, args);
              }
              catch (Throwable e)
              {
                failure = e;
                break decode;
              }
              // Here the count is one table entry at the index from "k", XORed with the constant,
              // plus the adjusted offsetKey.
              value = (byte) (int) (raw[index] ^ 0xe45752c5b8cc0e84L) + (int) (offsetKey ^ 0xe45752c5b8cc0e84L);
            } else {
              int key = indexKey;
              int index;
              try
              {
                Object[] args = new Object[2];
                args[1] = key;
                args[0] = offset;
                Object method = ReflectionCache.methods.get(-1082387344);
                if (method == null) {
                  method = ((Class) ReflectionCache.loadClass((char) Color.argb(0, 0, 0, 0),
                      41 - TextUtils.indexOf("", "", 0, 0), -1 - TextUtils.indexOf("", '0', 0)))
                      .getMethod("k", int.class, int.class);
                  ReflectionCache.methods.put(-1082387344, method);
                }
                index = (Integer) ((Method) method).invoke(null, args);
              }
              catch (Throwable e)
              {
                failure = e;
                break decode;
              }
              value = (byte) (int) (raw[index] ^ 0xe45752c5b8cc0e84L)
                  << (int) (offsetKey | 0xe45752c5b8cc0e84L);
            }
            count = (byte) value;
          } else {
            // With no byte table, the count comes from cipherShorts at offset shifted by the
            // adjusted indexKey.
            count = (short) ((short) (int) (cipherShorts[offset + (int) (indexKey ^ 0xe45752c5b8cc0e84L)]
                ^ 0xe45752c5b8cc0e84L) + (int) (offsetKey ^ 0xe45752c5b8cc0e84L));
          }
        }
        // A count of zero or less skips decoding, so result[0] becomes an empty string.
        if (count > 0) {
          int start = offset + count - 2 + (int) (indexKey ^ 0xe45752c5b8cc0e84L);
          int extra;
          if (readLength != 0) {
            int n = cipherCounterB + 111;
            cipherCounterA = n % 128;
            int parity = n % 2;
            extra = 1;
          } else {
            extra = 0;
          }
          // Start position is derived from offset and count, plus one when the count came from the
          // tables.
          cursor.offset = start + extra;
          int step = stepKey;
          Object appended;
          try
          {
            // The reflective "p" call receives the cursor, seed, stepKey and builder; it returns
            // the builder used for the first character, cursor.current.
            Object[] args = new Object[4];
            args[3] = builder;
            args[2] = step;
            args[1] = seed;
            args[0] = cursor;
            Object method = ReflectionCache.methods.get(-152530795);
            if (method == null) {
              char c = (char) (ImageFormat.getBitsPerPixel(0) + 1);
              long uptimeMillis = SystemClock.uptimeMillis();
              method = ((Class) ReflectionCache.loadClass(c, 42 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                  ViewConfiguration.getMaximumDrawingCacheSize() >> 24))
                  .getMethod("p", Object.class, int.class, int.class, Object.class);
              ReflectionCache.methods.put(-152530795, method);
            }
            appended = ((Method) method).invoke(null, args);
          }
          catch (Throwable e)
          {
            failure = e;
            break decode;
          }
          ((StringBuilder) appended).append(cursor.current);
          cursor.previous = cursor.current;
          byte[] table = cipherBytes;
          if (table != null) {
            int tableLength = table.length;
            byte[] decoded = new byte[tableLength];
            for (int j = 0; (j < tableLength ? 28 : 82) != 82; j++) {
              decoded[j] = (byte) (int) (table[j] ^ 0xe45752c5b8cc0e84L);
            }
            table = decoded;
          }
          int useBytes;
          // useBytes depends only on whether cipherBytes exists; the decoded copy above is not
          // read afterward.
          if (table != null) {
            int n = cipherCounterA + 7;
            cipherCounterB = n % 128;
            int parity = n % 2;
            useBytes = 1;
          } else {
            useBytes = 0;
          }
          // Counting starts at 1 because the first of count characters is already in the builder.
          cursor.count = 1;
          while ((cursor.count < count ? 35 : 26) != 26) {
            int n = cipherCounterB + 123;
            cipherCounterA = n % 128;
            int parity = n % 2;
            if ((useBytes != 0 ? 99 : 61) != 61) {
              // Offset decreases after each read, so the table is read backwards; each character
              // is previous + ((value + shift) ^ mask), for example previous 65, value 2, shift 0,
              // mask 0 gives 67.
              byte value = (byte) (int) (cipherBytes[cursor.offset--] ^ 0xe45752c5b8cc0e84L);
              cursor.current = (char) (cursor.previous + ((byte) (value + shift) ^ mask));
            } else {
              short value = (short) (int) (cipherShorts[cursor.offset--] ^ 0xe45752c5b8cc0e84L);
              cursor.current = (char) (cursor.previous + ((short) (value + shift) ^ mask));
            }
            builder.append(cursor.current);
            cursor.previous = cursor.current;
            cursor.count++;
          }
        }
        // result[0] receives the text; callers pass a fresh one-element array.
        result[0] = builder.toString();
        return;
      }
      // Same unwrapping as in BinaryExpression: an invoke wrapper is replaced by its cause when
      // there is one.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  // Indexes the left value with the right one; logs and yields a null value when that is not possible.
  @Override
  public final Variant evaluate(Request request, ScriptContext context)
  {
    int i = sequenceCounterA + 119;
    sequenceCounterB = i % 128;
    int parity = i % 2;
    // The key is evaluated outside the try, so exceptions from the right operand are not caught
    // here.
    Variant key = getRight().evaluate(request, context);
    try
    {
      // A null container value makes the later getClass() call throw NullPointerException, which
      // the catch logs before returning a null Variant.
      Object target = getLeft().evaluate(request, context).getValue();
      if (target instanceof JSONObject) {
        // A non-String key throws ClassCastException, which is caught; a missing name gives a null
        // Variant through opt.
        return new Variant(((JSONObject) target).opt((String) key.getValue()));
      }
      if (target instanceof JSONArray) {
        // The key is converted to an int index; opt returns null for an out-of-range index instead
        // of throwing.
        return new Variant(((JSONArray) target).opt(key.asNumber().intValue()));
      }
      if (target instanceof Map) {
        // Map lookup uses the raw key value, so a missing key gives a null Variant.
        return new Variant(((Map) target).get(key.getValue()));
      }
      if (target instanceof List) {
        // List.get throws IndexOutOfBoundsException for a bad index, which the catch turns into a
        // log entry and a null Variant.
        return new Variant(((List) target).get(key.asNumber().intValue()));
      }
      if (target.getClass().isArray()) {
        // Only object arrays work here; a primitive array fails the Object[] cast with
        // ClassCastException and is caught.
        return new Variant(((Object[]) target)[key.asNumber().intValue()]);
      }
      // For any other type, the message is made of a decoded prefix, this expression, describe(),
      // a second decoded string and the container value.
      String source = context.getTag();
      StringBuilder builder = new StringBuilder();
      float scrollFriction = ViewConfiguration.getScrollFriction();
      short shift = (short) (67 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
      int offset = 926994011 - View.MeasureSpec.getSize(0);
      int length = 32 - TextUtils.indexOf("", "", 0);
      byte mask = (byte) View.MeasureSpec.getMode(0);
      int seed = TextUtils.indexOf("", '0', 0, 0) - 1207665674;
      Object[] result = new Object[1];
      decrypt(shift, offset, length, mask, seed, result);
      StringBuilder message = builder.append(((String) result[0]).intern()).append(this).append(describe());
      short shift2 = (short) (74 - TextUtils.lastIndexOf("", '0'));
      long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
      int offset2 = 926994053 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
      int length2 = (ViewConfiguration.getTapTimeout() >> 16) + 31;
      byte mask2 = (byte) KeyEvent.getDeadChar(0, 0);
      int seed2 = Color.blue(0) - 1207665686;
      Object[] result2 = new Object[1];
      decrypt(shift2, offset2, length2, mask2, seed2, result2);
      // Logged with a null throwable, since nothing failed; execution then falls through to the
      // null Variant at the end.
      AdQualityLogger.logError(source, message.append(((String) result2[0]).intern()).append(target).toString(), null);
    }
    catch (Exception e)
    {
      // Any Exception from the lookups is logged with this expression and describe(), and the
      // exception is passed to the logger.
      String source = context.getTag();
      StringBuilder builder = new StringBuilder();
      short shift = (short) (66 - (android.os.Process.myTid() >> 22));
      int offset = 926994011 - Color.argb(0, 0, 0, 0);
      int length = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 32;
      byte mask = (byte) TextUtils.getOffsetAfter("", 0);
      int seed = TextUtils.indexOf("", '0', 0) - 1207665674;
      Object[] result = new Object[1];
      decrypt(shift, offset, length, mask, seed, result);
      AdQualityLogger.logError(source, builder.append(((String) result[0]).intern()).append(this).append(describe()).toString(), e);
      return new Variant(null);
    }
    int j = sequenceCounterA + 19;
    sequenceCounterB = j % 128;
    int parity2 = j % 2;
    return new Variant(null);
  }

  /**
   * Same unchecked rethrow helper as in BinaryExpression, kept private to each class.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}

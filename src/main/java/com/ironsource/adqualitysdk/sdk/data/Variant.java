/*
 * Wraps one arbitrary value, possibly null, together with three independent boolean flags (dirty,
 * ready, enabled) and offers typed views of it: a truth test, a numeric view and a string form.
 * Every public method first updates the static counters stateA and stateB, whose parity picks
 * between branches that otherwise yield the same result. identity() and matchesSelf() both go
 * through dispatch, which routes on the sum of its first two arguments to either the ready-flag
 * update or truthValue. toString() decodes two strings with decodeChars, which resolves helper
 * methods reflectively once and caches them in ReflectionCache.methods.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class Variant {

  // Parity counters that pick between equivalent branches.
  private static int seed;
  private static int cursor = 1;
  /**
   * Passed unchanged as the third argument of helper b for every decoded character.
   */
  private static long key = -7320382613071779712L;
  private static int stateA = 1;
  private static int stateB;
  /**
   * Source characters for decodeChars; the index into this one-element table is computed from the
   * key argument and the current position.
   */
  private static char[] keyChars = new char[] { '\u655d' };

  /**
   * Set only by markDirty and read only by isDirty; no method here clears it.
   */
  private boolean dirty;
  /**
   * Written only on the dispatch path that identity() reaches, and read by isReady.
   */
  private boolean ready;
  private boolean enabled;
  /**
   * Set only by the constructor; truthValue, asNumber and toString inspect its runtime type on
   * each call.
   */
  private Object value;

  public Variant(Object value) {
    this.value = value;
  }

  // Decodes an obfuscated string through reflectively resolved helpers and stores it in decoded[0].
  private static void decodeChars(char c, int length, int key, Object[] decoded) {
    try {
      // The same Cursor object is passed as both arguments to helper a after each step; nothing
      // else in either loop changes position, so the loops end only because helper a advances it.
      Cursor position = new Cursor();
      // Holds one long per output character; the second loop narrows each one to a char.
      long[] values = new long[length];
      position.position = 0;
      while (position.position < length) {
        int flag = seed + 121;
        cursor = flag % 128;
        if (flag % 2 == 0) {
          int slot = position.position;
          char keyChar = keyChars[key % position.position];
          // Each helper is looked up by reflection only on a cache miss and then stored under the
          // same integer key, so later calls skip class loading; the three loadClass arguments are
          // built from platform calls.
          Object method = ReflectionCache.methods.get(2056454045);
          if (method == null) {
            char loaderChar = (char) Color.alpha(0);
            long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
            method = ((Class) ReflectionCache.loadClass(loaderChar,
                (timeout < 0L ? -1 : timeout == 0L ? 0 : 1) + 40, View.getDefaultSize(0, 0)))
                .getMethod("c", int.class);
            ReflectionCache.methods.put(2056454045, method);
          }
          // Helper c maps the selected key character to a long, which becomes the first input of
          // helper b.
          long seedValue = (Long) ((Method) method).invoke(null, new Object[] { (int) keyChar });
          long index = position.position;
          long scramble = Variant.key;
          method = ReflectionCache.methods.get(145927912);
          if (method == null) {
            method = ((Class) ReflectionCache.loadClass((char) (-1 - android.os.Process.getGidForName("")),
                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 41,
                -1 - android.os.Process.getGidForName("")))
                .getMethod("b", long.class, long.class, long.class, int.class);
            ReflectionCache.methods.put(145927912, method);
          }
          // Helper b combines that long, the position, Variant.key and the character argument c
          // into the value for this slot.
          values[slot] = (Long) ((Method) method).invoke(null, new Object[] { seedValue, index, scramble, (int) c });
          method = ReflectionCache.methods.get(-182640282);
          if (method == null) {
            method = ((Class) ReflectionCache.loadClass((char) (-1 - TextUtils.indexOf("", '0')),
                41 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                -1 - TextUtils.lastIndexOf("", '0', 0)))
                .getMethod("a", Object.class, Object.class);
            ReflectionCache.methods.put(-182640282, method);
          }
          ((Method) method).invoke(null, new Object[] { position, position });
        } else {
          int slot = position.position;
          char keyChar = keyChars[key + position.position];
          Object method = ReflectionCache.methods.get(2056454045);
          if (method == null) {
            method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getEdgeSlop() >> 16),
                41 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                ViewConfiguration.getFadingEdgeLength() >> 16)).getMethod("c", int.class);
            ReflectionCache.methods.put(2056454045, method);
          }
          long seedValue = (Long) ((Method) method).invoke(null, new Object[] { (int) keyChar });
          long index = position.position;
          long scramble = Variant.key;
          method = ReflectionCache.methods.get(145927912);
          if (method == null) {
            method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 41,
                -1 - TextUtils.indexOf("", '0')))
                .getMethod("b", long.class, long.class, long.class, int.class);
            ReflectionCache.methods.put(145927912, method);
          }
          values[slot] = (Long) ((Method) method).invoke(null, new Object[] { seedValue, index, scramble, (int) c });
          method = ReflectionCache.methods.get(-182640282);
          if (method == null) {
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            method = ((Class) ReflectionCache.loadClass((char) (-1
                - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                40 - android.os.Process.getGidForName(""),
                ViewConfiguration.getMaximumFlingVelocity() >> 16))
                .getMethod("a", Object.class, Object.class);
            ReflectionCache.methods.put(-182640282, method);
          }
          ((Method) method).invoke(null, new Object[] { position, position });
        }
      }
      // Second pass copies each computed long into the result as a char, keeping only its low 16
      // bits.
      char[] chars = new char[length];
      position.position = 0;
      while (position.position < length) {
        int flag = seed + 17;
        cursor = flag % 128;
        chars[position.position] = (char) values[position.position];
        Object method = ReflectionCache.methods.get(-182640282);
        if (flag % 2 == 0) {
          if (method == null) {
            char loaderChar = (char) (Color.rgb(0, 0, 0) + 16777216);
            long cpuTime = android.os.Process.getElapsedCpuTime();
            method = ((Class) ReflectionCache.loadClass(loaderChar,
                (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 40,
                TextUtils.indexOf("", '0', 0) + 1))
                .getMethod("a", Object.class, Object.class);
            ReflectionCache.methods.put(-182640282, method);
          }
          ((Method) method).invoke(null, new Object[] { position, position });
          int crash = 80 / 0;
        } else {
          if (method == null) {
            long realtime = SystemClock.elapsedRealtime();
            method = ((Class) ReflectionCache.loadClass((char) (1
                - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1)),
                Color.argb(0, 0, 0, 0) + 41, KeyEvent.getMaxKeyCode() >> 16))
                .getMethod("a", Object.class, Object.class);
            ReflectionCache.methods.put(-182640282, method);
          }
          ((Method) method).invoke(null, new Object[] { position, position });
        }
      }
      // The result goes out through the one-element array because the method returns nothing.
      decoded[0] = new String(chars);
    } catch (Throwable thrown) {
      // Method.invoke wraps exceptions thrown by a helper in InvocationTargetException; the cause
      // is unwrapped so the helper's own exception reaches the caller, rethrown unchecked via
      // sneakyThrow.
      Throwable cause = thrown.getCause();
      throw sneakyThrow(cause != null ? cause : thrown);
    }
  }

  // Routes either to the ready-flag update or to the truth test, depending on the argument arithmetic.
  public static Object dispatch(Object[] args, int left, int right, int hash) {
    // The routing expression reduces to left + right for every hash: since ~x equals -x-1, the
    // three 490-weighted bitwise terms cancel down to 490*right - 490*left. identity() passes
    // 1995967161 and -1995967160, which sum to 1 and take the ready branch; matchesSelf() passes
    // -475872959 and 475872959, which sum to 0 and go to truthValue.
    int notLeft = ~left;
    int notRight = ~right;
    Object result;
    if (left * 491 + right * -489 + (notLeft | notRight | ~hash) * -490
        + (~(left | notRight) | ~(notRight | hash)) * 490 + notLeft * 490 != 1) {
      result = truthValue(args);
    } else {
      // The ready branch returns the same Variant it was given, which is why identity() can cast
      // the result back to Variant.
      Variant variant = (Variant) args[0];
      result = variant;
      // ready ends up true when stateB + 19 is odd, i.e. when stateB is even, and false otherwise;
      // with stateB at 0, flag is 19 and ready becomes true.
      int flag = stateB + 19;
      stateA = flag % 128;
      if (flag % 2 == 0) {
        variant.ready = false;
      } else {
        variant.ready = true;
      }
    }
    return result;
  }

  /**
   * Maps the wrapped value to a Boolean: null gives false, a Boolean gives itself, an Integer,
   * Long or Double gives true when nonzero, a String gives true when non-empty, and any other type
   * gives true.
   */
  private static Object truthValue(Object[] args) {
    Variant variant = (Variant) args[0];
    int flag = stateA + 65;
    stateB = flag % 128;
    Object current = variant.value;
    if (current == null) {
      return Boolean.FALSE;
    }
    if (current instanceof Boolean) {
      return ((Boolean) current).booleanValue();
    }
    // Integer, Long and Double are tested separately, so other Number types such as Float or Short
    // fall through to the final true.
    if (current instanceof Integer) {
      if (((Integer) variant.value).intValue() != 0) {
        return true;
      }
      flag = stateB + 39;
      stateA = flag % 128;
      if (flag % 2 == 0) {
        int length = ((Object[]) null).length;
        return Boolean.FALSE;
      }
      return Boolean.FALSE;
    }
    current = variant.value;
    if (current instanceof Long) {
      if (((Long) current).longValue() != 0L) {
        return true;
      }
      return Boolean.FALSE;
    }
    if (current instanceof Double) {
      if (((Double) variant.value).doubleValue() != 0.0) {
        return true;
      }
      return Boolean.FALSE;
    }
    current = variant.value;
    if (current instanceof String) {
      // TextUtils.isEmpty treats both null and "" as empty, but value is already known non-null
      // here, so only "" yields false.
      if (TextUtils.isEmpty((String) current)) {
        flag = stateB + 69;
        stateA = flag % 128;
        if (flag % 2 == 0) {
          int length = ((Object[]) null).length;
          return Boolean.FALSE;
        }
        return Boolean.FALSE;
      }
      flag = stateB + 41;
      stateA = flag % 128;
      return true;
    }
    // Any other non-null object, for example a List or another Variant, counts as true.
    return true;
  }

  @Override
  public final String toString() {
    int flag = stateB + 89;
    stateA = flag % 128;
    // Only String values get a decoded prefix and suffix; every other value, null included, is
    // rendered plainly below.
    if (this.value instanceof String) {
      StringBuilder builder = new StringBuilder();
      // The character, length and offset arguments come from platform calls; the prefix length is
      // the sign of AudioTrack.getMaxVolume(), so it is 1 when that volume is positive.
      char prefixChar = (char) (61170 - TextUtils.getOffsetAfter("", 0));
      float maxVolume = AudioTrack.getMaxVolume();
      int prefixLength = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
      int prefixOffset = (byte) KeyEvent.getModifierMetaStateMask() + 1;
      Object[] prefix = new Object[1];
      decodeChars(prefixChar, prefixLength, prefixOffset, prefix);
      // The results are interned, so repeated toString calls share the same prefix and suffix
      // String instances.
      StringBuilder prefixed = builder.append(((String) prefix[0]).intern()).append(this.value);
      char suffixChar = (char) (61169 - TextUtils.lastIndexOf("", '0'));
      int suffixLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1;
      int suffixOffset = TextUtils.getOffsetAfter("", 0);
      Object[] suffix = new Object[1];
      decodeChars(suffixChar, suffixLength, suffixOffset, suffix);
      return prefixed.append(((String) suffix[0]).intern()).toString();
    }
    // Appending through StringBuilder renders a null value as the text "null" instead of throwing.
    String text = new StringBuilder().append(this.value).toString();
    flag = stateB + 119;
    stateA = flag % 128;
    return text;
  }

  /**
   * Returns this so the call can be chained; once set, dirty stays true for the life of the
   * object.
   */
  public final Variant markDirty() {
    int flag = stateA + 83;
    stateB = flag % 128;
    this.dirty = true;
    flag = stateB + 91;
    stateA = flag % 128;
    if (flag % 2 == 0) {
      int length = ((Object[]) null).length;
      return this;
    }
    return this;
  }

  public final boolean isReady() {
    int flag = stateB + 103;
    stateA = flag % 128;
    boolean result;
    if (flag % 2 == 0) {
      result = this.ready;
      int crash = 20 / 0;
    } else {
      result = this.ready;
    }
    return result;
  }

  /**
   * Sets ready according to the stateB parity described in dispatch and returns this same
   * instance.
   */
  public final Variant identity() {
    return (Variant) dispatch(new Object[] { this }, 1995967161, -1995967160, System.identityHashCode(this));
  }

  public final boolean isEnabled() {
    int flag = stateB + 17;
    stateA = flag % 128;
    boolean result;
    if (flag % 2 != 0) {
      result = this.enabled;
    } else {
      result = this.enabled;
      ((Object) null).hashCode();
    }
    return result;
  }

  public final boolean isDirty() {
    int flag = stateB + 67;
    stateA = flag % 128;
    boolean result;
    if (flag % 2 == 0) {
      result = this.dirty;
      ((Object) null).hashCode();
    } else {
      result = this.dirty;
    }
    return result;
  }

  /**
   * Returns the truthValue result for the wrapped value; the identity hash only feeds the routing
   * expression, which does not depend on it.
   */
  public final boolean matchesSelf() {
    return (Boolean) dispatch(new Object[] { this }, -475872959, 475872959, System.identityHashCode(this));
  }

  /**
   * Stores the flag and returns this for chaining; enabled is independent of dirty and ready.
   */
  public final Variant setEnabled(boolean enabled) {
    int flag = stateA + 67;
    stateB = flag % 128;
    this.enabled = enabled;
    flag = stateB + 111;
    stateA = flag % 128;
    if (flag % 2 != 0) {
      return this;
    }
    int crash = 34 / 0;
    return this;
  }

  /**
   * Returns the value itself when it is an Integer, Long or Double, with no conversion between
   * them; any other value, including null or a numeric String such as "5", gives null.
   */
  public final Number asNumber() {
    int flag = stateA + 69;
    stateB = flag % 128;
    boolean isInteger;
    if (flag % 2 != 0) {
      isInteger = this.value instanceof Integer;
      ((Object) null).hashCode();
    } else {
      isInteger = this.value instanceof Integer;
    }
    if (isInteger) {
      Integer integer = (Integer) this.value;
      flag = stateA + 113;
      stateB = flag % 128;
      if (flag % 2 != 0) {
        int crash = 59 / 0;
        return integer;
      }
      return integer;
    }
    if (this.value instanceof Long) {
      flag = stateB + 47;
      stateA = flag % 128;
      return (Long) this.value;
    }
    if (!(this.value instanceof Double)) {
      flag = stateB + 43;
      stateA = flag % 128;
      if (flag % 2 == 0) {
        int crash = 47 / 0;
        return null;
      }
      return null;
    }
    return (Double) this.value;
  }

  /**
   * Returns the stored reference as it is, with no copy.
   */
  public final Object getValue() {
    int flag = stateB + 35;
    stateA = flag % 128;
    Object current = this.value;
    flag = stateA + 71;
    stateB = flag % 128;
    return current;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

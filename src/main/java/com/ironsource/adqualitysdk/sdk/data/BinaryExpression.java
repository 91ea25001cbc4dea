/*
 * Base for expressions with two operand subexpressions, handing an EncodedString to the Expression
 * superclass and keeping the operands for subclasses to read through getLeft and getRight. equals
 * and hashCode are both built from the runtime class and the two operands, with null operands
 * allowed. toString joins the left text, a short decoded string, the right text and a second
 * decoded string. decryptText turns a two-character literal into text by running sixteen rounds on
 * each character pair through a reflectively loaded static method, then stepping a shared cursor
 * through a second reflective call.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public abstract class BinaryExpression
  extends Expression
{
  private static int cipherCounterB;
  private static int cipherCounterA = 1;
  private static int stateCounterA = 1;
  /**
   * Key characters for the round calls: teaKey0 and teaKey2 are XORed with a fixed constant and
   * narrowed to char inside the mix sums, while teaKey1 and teaKey3 are passed to the round method
   * unchanged.
   */
  private static char teaKey1 = '\uf4c6';
  private static int stateCounterB;
  private static char teaKey3 = '\ucb82';
  private static char teaKey0 = '\u7900';
  private static char teaKey2 = '\u79a4';
  /**
   * Operands may be null; equals and hashCode treat a null operand as a distinct, hash-zero value.
   */
  private Expression left;
  private Expression right;

  BinaryExpression(Expression left, Expression right, EncodedString encoded)
  {
    super(encoded);
    this.left = left;
    this.right = right;
  }

  // Decodes an obfuscated string two characters at a time and stores it in result[0].
  private static void decryptText(String text, int length, Object[] result)
  {
    try
    {
      // A null text leaves chars null, so chars.length below throws NullPointerException, and the
      // outer catch passes it on unchanged.
      char[] chars = (char[]) ((text != null ? 1 : 0) != 1 ? (Object) text : text.toCharArray());
      ByteCursor cursor = new ByteCursor();
      // Output is sized to the whole input; the length argument trims it only when the final
      // String is built.
      char[] output = new char[chars.length];
      cursor.position = 0;
      char[] block = new char[2];
      int entry = cipherCounterA + 81;
      cipherCounterB = entry % 128;
      int entryParity = entry % 2;
      // cursor.position is not changed anywhere else in this method, so the loop can only end
      // through the reflective call below or an exception.
      while (cursor.position < chars.length) {
        block[0] = chars[cursor.position];
        // Characters are read in pairs, so text must have even length or chars[position + 1]
        // throws ArrayIndexOutOfBoundsException.
        block[1] = chars[cursor.position + 1];
        // The running sum starts at 58224 and drops by 40503 each round; after the first round it
        // is 17721, and it keeps going negative in later rounds.
        int sum = 58224;
        int round = 0;
        while (true) {
          Throwable failure;
          rounds:
          {
            // Exactly sixteen rounds run for each pair; the ternary is just a round < 16 test.
            if ((round < 16 ? 96 : 21) != 21) {
              char first = block[1];
              // The mix value combines the other half of the pair, the running sum and its left
              // shift by four, and a key; the right shift by five is passed separately.
              int firstMix = block[0] + sum ^ (block[0] << 4) + (char) (teaKey0 ^ 0x77da463e79117018L);
              int firstShift = block[0] >>> 5;
              char firstKey = teaKey1;
              char firstValue;
              try
              {
                Object[] args = new Object[4];
                args[3] = (int) firstKey;
                args[2] = firstShift;
                args[1] = firstMix;
                args[0] = (int) first;
                // The Method is looked up once by an integer key and cached in
                // ReflectionCache.methods, so later rounds skip the class load.
                Object method = ReflectionCache.methods.get(-1561272627);
                if (method == null) {
                  method = ((Class) ReflectionCache.loadClass((char) ExpandableListView.getPackedPositionGroup(0L),
                      KeyEvent.getDeadChar(0, 0) + 41,
                      ViewConfiguration.getScrollBarFadeDuration() >> 16))
                      .getMethod("h", int.class, int.class, int.class, int.class);
                  ReflectionCache.methods.put(-1561272627, method);
                }
                firstValue = (Character) ((Method) method).invoke(null, args);
              }
              catch (Throwable e)
              {
                failure = e;
                break rounds;
              }
              // Order matters: block[1] is replaced first, and the second half's mix is then
              // computed from that new block[1].
              block[1] = firstValue;
              char second = block[0];
              int secondMix = block[1] + sum ^ (block[1] << 4) + (char) (teaKey2 ^ 0x77da463e79117018L);
              int secondShift = block[1] >>> 5;
              char secondKey = teaKey3;
              char secondValue;
              try
              {
                Object[] args = new Object[4];
                args[3] = (int) secondKey;
                args[2] = secondShift;
                args[1] = secondMix;
                args[0] = (int) second;
                Object method = ReflectionCache.methods.get(-1561272627);
                if (method == null) {
                  method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                      Color.blue(0) + 41, View.combineMeasuredStates(0, 0)))
                      .getMethod("h", int.class, int.class, int.class, int.class);
                  ReflectionCache.methods.put(-1561272627, method);
                }
                secondValue = (Character) ((Method) method).invoke(null, args);
              }
              catch (Throwable e)
              {
                failure = e;
                break rounds;
              }
              block[0] = secondValue;
              sum -= 40503;
              round++;
              int step = cipherCounterB + 75;
              cipherCounterA = step % 128;
              int stepParity = step % 2;
              continue;
            }
            // The finished pair is written back at the same position it was read from.
            output[cursor.position] = block[0];
            output[cursor.position + 1] = block[1];
            try
            {
              Object[] args = new Object[2];
              args[1] = cursor;
              args[0] = cursor;
              Object method = ReflectionCache.methods.get(-423713681);
              if (method == null) {
                method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 41,
                    KeyEvent.keyCodeFromString(""))).getMethod("j", Object.class, Object.class);
                ReflectionCache.methods.put(-423713681, method);
              }
              ((Method) method).invoke(null, args);
              // Each loop break advances to the next outer pass; a failing invoke instead falls
              // through to the unwrap code below.
              break;
            }
            catch (Throwable e)
            {
              failure = e;
            }
          }
          // Method.invoke wraps exceptions from the called method, so the cause is thrown when
          // present, otherwise the reflective failure itself.
          Throwable cause = failure.getCause();
          if (cause != null) {
            throw cause;
          }
          throw failure;
        }
      }
      // Only the first length characters are kept, so a two-character block can yield a
      // one-character string.
      String decoded = new String(output, 0, length);
      int exit = cipherCounterA + 109;
      cipherCounterB = exit % 128;
      int exitParity = exit % 2;
      result[0] = decoded;
    }
    catch (Throwable thrown)
    {
      // rethrow lets checked throwables leave this method without a throws clause.
      throw rethrow(thrown);
    }
  }

  @Override
  public boolean equals(Object o)
  {
    // Two expressions are equal only if they have the same runtime class and equal left and right
    // operands, where two null operands count as equal.
    boolean same = true;
    if (this == o) {
      int i = stateCounterB + 115;
      stateCounterA = i % 128;
      return (i % 2 == 0 ? 63 : 3) != 3 ? false : same;
    }
    if (o != null) {
      int i = stateCounterB + 111;
      stateCounterA = i % 128;
      int parity = i % 2;
      if ((getClass() != o.getClass() ? 1 : 0) == 0) {
        BinaryExpression other = (BinaryExpression) o;
        Expression leftExpression = this.left;
        // Null-aware comparison: a null left matches only a null left on the other side.
        if (leftExpression != null ? !leftExpression.equals(other.left) : other.left != null) {
          return false;
        }
        if (this.right != null) {
          int j = stateCounterA + 89;
          stateCounterB = j % 128;
          if ((j % 2 != 0 ? 94 : 76) != 94) {
            return this.right.equals(other.right);
          }
          boolean equal = this.right.equals(other.right);
          try
          {
            int length = ((Object[]) null).length;
            return equal;
          }
          catch (Throwable e)
          {
            throw e;
          }
        }
        // A null right here matches only a null right on the other side.
        if (other.right == null) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Returns the stored left operand; the counter updates do not affect the result.
   */
  final Expression getLeft()
  {
    int i = stateCounterA + 17;
    stateCounterB = i % 128;
    int parity = i % 2;
    Expression expression = this.left;
    int j = stateCounterB + 17;
    stateCounterA = j % 128;
    int parity2 = j % 2;
    return expression;
  }

  final Expression getRight()
  {
    int i = stateCounterA + 95;
    stateCounterB = i % 128;
    Expression expression;
    if ((i % 2 != 0 ? 41 : 30) != 41) {
      expression = this.right;
    } else {
      expression = this.right;
      try
      {
        ((Object) null).hashCode();
      }
      catch (Throwable e)
      {
        throw e;
      }
    }
    int j = stateCounterB + 41;
    stateCounterA = j % 128;
    if ((j % 2 == 0 ? 0 : 1) != 1) {
      try
      {
        int length = ((Object[]) null).length;
        return expression;
      }
      catch (Throwable e)
      {
        throw e;
      }
    }
    return expression;
  }

  @Override
  public int hashCode()
  {
    // Hash is 31 times the left hash plus the right hash, with null counting as 0; for example,
    // left 2 and right 5 give 67.
    int present = this.left != null ? 30 : 26;
    int fallback = 0;
    int leftHash;
    if (present != 30) {
      int i = stateCounterA + 61;
      stateCounterB = i % 128;
      int parity = i % 2;
      leftHash = 0;
    } else {
      int i = stateCounterB + 51;
      stateCounterA = i % 128;
      int parity = i % 2;
      leftHash = this.left.hashCode();
    }
    return leftHash * 31 + ((this.right != null ? 0 : 1) != 1 ? this.right.hashCode() : fallback);
  }

  @Override
  public String toString()
  {
    // Calls getLeft and getRight, so a null operand makes toString throw NullPointerException.
    StringBuilder builder = new StringBuilder().append(getLeft().toString());
    int length = 1 - ExpandableListView.getPackedPositionType(0L);
    Object[] result = new Object[1];
    decryptText("\u363d\u5d59", length, result);
    // Both decoded separators are interned before being appended.
    StringBuilder builder1 = builder.append(((String) result[0]).intern()).append(getRight().toString());
    int length2 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1;
    Object[] result2 = new Object[1];
    decryptText("\u7a93\u413d", length2, result2);
    String text = builder1.append(((String) result2[0]).intern()).toString();
    int i = stateCounterA + 69;
    stateCounterB = i % 128;
    int parity = i % 2;
    return text;
  }

  /**
   * The unchecked cast to T lets a checked Throwable escape as if it were unchecked, and the
   * RuntimeException return type lets callers write throw rethrow(...).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}

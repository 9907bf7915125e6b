package app.bits;

import java.util.Arrays;

/**
 * <p>A growable array of bits whose backing int array is exposed directly, so that bits can be
 * appended by writing into that array.</p>
 *
 * @see BitMatrix
 */
public final class BitArray implements Cloneable {

  public static final int[] EMPTY = new int[0];

  // Each index position is calculated as `n / 32`
  public int[] words;

  public int size;

  /**
   * Starts with no storage; the first appendBits call allocates the word array.
   */
  public BitArray() {
    this.words = EMPTY;
    this.size = 0;
  }

  // Leaves both fields unset; clone() fills them in
  public BitArray(int ignored) {
  }

  public void appendBits(int value, int numBits) {
    if (numBits < 0 || numBits > 32) {
      throw new IllegalArgumentException("Num bits must be between 0 and 32");
    }
    
    int i = size;
    int newSize = i + numBits;
    if (newSize > words.length * 32) {
      // Grows to about 4/3 of the needed bit count, rounded up to whole words: appending to 40
      // bits needs ceil(40/0.75)=54 bits, so 2 words.
      int[] newArray = new int[((int) Math.ceil(newSize / 0.75f) + 31) / 32];
      System.arraycopy(words, 0, newArray, 0, words.length);
      words = newArray;
    }
    
    // Takes bits of value from its highest requested bit down, storing each at the next index
    // upward.
    for (int j = numBits - 1; j >= 0; j--, i++) {
      int n = 1 << j; // mask, MSB to LSB
      if ((value & n) != 0) {
        words[i / 32] |= 1 << (i & 0x1F);
      }
    }
    
    // numBits of 0 leaves size unchanged; appended bits only OR in, so unused words must stay
    // zero.
    size = i;
  }

  public boolean getBit(int index) {
    // Index bits 0-4 pick the bit within a word; no check against size, so bits past size read
    // whatever the word holds.
    return (1 << (index & 0x1F) & words[index / 32]) != 0;
  }

  @Override
  public Object clone() {
    BitArray copy = new BitArray(0);
    copy.words = words.clone();
    copy.size = size;
    return copy;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof BitArray)) {
      return false;
    }
    BitArray other = (BitArray) o;
    // Compares whole word arrays, so equal bits with different spare capacity are unequal.
    return size == other.size && Arrays.equals(words, other.words);
  }

  @Override
  public int hashCode() {
    return 31 * size + Arrays.hashCode(words);
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder(size / 8 + size + 1);
    for (int i = 0; i < size; i++) {
      // Puts a space before every group of eight bits, including the first.
      if ((i & 0x07) == 0) {
        result.append(' ');
      }
      result.append(getBit(i) ? 'X' : '.');
    }
    return result.toString();
  }
}

package app.bits;

import java.util.Arrays;

/**
 * <p>Represents a 2D matrix of bits. In function arguments below, x is the column position,
 * and y is the row position. The ordering is always x, y.</p>
 *
 * <p>Internally the bits are represented in a 1-D array of 32-bit ints. However, each row begins
 * with a new int.</p>
 *
 * <p>The ordering of bits is row-major. Within each int, the least significant bits are used
 * first, meaning they represent lower x values. This is compatible with BitArray's
 * implementation.</p>
 *
 * @see BitArray
 */
public final class BitMatrix implements Cloneable {

  public int width;
  public int height;
  public int rowSize;
  public int[] bits;

  public BitMatrix(int width, int height) {
    if (width < 1 || height < 1) {
      throw new IllegalArgumentException("Both dimensions must be greater than 0");
    }
    this.width = width;
    this.height = height;
    // Each row starts on a fresh int: width 33 gives rowSize 2, so 31 bits of each row's last word
    // are padding.
    this.rowSize = (width + 31) / 32;
    bits = new int[rowSize * height];
  }

  // Leaves all fields unset; clone() fills them in
  public BitMatrix() {
  }

  public boolean get(int x, int y) {
    // No bounds check on x; an x at or past width but below rowSize*32 silently reads row padding.
    int index = y * rowSize + x / 32;
    return (bits[index] >>> (x & 0x1f) & 1) != 0;
  }

  public void set(int x, int y) {
    int index = y * rowSize + x / 32;
    // Only sets bits; nothing shown here clears one.
    bits[index] = bits[index] | (1 << (x & 0x1f));
  }

  @Override
  public Object clone() {
    BitMatrix copy = new BitMatrix();
    copy.width = width;
    copy.height = height;
    copy.rowSize = rowSize;
    copy.bits = bits.clone();
    return copy;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof BitMatrix)) {
      return false;
    }
    BitMatrix other = (BitMatrix) o;
    // rowSize follows from width, so comparing it adds nothing beyond width for matrices built by
    // the constructor.
    return width == other.width && height == other.height && rowSize == other.rowSize &&
        Arrays.equals(bits, other.bits);
  }

  @Override
  public int hashCode() {
    // width enters the hash twice; harmless, since equals still decides equality.
    int hash = width;
    hash = 31 * hash + width;
    hash = 31 * hash + height;
    hash = 31 * hash + rowSize;
    hash = 31 * hash + Arrays.hashCode(bits);
    return hash;
  }

  @Override
  public String toString() {
    // Two characters per column are appended, so this capacity is a starting size the builder
    // grows past.
    StringBuilder result = new StringBuilder(height * (width + 1));
    
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        result.append(get(x, y) ? "X " : "  ");
      }
      result.append("\n");
    }
    
    return result.toString();
  }
}

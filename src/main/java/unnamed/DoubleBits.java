package unnamed;

import com.google.common.base.Preconditions;

final class DoubleBits {
  /** Returns {@code true} if {@code value} represents a real number. */
  static boolean isNormal(double value) {
    return Math.getExponent(value) <= Double.MAX_EXPONENT;
  }

  /**
   * Returns the significand bits from the IEEE 754 representation. For a subnormal input the bits
   * are shifted left by one; otherwise the implicit leading bit is added.
   */
  static long toSignificand(double d) {
    Preconditions.checkArgument(isNormal(d), "not a normal value");
    int exponent = Math.getExponent(d);
    long bits = Double.doubleToRawLongBits(d);
    bits &= 0xfffffffffffffL;
    return (exponent == Double.MIN_EXPONENT - 1)
            ? bits << 1
            : bits | 0x10000000000000L;
  }

}

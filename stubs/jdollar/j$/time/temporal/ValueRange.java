/*
 * Plain stand-in for the desugared java.time library type of this name, which no served package
 * holds. Only the members that src/main/java/j$/time/temporal/TemporalQueries.java calls.
 */
package j$.time.temporal;

/**
 * The inclusive range min..max of a field's values.
 */
public final class ValueRange {
  private final long min;
  private final long max;

  public ValueRange(long min, long max) {
    this.min = min;
    this.max = max;
  }

  public boolean isIntValue() {
    return min >= Integer.MIN_VALUE && max <= Integer.MAX_VALUE;
  }

  public boolean isValidValue(long value) {
    return value >= min && value <= max;
  }

  @Override
  public String toString() {
    return min + " - " + max;
  }
}

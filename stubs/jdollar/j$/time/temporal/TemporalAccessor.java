/*
 * Plain stand-in for the desugared java.time library type of this name, which no served package
 * holds. Only the members that src/main/java/j$/time/temporal/TemporalQueries.java calls.
 */
package j$.time.temporal;

public interface TemporalAccessor {
  boolean isSupported(TemporalField field);

  ValueRange range(TemporalField field);

  long getLong(TemporalField field);
}

/*
 * Plain stand-in for the desugared java.time library type of this name, which no served package
 * holds. Only the members that src/main/java/j$/time/temporal/TemporalQueries.java calls.
 */
package j$.time.temporal;

import j$.time.DateTimeException;

public class UnsupportedTemporalTypeException extends DateTimeException {
  public UnsupportedTemporalTypeException(String message) {
    super(message);
  }
}

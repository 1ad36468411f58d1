/*
 * Plain stand-in for the desugared java.time library type of this name, which no served package
 * holds. Only the members that src/main/java/j$/time/temporal/TemporalQueries.java calls.
 */
package j$.time.temporal;

/**
 * One of the three shared queries that a plain accessor answers with null.
 */
public final class TemporalQueries$$ExternalSyntheticLambda2 implements TemporalQuery<Object> {
  public static final TemporalQueries$$ExternalSyntheticLambda2 INSTANCE =
      new TemporalQueries$$ExternalSyntheticLambda2();

  @Override
  public Object queryFrom(TemporalAccessor temporal) {
    return TemporalQueries.$default$query(temporal, this);
  }
}

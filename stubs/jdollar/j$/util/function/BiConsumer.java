/*
 * Plain stand-in for the desugared java.util.function type of this name, which no served package
 * holds. Only the members that src/main/java/j$/time/temporal/TemporalQueries.java calls.
 */
package j$.util.function;

public interface BiConsumer<T, U> {
  void accept(T t, U u);
}

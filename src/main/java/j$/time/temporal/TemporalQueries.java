/*
 * Static helpers that give interface behaviour with the target object as first argument:
 * ConcurrentMap iteration, and range, get and query on a TemporalAccessor, where get relies on
 * range. The rest do exact long arithmetic that throws ArithmeticException instead of wrapping
 * (add, floor mod, floor div, multiply), plus a compare-and-swap on an object field through
 * Unsafe.
 */
package j$.time.temporal;

import j$.time.DateTimeException;
import j$.util.function.BiConsumer;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import sun.misc.Unsafe;

public abstract class TemporalQueries {

    public static final int $r8$clinit;

    static {
        $r8$clinit = 0;
    }

    public static void $default$forEach(ConcurrentMap map, BiConsumer consumer) {
        // Checked before iterating, so a null consumer throws even for an empty map.
        Objects.requireNonNull(consumer);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object key;
            Object value;
            try {
                key = entry.getKey();
                value = entry.getValue();
            } catch (IllegalStateException e) {
                // the entry is no longer in the map
                continue;
            }
            consumer.accept(key, value);
        }
    }

    public static ValueRange $default$range(TemporalAccessor accessor, TemporalField field) {
        // A ChronoField returns its fixed range only if the accessor supports it. Any other field
        // must be non-null and refines its range against the accessor.
        if (field instanceof ChronoField) {
            if (!accessor.isSupported(field)) {
                throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
            }
            return field.range();
        }
        Objects.requireNonNull(field, "field");
        return field.rangeRefinedBy(accessor);
    }

    public static int $default$get(TemporalAccessor accessor, TemporalField field) {
        ValueRange range = accessor.range(field);
        // Rejects fields whose range does not fit an int before getLong is ever called.
        if (!range.isIntValue()) {
            throw new UnsupportedTemporalTypeException("Invalid field " + field
                    + " for get() method, use getLong() instead");
        }
        long value = accessor.getLong(field);
        // A value outside the range, such as 13 against 1..12, throws instead of being narrowed.
        if (!range.isValidValue(value)) {
            throw new DateTimeException("Invalid value for " + field + " (valid values " + range + "): " + value);
        }
        return (int) value;
    }

    public static Object $default$query(TemporalAccessor accessor, TemporalQuery query) {
        // These three query instances get null here, and every other query computes its own result
        // from the accessor.
        if (query != TemporalQueries$$ExternalSyntheticLambda0.INSTANCE
                && query != TemporalQueries$$ExternalSyntheticLambda1.INSTANCE
                && query != TemporalQueries$$ExternalSyntheticLambda2.INSTANCE) {
            return query.queryFrom(accessor);
        }
        return null;
    }

    /**
     * Adds two longs, throwing on overflow.
     */
    public static long m(long x, long y) {
        // Example: Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE. Both inputs are non-negative but
        // the sum is negative, so this throws.
        long sum = x + y;
        // overflow only when both operands share a sign that the result lacks
        if ((((y ^ x) < 0L ? 1 : 0) | ((x ^ sum) < 0L ? 0 : 1)) == 0) {
            throw new ArithmeticException();
        }
        return sum;
    }

    /**
     * Compare-and-swap that retries while the field still holds the expected value.
     */
    public static boolean m(Unsafe unsafe, Object target, long offset, Object expected, Object update) {
        do {
            if (unsafe.compareAndSwapObject(target, offset, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expected);
        return false;
    }

    /**
     * Floor modulus of two longs.
     */
    public static long m$1(long x, long y) {
        long mod = x % y;
        // Example: x = -7, y = 3 leaves remainder -1, and because the signs differ the result is
        // -1 + 3 = 2. A y of 0 throws from the % operator.
        if (mod == 0L) {
            return 0L;
        }
        // signs differ: shift the remainder into the divisor's sign
        return ((x ^ y) >> 63 | 1L) <= 0L ? mod + y : mod;
    }

    /**
     * Floor division of two longs.
     */
    public static long m$2(long x, long y) {
        long quotient = x / y;
        // Example: -7 / 3 truncates to -2 with remainder -1, and because the signs differ the
        // result is -3. Exact quotients such as -6 / 3 return here.
        if (x - y * quotient == 0L) {
            return quotient;
        }
        // signs differ and there is a remainder: round toward negative infinity
        return ((x ^ y) >> 63 | 1L) < 0L ? quotient - 1L : quotient;
    }

    /**
     * Multiplies two longs, throwing on overflow.
     */
    public static long m$3(long x, long y) {
        int leadingZeros = Long.numberOfLeadingZeros(x);
        // For any x one of the two counts is zero, so each pair counts the leading bits that copy
        // the sign. The total for x and y bounds the product's width; for example, 3 * 3 totals
        // 124.
        int sumX = Long.numberOfLeadingZeros(~x) + leadingZeros;
        int sumXY = Long.numberOfLeadingZeros(y) + sumX;
        int total = Long.numberOfLeadingZeros(~y) + sumXY;
        // enough leading bits: the product cannot overflow
        if (total > 65) {
            return x * y;
        }
        // A total of 64 or 65 is borderline, so the product is checked by dividing back, except
        // that Long.MIN_VALUE times a negative x is rejected outright. Below 64 always throws; for
        // example, 2^32 squared totals 62.
        if (total >= 64 && ((y == Long.MIN_VALUE ? 0 : 1) | (x >= 0L ? 1 : 0)) != 0) {
            long product = x * y;
            // The zero test comes first so that product / x never divides by zero.
            if (x == 0L || product / x == y) {
                return product;
            }
        }
        throw new ArithmeticException();
    }
}

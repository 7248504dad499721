/*
 * Models a success-or-failure result in which a failure is a Failure object wrapping a Throwable.
 * exceptionOrNull tells the cases apart by type: it returns the wrapped exception for a Failure
 * and null for anything else. Result itself carries no value, so its toString always gives
 * "Success(null)".
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class Result<T> implements Serializable {

    public static final Throwable exceptionOrNull(Object o) {
        return o instanceof Failure ? ((Failure) o).exception : null;
    }

    @Override
    public boolean equals(Object o) {
        // Any Result equals any other Result, since the check compares null with null and
        // Intrinsics.areEqual(null, null) is true. With hashCode fixed at 0, equals and hashCode
        // stay consistent.
        boolean isResult = o instanceof Result;
        boolean equal = false;
        if (isResult) {
            Objects.requireNonNull((Result) o);
            if (Intrinsics.areEqual((Object) null, null)) {
                equal = true;
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "Success(null)";
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public boolean equals(Object o) {
            // Throwable does not override equals, so by default two Failures are equal only when
            // they wrap the same exception instance.
            return o instanceof Failure && Intrinsics.areEqual(exception, ((Failure) o).exception);
        }

        @Override
        public int hashCode() {
            return exception.hashCode();
        }

        @Override
        public String toString() {
            return StringUtil.builder("Failure(").append(exception).append(')').toString();
        }
    }
}

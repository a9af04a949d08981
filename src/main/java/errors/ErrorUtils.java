package errors;

import io.reactivex.exceptions.CompositeException;

import java.util.List;

public final class ErrorUtils {

    private ErrorUtils() {
    }

    /**
     * 把收集到的异常重新抛出：没有异常时直接返回，一个异常原样抛出（受检异常包一层 RuntimeException），
     * 多个异常合并成 CompositeException
     */
    public static void rethrowAll(List<Throwable> errors) {
        if (errors == null || errors.isEmpty()) {
            return;
        }
        if (errors.size() == 1) {
            Throwable error = errors.get(0);
            if (error instanceof RuntimeException) {
                throw (RuntimeException) error;
            }
            if (error instanceof Error) {
                throw (Error) error;
            }
            throw new RuntimeException(error);
        }
        throw new CompositeException(errors);
    }
}

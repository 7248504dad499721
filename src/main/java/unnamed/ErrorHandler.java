package unnamed;

import com.apcon2022.R;

import io.reactivex.functions.Consumer;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorHandler<T> implements Consumer {
    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullExpressionValue(th, "it");
        Throwable unwrap = RxErrorHandler.unwrap(th);
        // A null unwrapped error and cancellations are ignored. Every other error shows the same
        // generic message and is reported, whether or not it is an ApiException.
        if (unwrap != null && !(unwrap instanceof CancellationException)) {
            ErrorLog errorLog = ErrorReporter.INSTANCE;
            Intrinsics.checkNotNullParameter(unwrap, "<this>");
            ErrorReporter.showError(R.string.something_went_wrong);
            Throwable cause = RxErrorHandler.getCause(th);
            if (cause == null) {
                cause = unwrap;
            }
            RxErrorHandler.report(th, unwrap);
            Intrinsics.checkNotNullParameter(unwrap, "<this>");
            Intrinsics.checkNotNullParameter(cause, "<this>");
        }
    }
}

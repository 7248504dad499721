/*
 * Handles errors for Rx subscriptions, serving as the error consumer of a ConsumerSingleObserver.
 * It reduces the throwable to its root cause. A null root cause or a CancellationException, such
 * as a cancelled compression, ends silently. Any other error shows a generic toast and is recorded
 * through RxErrorHandler.
 */
package com.zoho.backstage.activity;

import com.apcon2022.R;

import java.util.concurrent.CancellationException;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ErrorLog;
import unnamed.ErrorReporter;
import unnamed.RxErrorHandler;

public final class ErrorHandler<T> implements Consumer {
    @Override
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        Throwable rootCause = RxErrorHandler.findRootCause(throwable);
        if (rootCause != null) {
            boolean isCancellation = rootCause instanceof CancellationException;
            if (!isCancellation) {
                boolean handled;
                if (isCancellation) {
                    handled = true;
                } else {
                    ErrorReporter.showToast(R.string.something_went_wrong);
                    handled = false;
                }
                if (!handled) {
                    // The original cause, when one is found, is preferred over the root cause.
                    // recordError still receives the throwable and its root cause.
                    Throwable originalCause = RxErrorHandler.findOriginalCause(throwable);
                    Throwable cause = originalCause == null ? rootCause : originalCause;
                    RxErrorHandler.recordError(throwable, rootCause);
                    ErrorLog errorLog = ErrorReporter.INSTANCE;
                    Intrinsics.checkNotNullParameter(rootCause, "<this>");
                    Intrinsics.checkNotNullParameter(cause, "<this>");
                }
            }
        }
    }
}

// Stand-in for Play services' TaskCompletionSource: completed with a result or an exception.
package com.google.android.gms.tasks;

public final class TaskCompletionSource {
    public Object result;
    public Exception exception;

    /**
     * Repeat calls overwrite, unlike Play services.
     */
    public void setResult(Object value) {
        result = value;
    }

    public void setException(Exception e) {
        exception = e;
    }
}

// Stand-in for Play services' TaskCompletionSource: completed with a result or an exception.
package tasks;

public final class TaskResultSink {
    public Object result;
    public Exception exception;

    public void setResult(Object value) {
        result = value;
    }

    public void setException(Exception e) {
        exception = e;
    }
}

// Stand-in for Play services' TaskCompletionSource: completed once, with a result or an exception.
package tasks;

public final class TaskResultSink {
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized void setResult(Object value) {
        complete(value, null);
    }

    public synchronized void setException(Exception e) {
        complete(null, e);
    }

    private void complete(Object value, Exception e) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        result = value;
        exception = e;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}

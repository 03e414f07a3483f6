package unnamed;

/**
 * Callback invoked with the finished PendingTask, whatever its outcome.
 */
public interface TaskCompleteListener<TResult> {
    /**
     * Called when the task completes.
     */
    public abstract void onComplete(PendingTask<TResult> task);
}

package unnamed;

import com.huawei.hmf.tasks.Task;

/**
 * Callback invoked with the finished Task, whatever its outcome.
 */
public interface TaskCompleteListener<TResult> {
    /**
     * Called when the task completes.
     */
    public abstract void onComplete(Task<TResult> task);
}

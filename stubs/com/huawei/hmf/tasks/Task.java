/*
 * Stand-in for the Task type of Huawei's HMS tasks library (com.huawei.hmf.tasks, not served by
 * Maven Central). The app's unnamed.TaskCompleteListener only names it in a method signature.
 */
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {
}

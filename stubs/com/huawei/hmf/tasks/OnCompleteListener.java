/*
 * Stand-in for Huawei's task library completion listener (outside Huawei service SDK, not served).
 */
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}

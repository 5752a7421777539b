/*
 * Stand-in for Huawei's task library success listener (outside Huawei service SDK, not served).
 */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}

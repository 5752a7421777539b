/*
 * Stand-in for Huawei's task library failure listener (outside Huawei service SDK, not served).
 */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

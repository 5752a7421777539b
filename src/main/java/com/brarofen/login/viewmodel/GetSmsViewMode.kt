/*
 * Publishes toast messages and a loading flag for observers through read-only LiveData.
 */
package com.brarofen.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class GetSmsViewMode: ViewModel() {
    private val mToastLiveData = MutableLiveData<String>()
    /**
     * Read-only view; only this class can post values.
     */
    val toastLiveData: LiveData<String> = mToastLiveData
    private val mLoadingViewStatus = MutableLiveData<Boolean>()
    val loadingViewStatus: LiveData<Boolean> = mLoadingViewStatus
}

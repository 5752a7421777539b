/*
 * Loads achievement categories and one user's badge list through the user center API. Each request
 * runs on the IO dispatcher inside viewModelScope, and its result is set on LiveData back on the
 * main thread. On code 0 the response's data is published, or an empty object if the data is null.
 * Any other code, or a thrown exception, posts a message to failureLiveData, which both loads
 * share, so an observer cannot tell which load failed.
 */
package com.brarofen.usercenter.userhome

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.usercenter.ApiUserCenterServiceKt
import com.brarofen.usercenter.userhome.entity.AchieveData
import com.brarofen.usercenter.userhome.entity.AchieveTabData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The home page's achievement tab: its categories, and for one category a user's badges.
 * failureLiveData gets the message of each failed load.
 */
class PageAchieveViewModel : ViewModel() {

    val failureLiveData = MutableLiveData<String>()
    val achieveTabData = MutableLiveData<AchieveTabData>()
    val achieveListData = MutableLiveData<AchieveData>()

    /** The last badge list loaded, or null before the first. */
    var achieveLists: AchieveData? = null
        /**
         * Only getUserAchieveList assigns it; other code can read it but not replace it.
         */
        private set

    fun getUserAchieveTab() {
        viewModelScope.launch {
            try {
                val resp = withContext(Dispatchers.IO) { ApiUserCenterServiceKt.create().getUserAchieveTab() }
                if (resp.code == 0) {
                    // A null data still publishes an empty AchieveTabData, so observers get a
                    // value on every success.
                    achieveTabData.value = resp.data ?: AchieveTabData()
                } else {
                    failureLiveData.value = resp.message ?: ""
                }
            } catch (e: Exception) {
                // An exception without a message posts an empty string.
                failureLiveData.value = e.message ?: ""
            }
        }
    }

    /**
     * Each call launches a new request. Several in flight may finish out of order, and the last
     * one to finish sets the value.
     */
    fun getUserAchieveList(uid: Int, typeId: Int) {
        viewModelScope.launch {
            try {
                val resp = withContext(Dispatchers.IO) { ApiUserCenterServiceKt.create().getUserAchieveList(uid, typeId) }
                if (resp.code == 0) {
                    val data = resp.data ?: AchieveData()
                    // Stored before the LiveData is set, so an observer reading achieveLists in
                    // its callback sees the same data.
                    achieveLists = data
                    achieveListData.value = data
                } else {
                    failureLiveData.value = resp.message ?: ""
                }
            } catch (e: Exception) {
                failureLiveData.value = e.message ?: ""
            }
        }
    }
}

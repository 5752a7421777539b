package com.brarofen.post.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.JavaHomeHotsLabelListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State of the post release page (JavaReleaseDynamicsActivity): the labels a new post can carry,
 * asked of the server when the page opens.
 */
class JavaReleaseDynamicsViewModel : ViewModel() {

    sealed class ReleaseUiState {
        object Loading : ReleaseUiState()

        /** The server's labels; null when the request failed. */
        data class LabelData(val labels: MutableList<JavaHomeHotsLabelListBean>?) : ReleaseUiState()
    }

    private val uiState = MutableStateFlow<ReleaseUiState>(ReleaseUiState.Loading)
    val uiViewSate: StateFlow<ReleaseUiState> = uiState

    init {
        getReleaseLabels()
    }

    private fun getReleaseLabels() {
        viewModelScope.launch {
            val labels = try {
                withContext(Dispatchers.IO) {
                    val resp = CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
                        .getGameinfoLabels(RELEASE_TAG_TYPE).execute().body()
                    if (resp != null && resp.code == 0) resp.data else null
                }
            } catch (e: Exception) {
                null
            }
            uiState.value = ReleaseUiState.LabelData(labels)
        }
    }

    companion object {
        /** tagType of the labels a post is released under. */
        const val RELEASE_TAG_TYPE = 1
    }
}

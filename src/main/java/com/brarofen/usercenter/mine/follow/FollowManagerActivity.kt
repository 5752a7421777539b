/*
 * Lists the users the signed-in user follows as tappable rows, loading page 1 of
 * Attention/appLists in the lifecycle scope. Each row opens a confirm pop, and confirming sends
 * the unfollow call on the IO dispatcher. The row is removed only when the reply code is 0.
 * Subclasses add more lists below the follow rows by overriding afterFollows, using api() and
 * PAGE_SIZE.
 */
package com.brarofen.usercenter.mine.follow

import androidx.lifecycle.lifecycleScope
import com.brarofen.android.uitl.toastShort
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterServiceKt
import com.brarofen.usercenter.widget.CommonConfirmPop
import com.brarofen.usercenter.widget.UcPlainPageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/** A followed user or a fan in the follow lists. The field names are our reading. */
class FollowUserItem {
    var uid: Int = 0
    var nickname: String? = null
}

interface FollowListApi {
    @GET("Attention/appLists?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun followList(@Query("page") page: Int, @Query("size") size: Int): BaseResp<List<FollowUserItem>>

    @GET("Attention/fans?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    suspend fun fansList(@Query("page") page: Int, @Query("size") size: Int): BaseResp<List<FollowUserItem>>
}

/**
 * 关注列表管理: the users the signed-in user follows (Attention/appLists); tapping one asks
 * whether to unfollow and, confirmed, unfollows (Attention/cencel) and drops the row.
 */
open class FollowManagerActivity : UcPlainPageActivity() {

    override val pageTitle = "关注列表管理"

    protected fun api(): FollowListApi =
        CommonServiceFactory.getInstance().createCommonService(FollowListApi::class.java)

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // Any exception shows a toast and ends the coroutine, so no rows are added and
            // afterFollows never runs; null data counts as an empty list.
            val follows = try {
                api().followList(1, PAGE_SIZE).data.orEmpty()
            } catch (e: Exception) {
                toastShort("网络异常，请稍后重试")
                return@launch
            }
            // The code goes on after the empty text: forEach adds nothing, but afterFollows still
            // runs.
            if (follows.isEmpty()) {
                showContent("暂无关注")
            }
            follows.forEach { user -> addFollowRow(user) }
            afterFollows()
        }
    }

    /** Runs once the follow rows stand; more lists go below them. */
    protected open suspend fun afterFollows() {
    }

    private fun addFollowRow(user: FollowUserItem) {
        // lateinit lets the click lambda reach its own row; the lambda runs only on a tap, after
        // the assignment, and puts the row's current text in the prompt.
        lateinit var row: android.widget.TextView
        row = addRow(user.nickname ?: user.uid.toString()) {
            CommonConfirmPop(this).setContent("确定不再关注 ${row.text}？")
                .setOnConfirmClickListener { unfollow(user, row) }
                .show()
        }
    }

    private fun unfollow(user: FollowUserItem, row: android.widget.TextView) {
        lifecycleScope.launch {
            val ok = try {
                // execute() blocks, hence the IO dispatcher; a null body or a non-zero code counts
                // as a failure, the same as an exception.
                withContext(Dispatchers.IO) {
                    ApiUserCenterServiceKt.create().cancelFollowUser(user.uid).execute().body()?.code == 0
                }
            } catch (e: Exception) {
                false
            }
            if (ok) {
                (row.parent as? android.view.ViewGroup)?.removeView(row)
                toastShort("已取消关注")
            } else {
                toastShort("取消关注失败")
            }
        }
    }

    protected companion object {
        /**
         * Only the first page of this size is ever requested, for both lists.
         */
        const val PAGE_SIZE = 20
    }
}

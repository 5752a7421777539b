/*
 * Builds the item list for the personal page from constants and local storage, so it can be shown
 * before any network data arrives. The list holds four fixed entries, then an invitation-code
 * entry if a config flag is set, then the items from a cached page response. Both lists live in
 * companion `lazy` vals, so each is computed once per process on first access and shared by every
 * instance. Later changes to the flag or cache are not reflected in them.
 */
package com.brarofen.usercenter.mine.leyuan

import androidx.lifecycle.ViewModel
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.UCenterHomeListBean

/**
 * 乐元 - 个人信息页面viewModel
 */
class LYMinePageViewModel : ViewModel() {

    companion object {


        /**
         * 邀请码数据
         */
        val invitedCodeItemData: UCenterHomeListBean.ItemListBean by lazy {
            // The first argument, -5, continues the -1 to -4 sequence used by the fixed entries
            // below.
            UCenterHomeListBean.ItemListBean(
                -5,
                false,
                "",
                "邀请码",
                "",
                1,
                R.drawable.uc_ly_mine_game_invitation_icon
            )
        }

        /**
         * 预加载个人中心的个人数据，读取本地缓存生成显示数据
         */
        val preloadItemData: List<UCenterHomeListBean.ItemListBean> by lazy {
            // The final order is the four fixed entries, then the optional invitation code, then
            // the cached items. For example, with the flag set and three cached items, the list
            // has 8 entries.
            mutableListOf<UCenterHomeListBean.ItemListBean>().apply {
                add(
                    UCenterHomeListBean.ItemListBean(
                        -1,
                        false,
                        "",
                        "系统设定",
                        "",
                        1,
                        R.drawable.uc_ly_mine_game_system_set_icon
                    ))

                add(
                    UCenterHomeListBean.ItemListBean(
                        -2,
                        false,
                        "",
                        "账号设定",
                        "",
                        1,
                        R.drawable.uc_ly_mine_game_account_set_icon
                    ))

                add(
                    UCenterHomeListBean.ItemListBean(
                        -3,
                        false,
                        "",
                        "联系客服",
                        "",
                        1,
                        R.drawable.uc_ly_mine_game_call_service_icon
                    ))

                add(
                    UCenterHomeListBean.ItemListBean(
                        -4,
                        false,
                        "",
                        "个性装扮",
                        "",
                        1,
                        R.drawable.uc_ly_mine_game_guanli_icon
                    ))

                // 先读取是否显示已填写的邀请码
                val showInvitedCode = MmkvConfigUtils.getInstance()
                    .readBoolean("pre_show_invite_code")
                if (showInvitedCode) {
                    // This adds the same shared instance that `invitedCodeItemData` holds.
                    add(invitedCodeItemData)
                }

                // 读取缓存的个人中心个人信息数据
                val listBeanArray = try {
                    // Any exception thrown while reading or parsing lands in the catch below. The
                    // preload then keeps only the local entries instead of failing.
                    val pageBean = GsonUtil.fromJson(
                        MmkvDataUtils.getInstance().readString("wolf_hot_dog"),
                        UCenterHomeListBean::class.java
                    )
                    // Cached items are used only from a response with `error == 0` and non-null
                    // `data`. Any other response contributes nothing.
                    if (pageBean.error == 0 && pageBean.data != null) {
                        mutableListOf<UCenterHomeListBean.ItemListBean>().apply {
                            // A null or empty `myList` adds nothing, which leaves an empty list.
                            if (!pageBean.data.myList.isNullOrEmpty()) {
                                addAll(pageBean.data.myList)
                            }
                        }
                    } else {
                        mutableListOf()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mutableListOf()
                }
                addAll(listBeanArray)

            }
        }


    }

    /**
     * An index within the list replaces the element, and an index equal to `size` appends. For
     * example, with size 3, index 1 replaces, index 3 appends, and index 5 or -1 makes `add` throw
     * `IndexOutOfBoundsException`.
     */
    private fun <T> MutableList<T>.addOrReplace(index: Int, element: T) {
        if (index in 0 until size) {
            set(index, element)
        } else {
            add(index, element)
        }
    }

}

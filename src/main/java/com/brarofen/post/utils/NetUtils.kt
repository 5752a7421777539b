package com.brarofen.post.utils

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.bean.JavaLikePostBean
import com.brarofen.group.service.GroupService
import com.brarofen.post.inter.LikeSuccessInter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Calls of the post service shared by the post items and the comment bar.
 */
object NetUtils {

    /**
     * Likes (type 1) or unlikes (type 0) the subject of subjectType (2 a post, 3 a comment) with
     * id subjectId; when the server accepts it, likeSuccess hears whether it was a like, else the
     * server's message is toasted.
     */
    @JvmStatic
    fun likePost(subjectType: Int, type: Int, subjectId: String?, likeSuccessInter: LikeSuccessInter?) {
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .postLikeWithJava(subjectType, type, subjectId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<JavaLikePostBean>() {
                override fun onNext(value: JavaLikePostBean) {
                    super.onNext(value)
                    if (value.code == 0) {
                        likeSuccessInter?.likeSuccess(type == 1)
                    } else {
                        BaseToastUtils.getInstance().showToast(value.message ?: "操作失败")
                    }
                }
            })
    }
}

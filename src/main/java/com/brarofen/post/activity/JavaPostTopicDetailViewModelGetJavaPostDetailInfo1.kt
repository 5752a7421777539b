/*
 * Fetches a post's detail through GroupNetApiService and publishes the outcome on
 * javaPostDetailMutableFlow. Code 0 with data present emits a success event carrying the response.
 * Any other response emits a failure event with the server message. Any exception emits a failure
 * with a fixed network-error message. Before success is emitted, postType is derived from the
 * attachments.
 */
package com.brarofen.post.activity

import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.service.GroupNetApiService

internal suspend fun JavaPostTopicDetailViewModel.loadJavaPostDetailInfo(postId: String)
{
    try
    {
        val javaService = CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
        // The second argument is 0 when PlatformUtil.isUseTxcUI() is true and 2 otherwise.
        val javaPostDetailApiBean = javaService.getJavaPostDetail(postId, if (PlatformUtil.isUseTxcUI()) 0 else 2)
        if (javaPostDetailApiBean.code == 0 && javaPostDetailApiBean.data != null)
        {
            javaPostDetailApiBean.data?.let {
                val attachments = it.attachments
                //按附件数量和首个附件类型确定帖子类型
                it.postType = if (attachments == null || attachments.isEmpty())
                {
                    1
                } else if (attachments.size > 1)
                {
                    // Two or more attachments give 3 whatever their file types, e.g. two images
                    // still give 3.
                    3
                } else
                {
                    if (attachments[0].fileType == 1)
                    {
                        2
                    } else if (attachments[0].fileType == 2)
                    {
                        4
                    } else
                    {
                        // A single attachment of any other fileType falls back to 1, the same as
                        // having no attachments.
                        1
                    }
                }
            }

            javaPostDetailMutableFlow.emit(JavaPostTopicDetailViewModel.JavaPostDetailEven.PostDetailSuccess(javaPostDetailApiBean))
        } else
        {
            javaPostDetailMutableFlow.emit(
                JavaPostTopicDetailViewModel.JavaPostDetailEven.PostDetailFail(
                    javaPostDetailApiBean.message
                )
            )
        }
    } catch (e: Exception)
    {
        javaPostDetailMutableFlow.emit(JavaPostTopicDetailViewModel.JavaPostDetailEven.PostDetailFail("网络异常"))
    }
}

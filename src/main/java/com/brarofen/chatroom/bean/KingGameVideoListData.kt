package com.brarofen.chatroom.bean

//视频数据
data class KingGameVideoListData(
    //标题图片
    val title_pic: String="",
    //比赛日期文字
    val date_text: String="",
    val list: List<KingGameVideoData> = listOf(),
    //皮肤配置
    val pic_list: KingGameVideoSkinConfig? = null,
    //文字颜色配置
    val color_list: KingGameVideoTextColorConfig? = null
)

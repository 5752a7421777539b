package com.brarofen.chatroom.bean

//开始游戏：messageType：con_game_situation_start
//游戏结束：messageType：con_game_situation_over
//整理提问和红包：messageType：con_game_situation_answer
data class SituationPuzzleGameData(
    val messageType: String = "",
    var roomId: Int = 0,//房间id
    var gameId: Long = 0, //游戏ID
    var gameStatus: Int = 0, //游戏状态：1：未开始，2：进行中，3：已结束
    val timestamp: Long = 0,
    var aiName: String = "", //AI 名字
    var userNickname: String = "",
    var content: String = "", //内容
    var question: String = "",
    var answer: String = "",
    var hint: String = "",
    var isSolved: Boolean = false,
    //升级通知
    var isLevelUp: Int = 0, // 是否升级 1 升级
    var levelName: String = "", // 升级的模式名称
    var upgradeEffectSvga: String = "",//升级特效
    //奖励
    var hasClue: Boolean = false,
    var clueCount: Int = 0,
    var uid: Int,
    var roundScore: Int,
    val agoraUid: Int = 0,
    var scoreGained: Int = 0, //本轮获得分数
    //提问和猜定提示
    var text: String = "",
    //游戏中实时数据, 更新轮数和分数用的
    var progressInfo: SituationPuzzleProgressInfo? = null,
    //猜对
    var solverInfo: SituationPuzzleSolverInfo? = null,
    //胜利字段
    var rewardList: List<SituationPuzzleRewardInfo>? = emptyList(),
    var hideMsgTitle: Boolean = false,
    //用户身份信息
    var userinfo: SocketUserInfo? = null,
    //用户身份信息(房主)
    var hostUserInfo: SocketUserInfo? = null,
    //默认是1 是房主
    var replySource: Int = 1,
    //玩法的答复模式: 1-用户竞答 2-房主答复
    var modelType: Int = 1,
    //提问id
    var questionId: String = "",
    //act_desc
    var actDescH5Url: String = "",
    var hostUid: Int = 0,
    var hostReplyOptions: List<SituationPuzzleHostReplyOption>? = emptyList(),
    var replyOptionsIndex: Int = -1,
    var hasClickReplyOptions: Boolean = false
)

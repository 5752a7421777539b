/*
 * Groups one lineup's module sections into a single immutable data class, one property per
 * section, with generated equality and copy covering all of them.
 */
package com.brarofen.chatroom.bean.lineup

/**
 * Only the last three properties are nullable, and only lineup_season_god_reward_info defaults to
 * null, so both LineupSeasonStarInfo properties must still be passed explicitly. LineupHexBuffInfo
 * is also the type of lineup_monster_info.
 */
data class ModuleInfoMap(
    val lineup_base_info: LineupBaseInfo, val lineup_author_info: LineupAuthorInfo,
    val lineup_core_component_info: LineupCoreComponentInfo, val lineup_hex_buff_info: LineupHexBuffInfo,
    val lineup_monster_info: LineupHexBuffInfo, val lineup_main_c_hero_info: LineupHeroInfo,
    val lineup_main_t_hero_info: LineupHeroInfo, val lineup_condition_info: LineupConditionInfo, val lineup_operate_info: LineupOperateInfo,
    val lineup_other_hero_info: LineupOtherHeroInfo, val lineup_rob_equip_order_info: LineupRobEquipOrderInfo,
    val lineup_count_info: LineupCountInfo, val lineup_dragon_road: LineupDragonRoadInfo, val lineup_goop_info: lineupGoopInfoData,
    val lineup_season_task_info: LineupUnlockMissionInfoData, val lineup_season_god_reward_info: LineupSeasonGodRewardInfo? = null,
    val lineup_hero_location: OperateInfo, val lineup_season_star_info: LineupSeasonStarInfo?,val lineup_season_chosen_one_info: LineupSeasonStarInfo?
)

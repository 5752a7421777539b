/*
 * Forwards each user info entity to the home activity, building the tab pager only the first time
 * and refreshing the user info UI on every emission.
 */
package com.brarofen.usercenter.userhome

import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity
import kotlinx.coroutines.flow.FlowCollector

class UserInfoCollector(private val activity: UserHomePageActivity): FlowCollector<UserHomeInfoEntity> {

    override suspend fun emit(entity: UserHomeInfoEntity) {
        // The pager is built only while both the titles and the pages are empty, so later
        // emissions never rebuild it; achieveSwitch 1 is passed as true.
        if(activity.tabTitle.isEmpty() && activity.subFragments.isEmpty()){
            activity.initViewPager(entity.tab_list, entity.achieveSwitch == 1)
        }
        // 更新用户信息ui
        activity.updateUserInfoUi(entity)
    }

}

package com.brarofen.group.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonservice.commongroup.CommonGroupService;
import com.brarofen.group.activity.GroupDetailsActivity;
import com.brarofen.group.activity.GroupImNoticeActivity;
import com.brarofen.group.fragment.group.dian.HomeNewSquareFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The group provider as the other modules reach it (ARouter, "/common_group/GroupServiceImpl"):
 * the room opens a group's details through it, the message page the group notices, and the home
 * page takes its group page from it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupExportInterImplTest {

    @Test
    public void roomOpensTheGroupDetailsAndNoticesAndHomeGetsTheSquarePage() {
        CommonGroupService service = ARouterUtil.navigationCommonGroupService();
        // ARouter keeps the provider across tests; this test's application is its context, as at start.
        service.init(RuntimeEnvironment.getApplication());
        service.startGroupDetailActivity(3902, 39, null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroupDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3902, started.getIntExtra("group_id", 0));
        assertEquals(39, started.getIntExtra("cid", 0));

        service.startGroupNoticePageActivity(RuntimeEnvironment.getApplication());
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroupImNoticeActivity.class.getName(), started.getComponent().getClassName());

        assertTrue(service.obtainGroupRecommendFragment() instanceof HomeNewSquareFragment);
    }
}

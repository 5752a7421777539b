package com.brarofen.common.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * ARouter on the JVM: the library's own services are there at init (its interceptor service is
 * what activity navigation goes through), and a dynamically added route resolves to its class.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTableTest {

    public static class TargetActivity extends Activity {
    }

    private static Class<?> routeDestination(String path) {
        com.alibaba.android.arouter.facade.Postcard postcard = ARouter.getInstance().build(path);
        com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard);
        return postcard.getDestination();
    }

    @Test
    public void routesRegisteredAroundInitResolve() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter compares the app's versionName with the last one it saw; the manifest names none
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        RouteTable.addLibraryRoutes();
        ARouter.init(app);
        RouteTable.register();

        assertNotNull(ARouter.getInstance().build("/arouter/service/interceptor").navigation());
        assertNull(ARouter.getInstance().build("/nowhere/nothing").navigation());

        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/routetest/target",
                RouteMeta.build(RouteType.ACTIVITY, TargetActivity.class, "/routetest/target", "routetest", -1, Integer.MIN_VALUE)));
        assertEquals(TargetActivity.class, routeDestination("/routetest/target"));
    }
}

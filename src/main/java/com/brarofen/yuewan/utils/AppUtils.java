package com.brarofen.yuewan.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * App-level helpers of the home shell.
 */
public class AppUtils {

    /**
     * The device fields that the anti-fraud SDK must not collect: hardware and SIM identifiers,
     * network names and addresses, and the list of installed apps, which the privacy policy does
     * not allow it to read.
     */
    public static Set<String> getShuMeiNotCollectSet() {
        Set<String> notCollect = new HashSet<>();
        notCollect.add("imei");
        notCollect.add("imsi");
        notCollect.add("meid");
        notCollect.add("iccid");
        notCollect.add("sn");
        notCollect.add("mac");
        notCollect.add("bssid");
        notCollect.add("ssid");
        notCollect.add("apps");
        return notCollect;
    }

    /**
     * The id of the invisible view that addCenterView puts in the middle of the match page's
     * avatar area; the avatar positions of getMatchMap are set around it.
     */
    private static final int CENTER_VIEW_ID = View.generateViewId();
    /**
     * Ids of the four avatars of one round, by slot, so that a bubble can sit above its avatar.
     */
    private static final int[] HEADER_IDS = {View.generateViewId(), View.generateViewId(),
            View.generateViewId(), View.generateViewId()};
    /**
     * Avatar size in dp.
     */
    private static final int HEADER_SIZE_DP = 52;

    /**
     * Adds the invisible anchor view in the middle of parent, once per round of avatars (the
     * caller empties parent before each round).
     */
    public static void addCenterView(Activity activity, RelativeLayout parent) {
        if (activity == null || parent == null || parent.findViewById(CENTER_VIEW_ID) != null) {
            return;
        }
        View center = new View(activity);
        center.setId(CENTER_VIEW_ID);
        center.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(1, 1);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        parent.addView(center, lp);
    }

    /**
     * Gives the avatar of slot dex (0 to 3) its id.
     */
    public static void setHeaderId(View headerView, int dex) {
        if (headerView != null && dex >= 0 && dex < HEADER_IDS.length) {
            headerView.setId(HEADER_IDS[dex]);
        }
    }

    /**
     * Three sets (keys 0 to 2) of four avatar positions around the centre anchor: set 0 on the
     * diagonals, set 1 above, right, below and left, set 2 on the diagonals farther out. Each
     * position is a separate LayoutParams, so one set can place the four avatars of a round.
     */
    public static Map<Integer, List<RelativeLayout.LayoutParams>> getMatchMap(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (HEADER_SIZE_DP * density);
        int near = (int) (40 * density);
        int far = (int) (80 * density);
        Map<Integer, List<RelativeLayout.LayoutParams>> map = new HashMap<>();

        List<RelativeLayout.LayoutParams> diagonal = new ArrayList<>();
        diagonal.add(position(size, RelativeLayout.ABOVE, RelativeLayout.LEFT_OF, near, near));
        diagonal.add(position(size, RelativeLayout.ABOVE, RelativeLayout.RIGHT_OF, near, near));
        diagonal.add(position(size, RelativeLayout.BELOW, RelativeLayout.LEFT_OF, near, near));
        diagonal.add(position(size, RelativeLayout.BELOW, RelativeLayout.RIGHT_OF, near, near));
        map.put(0, diagonal);

        List<RelativeLayout.LayoutParams> cross = new ArrayList<>();
        cross.add(position(size, RelativeLayout.ABOVE, RelativeLayout.CENTER_HORIZONTAL, far, 0));
        cross.add(position(size, RelativeLayout.RIGHT_OF, RelativeLayout.CENTER_VERTICAL, 0, far));
        cross.add(position(size, RelativeLayout.BELOW, RelativeLayout.CENTER_HORIZONTAL, far, 0));
        cross.add(position(size, RelativeLayout.LEFT_OF, RelativeLayout.CENTER_VERTICAL, 0, far));
        map.put(1, cross);

        List<RelativeLayout.LayoutParams> wide = new ArrayList<>();
        wide.add(position(size, RelativeLayout.ABOVE, RelativeLayout.LEFT_OF, far, near));
        wide.add(position(size, RelativeLayout.ABOVE, RelativeLayout.RIGHT_OF, near, far));
        wide.add(position(size, RelativeLayout.BELOW, RelativeLayout.LEFT_OF, near, far));
        wide.add(position(size, RelativeLayout.BELOW, RelativeLayout.RIGHT_OF, far, near));
        map.put(2, wide);
        return map;
    }

    /**
     * A square of side size placed by two rules: the first (ABOVE, BELOW, LEFT_OF, RIGHT_OF) is
     * relative to the centre anchor with gap, the second either relative to the anchor too with
     * gap or, for CENTER_HORIZONTAL / CENTER_VERTICAL, centred in the parent.
     */
    private static RelativeLayout.LayoutParams position(int size, int rule1, int rule2, int gap1, int gap2) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(rule1, CENTER_VIEW_ID);
        if (rule2 == RelativeLayout.CENTER_HORIZONTAL || rule2 == RelativeLayout.CENTER_VERTICAL) {
            lp.addRule(rule2);
        } else {
            lp.addRule(rule2, CENTER_VIEW_ID);
        }
        applyGap(lp, rule1, gap1);
        applyGap(lp, rule2, gap2);
        return lp;
    }

    private static void applyGap(RelativeLayout.LayoutParams lp, int rule, int gap) {
        if (rule == RelativeLayout.ABOVE) {
            lp.bottomMargin = gap;
        } else if (rule == RelativeLayout.BELOW) {
            lp.topMargin = gap;
        } else if (rule == RelativeLayout.LEFT_OF) {
            lp.rightMargin = gap;
        } else if (rule == RelativeLayout.RIGHT_OF) {
            lp.leftMargin = gap;
        }
    }
}

package com.brarofen.commonlist.entity;

import java.io.Serializable;

/**
 * Answer of the recommended team-up list (read by no caller yet beyond its recommendation type).
 */
public class AppNewGangUpBean implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * One recommended team-up room of a recommendation page.
         */
        public static class RecommendBean implements Serializable {
        }
    }
}

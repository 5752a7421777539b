/*
 * Nests the payload three levels deep: the outer object holds cid and data, data holds info, and
 * info holds the actual fields, so a reader walks getData().getInfo() and must check both steps
 * for null. Nothing in these classes assigns a field, so every value is null, 0 or 0L until set
 * from outside. All three classes implement Serializable so the tree serializes together; attr
 * reuses TypeId33Type5.DataBeanX.AttrBean, whose entries then have to be serializable as well for
 * a non-empty list.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

/** A date ("绑定约会") started in the room: who, the small room's channel and its animation. */
public class TypeId33Type74 implements Serializable {
    private BindDateData data;
    private int cid;

    public BindDateData getData() {
        return data;
    }
    public int getCid() {
        return cid;
    }

    public static class BindDateData implements Serializable {
        private BindDateInfoData info;

        public BindDateInfoData getInfo() {
            return info;
        }

        public static class BindDateInfoData implements Serializable {
            private int boss_uid;
            private int guest_uid;
            private String channel;
            private int typeid;
            private int live;
            private String svga_app;
            /**
             * Stored as a long, unlike the int fields beside it, so a value above 2147483647 still
             * fits.
             */
            private long svga_time;
            private List<TypeId33Type5.DataBeanX.AttrBean> attr;

            public int getBoss_uid() {
                return boss_uid;
            }
            public int getGuest_uid() {
                return guest_uid;
            }
            public String getChannel() {
                return channel;
            }
            public int getTypeid() {
                return typeid;
            }
            public int getLive() {
                return live;
            }
            public String getSvga_app() {
                return svga_app;
            }
            public long getSvga_time() {
                return svga_time;
            }
            public List<TypeId33Type5.DataBeanX.AttrBean> getAttr() {
                return attr;
            }
        }
    }
}

/*
 * Holds one label tag as a plain mutable record: each private field is read through a getter, and
 * many are written through a setter, with no logic beyond one numeric check on the grab-fleet
 * flag. The tag list makes the type recursive, so a tag can carry child tags of the same kind and
 * form a tree of any depth. Fields that have a getter but no setter (such as user_num, nameNew,
 * gameid and tagpic) are assigned by nothing in this class, so only code that writes fields
 * directly can fill them.
 */
package com.brarofen.commonlist.entity;

import java.util.List;

public class LabelTagBean {
    private int id;
    private String name;
    private String icon;
    private String bgColor;
    private String user_num;
    private int is_all;
    /**
     * Child tags of this same type; it stays null until set, and each child may hold its own tag
     * list in turn.
     */
    private List<LabelTagBean> tag;

    private List<String> user_icon;
    private int tagType;
    private String selected_icon;
    private String h5url;

    private String tagpic;

    private int is_jump;

    private int jump_gameid;

    private int showGrabFleet;//1-显示

    private int abTestType;
    private String nameNew;

    private int gameid;//游戏id

    private int nameWordCount;

    private int postTagId;
    private String selected_icon_new;
    private String selected_bgimg_new;
    private String icon_new;
    private String bgimg_new;
    /**
     * Kept as an int rather than a boolean, so callers compare the number themselves; it is 0
     * until setSelected is called.
     */
    private int selected;

    public int getPostTagId() {
        return postTagId;
    }

    public void setPostTagId(int postTagId) {
        this.postTagId = postTagId;
    }

    /**
     * Exposes the lowercase gameid field under a camel-case getter name, and no setter writes it.
     */
    public int getGameId() {
        return gameid;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getUser_num() {
        return user_num;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameNew()
    {
        return nameNew;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<LabelTagBean> getTag() {
        return tag;
    }

    public void setTag(List<LabelTagBean> tag) {
        this.tag = tag;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public String getSelected_icon() {
        return selected_icon;
    }

    public void setSelected_icon(String selected_icon) {
        this.selected_icon = selected_icon;
    }

    public int getIs_all() {
        return is_all;
    }

    public void setIs_all(int is_all) {
        this.is_all = is_all;
    }

    public List<String> getUser_icon() {
        return user_icon;
    }

    public String getTagpic() {
        return tagpic;
    }

    public int getIs_jump() {
        return is_jump;
    }

    public int getJump_gameid() {
        return jump_gameid;
    }

    /**
     * Reads showGrabFleet, not a field named after the method: only the value 1 gives true, so the
     * default 0 or any other number, such as 2, gives false.
     */
    public boolean isShowCpMatch() {
        return showGrabFleet == 1;
    }

    public int getAbTestType()
    {
        return abTestType;
    }

    public int getNameWordCount()
    {
        return nameWordCount;
    }

    public String getSelected_icon_new() {
        return selected_icon_new;
    }

    public void setSelected_icon_new(String selected_icon_new) {
        this.selected_icon_new = selected_icon_new;
    }

    public String getSelected_bgimg_new() {
        return selected_bgimg_new;
    }

    public void setSelected_bgimg_new(String selected_bgimg_new) {
        this.selected_bgimg_new = selected_bgimg_new;
    }

    public String getIcon_new() {
        return icon_new;
    }

    public void setIcon_new(String icon_new) {
        this.icon_new = icon_new;
    }

    public String getBgimg_new() {
        return bgimg_new;
    }

    public void setBgimg_new(String bgimg_new) {
        this.bgimg_new = bgimg_new;
    }
}

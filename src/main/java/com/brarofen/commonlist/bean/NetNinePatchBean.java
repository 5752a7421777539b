/*
 * Holds one image description: three image strings, a pixel width and height, and two integer
 * lists, all as public fields, with getter and setter pairs for all but bg and bgpc. Implementing
 * Serializable lets Java serialization write it out, which only works if the lists it holds are
 * serializable themselves.
 */
package com.brarofen.commonlist.bean;

import java.io.Serializable;
import java.util.List;

public class NetNinePatchBean implements Serializable {
    public String bg2x,bgpc,bg;
    public int bgpc_width;
    public int bgpc_height;
    public List<Integer> image_padding;
    public List<Integer> image_slice;

    public NetNinePatchBean() {
    }

    /**
     * Leaves bg and bgpc at their default null, and stores the two lists as the very references
     * the caller passes, so later changes to those lists show through this object.
     */
    public NetNinePatchBean(String bg2x, int bgpc_width, int bgpc_height, List<Integer> image_padding, List<Integer> image_slice) {
        this.bg2x = bg2x;
        this.bgpc_width = bgpc_width;
        this.bgpc_height = bgpc_height;
        this.image_padding = image_padding;
        this.image_slice = image_slice;
    }

    public String getBg2x() {
        return bg2x;
    }

    public void setBg2x(String bg2x) {
        this.bg2x = bg2x;
    }

    public int getBgpc_width() {
        return bgpc_width;
    }

    public void setBgpc_width(int bgpc_width) {
        this.bgpc_width = bgpc_width;
    }

    public int getBgpc_height() {
        return bgpc_height;
    }

    public void setBgpc_height(int bgpc_height) {
        this.bgpc_height = bgpc_height;
    }

    public List<Integer> getImage_padding() {
        return image_padding;
    }

    public void setImage_padding(List<Integer> image_padding) {
        this.image_padding = image_padding;
    }

    public List<Integer> getImage_slice() {
        return image_slice;
    }

    public void setImage_slice(List<Integer> image_slice) {
        this.image_slice = image_slice;
    }
}

package com.brarofen.commonservice.chartroom.bean;

import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter;
import com.brarofen.commonservice.im.DissmissH5Inter;

/**
 * The extras of an H5 pop: its pop id and tips log id (for the show / close reports), whether it
 * shows only once the page has loaded, whether the loading icon is hidden, the parameters for the
 * page and the callbacks for page interactions and for closing.
 */
public class H5OtherOperateBean {
    private int id;
    private int tipsLogId;
    private boolean showPopAfterLoad;
    private boolean goneProgressIcon;
    private H5ParameterBean h5ParameterBean;
    private OtherInteractionInter otherInteractionInter;
    private DissmissH5Inter dissmissH5Inter;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTipsLogId() {
        return tipsLogId;
    }

    public void setTipsLogId(int tipsLogId) {
        this.tipsLogId = tipsLogId;
    }

    public boolean isShowPopAfterLoad() {
        return showPopAfterLoad;
    }

    public boolean getShowPopAfterLoad() {
        return showPopAfterLoad;
    }

    public void setShowPopAfterLoad(boolean showPopAfterLoad) {
        this.showPopAfterLoad = showPopAfterLoad;
    }

    public boolean isGoneProgressIcon() {
        return goneProgressIcon;
    }

    public boolean getGoneProgressIcon() {
        return goneProgressIcon;
    }

    public void setGoneProgressIcon(boolean goneProgressIcon) {
        this.goneProgressIcon = goneProgressIcon;
    }

    public H5ParameterBean getH5ParameterBean() {
        return h5ParameterBean;
    }

    public void setH5ParameterBean(H5ParameterBean h5ParameterBean) {
        this.h5ParameterBean = h5ParameterBean;
    }

    public OtherInteractionInter getOtherInteractionInter() {
        return otherInteractionInter;
    }

    public void setOtherInteractionInter(OtherInteractionInter otherInteractionInter) {
        this.otherInteractionInter = otherInteractionInter;
    }

    public DissmissH5Inter getDissmissH5Inter() {
        return dissmissH5Inter;
    }

    public void setDissmissH5Inter(DissmissH5Inter dissmissH5Inter) {
        this.dissmissH5Inter = dissmissH5Inter;
    }
}

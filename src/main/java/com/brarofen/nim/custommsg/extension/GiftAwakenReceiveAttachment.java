/*
 * Holds the texts, colours and links of a type-47 (GIFT_AWAKEN_RECEIVE) notice and maps them to
 * and from a JSON body with seven keys. parseData and packData use the same keys, so a packed body
 * parses back to the same values.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 赠送礼物的提醒
 */

public class GiftAwakenReceiveAttachment extends CustomAttachment {

    private String bgImg;//背景图
    private String title;//标题
    private String content;//正文
    private String titleColor;//标题颜色
    private String contentColor;//正文颜色

    // 按钮打开的链接地址, 弹框的落地图链接
    private String buttonUrl, url;

    public GiftAwakenReceiveAttachment() {
        super(BaseCustomAttachmentType.GIFT_AWAKEN_RECEIVE);
    }


    /**
     * Every key is read unconditionally, so a key missing from the data resets its field to null.
     * Three keys are snake_case (title_color, content_color, button_url) even though the fields
     * are camelCase. Unlike FleetInviteAttachment, the type field is not touched here.
     */
    @Override
    protected void parseData(JSONObject data) {
        bgImg = data.getString("bgImg");
        title = data.getString("title");
        content = data.getString("content");
        titleColor = data.getString("title_color");
        contentColor = data.getString("content_color");
        buttonUrl = data.getString("button_url");
        url = data.getString("url");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();

        data.put("bgImg", bgImg);
        data.put("title", title);
        data.put("content", content);
        data.put("title_color", titleColor);
        data.put("content_color", contentColor);
        data.put("button_url", buttonUrl);
        data.put("url", url);

        return data;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getContentColor() {
        return contentColor;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public String getUrl() {
        return url;
    }
}

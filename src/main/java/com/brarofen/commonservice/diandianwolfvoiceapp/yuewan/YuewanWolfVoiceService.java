/*
 * Only two routes here: a video detail page from a URL, and an image detail page from a position
 * and a data string.
 */
package com.brarofen.commonservice.diandianwolfvoiceapp.yuewan;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface YuewanWolfVoiceService extends IProvider {
    void startItemVideoDetailActivity(String videoUrl);

    void startItemImageDetailActivity(int clickPosition, String imageDataExport);
}

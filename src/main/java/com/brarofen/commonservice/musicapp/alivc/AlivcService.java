package com.brarofen.commonservice.musicapp.alivc;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour; its callers only look it up.
 */
public interface AlivcService extends IProvider {
}

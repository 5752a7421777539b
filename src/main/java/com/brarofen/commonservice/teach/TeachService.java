package com.brarofen.commonservice.teach;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of the skill-teaching module; its callers only look it up.
 */
public interface TeachService extends IProvider {
}

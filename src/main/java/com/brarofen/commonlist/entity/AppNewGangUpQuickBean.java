package com.brarofen.commonlist.entity;

/**
 * The room list's name for the quick team-up answer; the same answer as
 * {@link com.brarofen.group.bean.AppNewGangUpQuickBean}.
 */
public class AppNewGangUpQuickBean extends com.brarofen.group.bean.AppNewGangUpQuickBean {
}

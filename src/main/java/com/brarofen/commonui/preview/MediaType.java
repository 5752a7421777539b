/*
 * Kind of one preview item, kept in PreviewMediaEntity.type.
 */
package com.brarofen.commonui.preview;

/**
 * 预览页里一项媒体的类型
 */
public enum MediaType {
    Image,
    Video
}

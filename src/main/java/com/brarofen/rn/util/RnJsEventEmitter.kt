package com.brarofen.rn.util

import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter

object RnJsEventEmitter {

    /**
     *  从原生侧代码（例如 ViewManager、View 监听器）向 JS 侧触发事件。
     *  核心是通过 ReactContext 获取到 RCTEventEmitter，然后调用其 receiveEvent 方法，该方法允许我们将事件发送到 JS 侧。
     *
     * @param reactContext 用来获取 JS 侧事件模块的 ReactContext
     * @param targetTag 这个是发事件的 View 的唯一标识 → “这个事件属于谁？”
     * @param eventName 这个事件的名字
     * @param payload 这个是事件的详细信息 ，可以为空
     */
    fun emit(reactContext: ReactContext, targetTag: Int, eventName: String, payload: WritableMap? = null) {
        // If getJSModule yields null, the event is dropped without error. A null payload is passed
        // on to receiveEvent unchanged.
        reactContext.getJSModule(RCTEventEmitter::class.java)?.receiveEvent(targetTag, eventName, payload)
    }
}

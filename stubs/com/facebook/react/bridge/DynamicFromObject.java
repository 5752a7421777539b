/* Stand-in for React Native (com.facebook.react, not loadable here: it needs its JNI/Hermes native libraries). A host program only: no JS engine runs. */
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

/** A Dynamic over a value held in Java. */
public class DynamicFromObject implements Dynamic {
    private final @Nullable Object mObject;

    public DynamicFromObject(@Nullable Object obj) {
        mObject = obj;
    }

    @Override
    public boolean isNull() {
        return mObject == null;
    }

    @Override
    public ReadableType getType() {
        return JavaOnlyMap.typeOf(mObject);
    }

    @Override
    public boolean asBoolean() {
        return (Boolean) mObject;
    }

    @Override
    public double asDouble() {
        return ((Number) mObject).doubleValue();
    }

    @Override
    public int asInt() {
        return ((Number) mObject).intValue();
    }

    @Override
    public String asString() {
        return (String) mObject;
    }

    @Override
    public ReadableMap asMap() {
        return (ReadableMap) mObject;
    }

    @Override
    public ReadableArray asArray() {
        return (ReadableArray) mObject;
    }
}

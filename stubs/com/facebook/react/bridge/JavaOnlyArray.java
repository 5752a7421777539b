/* Stand-in for React Native (com.facebook.react, not loadable here: it needs its JNI/Hermes native libraries). A host program only: no JS engine runs. */
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/** A WritableArray held in Java: numbers as Double, nested maps/arrays as JavaOnlyMap/JavaOnlyArray. */
public class JavaOnlyArray implements WritableArray {
    private final List<Object> mBackingList = new ArrayList<>();

    /**
     * Each element goes through JavaOnlyMap.wrap, so non-Double numbers become Double and nested
     * maps, lists and object arrays become JavaOnlyMap or JavaOnlyArray. React Native's from and
     * of store the elements as given.
     */
    public static JavaOnlyArray from(List<?> list) {
        JavaOnlyArray result = new JavaOnlyArray();
        for (Object o : list) {
            result.mBackingList.add(JavaOnlyMap.wrap(o));
        }
        return result;
    }

    public static JavaOnlyArray of(Object... values) {
        JavaOnlyArray result = new JavaOnlyArray();
        for (Object o : values) {
            result.mBackingList.add(JavaOnlyMap.wrap(o));
        }
        return result;
    }

    @Override
    public int size() {
        return mBackingList.size();
    }

    @Override
    public boolean isNull(int index) {
        return mBackingList.get(index) == null;
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) mBackingList.get(index);
    }

    @Override
    public double getDouble(int index) {
        return ((Number) mBackingList.get(index)).doubleValue();
    }

    @Override
    public int getInt(int index) {
        return ((Number) mBackingList.get(index)).intValue();
    }

    @Override
    public @Nullable String getString(int index) {
        return (String) mBackingList.get(index);
    }

    @Override
    public @Nullable ReadableArray getArray(int index) {
        return (ReadableArray) mBackingList.get(index);
    }

    @Override
    public @Nullable ReadableMap getMap(int index) {
        return (ReadableMap) mBackingList.get(index);
    }

    @Override
    public ReadableType getType(int index) {
        return JavaOnlyMap.typeOf(mBackingList.get(index));
    }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> result = new ArrayList<>();
        for (Object v : mBackingList) {
            if (v instanceof ReadableMap) {
                v = ((ReadableMap) v).toHashMap();
            } else if (v instanceof ReadableArray) {
                v = ((ReadableArray) v).toArrayList();
            }
            result.add(v);
        }
        return result;
    }

    @Override
    public void pushNull() {
        mBackingList.add(null);
    }

    @Override
    public void pushBoolean(boolean value) {
        mBackingList.add(value);
    }

    @Override
    public void pushDouble(double value) {
        mBackingList.add(value);
    }

    @Override
    public void pushInt(int value) {
        mBackingList.add((double) value);
    }

    @Override
    public void pushString(@Nullable String value) {
        mBackingList.add(value);
    }

    @Override
    public void pushArray(@Nullable ReadableArray array) {
        mBackingList.add(array);
    }

    @Override
    public void pushMap(@Nullable ReadableMap map) {
        mBackingList.add(map);
    }

    @Override
    public String toString() {
        return mBackingList.toString();
    }
}

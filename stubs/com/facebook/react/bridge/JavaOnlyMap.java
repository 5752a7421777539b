/* Stand-in for React Native (com.facebook.react, not loadable here: it needs its JNI/Hermes native libraries). A host program only: no JS engine runs. */
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A WritableMap held in Java: numbers as Double, nested maps/arrays as JavaOnlyMap/JavaOnlyArray. */
public class JavaOnlyMap implements WritableMap {
    /**
     * Keeps insertion order, so keySetIterator and toString list keys in the order they were put.
     * React Native's JavaOnlyMap uses a HashMap, which keeps no such order.
     */
    private final Map<String, Object> mBackingMap = new LinkedHashMap<>();

    public static JavaOnlyMap from(Map<String, ?> map) {
        JavaOnlyMap result = new JavaOnlyMap();
        for (Map.Entry<String, ?> e : map.entrySet()) {
            result.mBackingMap.put(e.getKey(), wrap(e.getValue()));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    static Object wrap(@Nullable Object value) {
        if (value instanceof Number && !(value instanceof Double)) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Map) {
            return from((Map<String, ?>) value);
        }
        if (value instanceof List) {
            return JavaOnlyArray.from((List<?>) value);
        }
        if (value instanceof Object[]) {
            return JavaOnlyArray.of((Object[]) value);
        }
        return value;
    }

    static ReadableType typeOf(@Nullable Object value) {
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Number) {
            return ReadableType.Number;
        } else if (value instanceof String) {
            return ReadableType.String;
        } else if (value instanceof ReadableMap) {
            return ReadableType.Map;
        } else if (value instanceof ReadableArray) {
            return ReadableType.Array;
        }
        throw new IllegalArgumentException("Invalid value " + value + " for key contained in JavaOnlyMap");
    }

    @Override
    public boolean hasKey(String name) {
        return mBackingMap.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return mBackingMap.get(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) mBackingMap.get(name);
    }

    @Override
    public double getDouble(String name) {
        return ((Number) mBackingMap.get(name)).doubleValue();
    }

    @Override
    public int getInt(String name) {
        return ((Number) mBackingMap.get(name)).intValue();
    }

    @Override
    public @Nullable String getString(String name) {
        return (String) mBackingMap.get(name);
    }

    @Override
    public @Nullable ReadableArray getArray(String name) {
        return (ReadableArray) mBackingMap.get(name);
    }

    @Override
    public @Nullable ReadableMap getMap(String name) {
        return (ReadableMap) mBackingMap.get(name);
    }

    @Override
    public Dynamic getDynamic(String name) {
        return new DynamicFromObject(mBackingMap.get(name));
    }

    @Override
    public ReadableType getType(String name) {
        return typeOf(mBackingMap.get(name));
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> it = mBackingMap.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return it.hasNext();
            }

            @Override
            public String nextKey() {
                return it.next();
            }
        };
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> e : mBackingMap.entrySet()) {
            Object v = e.getValue();
            if (v instanceof ReadableMap) {
                v = ((ReadableMap) v).toHashMap();
            } else if (v instanceof ReadableArray) {
                v = ((ReadableArray) v).toArrayList();
            }
            result.put(e.getKey(), v);
        }
        return result;
    }

    @Override
    public void putNull(String key) {
        mBackingMap.put(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mBackingMap.put(key, (double) value);
    }

    @Override
    public void putString(String key, @Nullable String value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putArray(String key, @Nullable ReadableArray value) {
        mBackingMap.put(key, value);
    }

    @Override
    public void putMap(String key, @Nullable ReadableMap value) {
        mBackingMap.put(key, value);
    }

    @Override
    public String toString() {
        return mBackingMap.toString();
    }
}

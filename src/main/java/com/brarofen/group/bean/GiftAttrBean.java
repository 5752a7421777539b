package com.brarofen.group.bean;

import java.io.Serializable;

/**
 * One attribute of a sent gift (its name and value), as the gift answers list them.
 */
public class GiftAttrBean implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}

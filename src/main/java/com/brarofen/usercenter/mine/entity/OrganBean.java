package com.brarofen.usercenter.mine.entity;

/**
 * One sound-trait tag on the edit screen: its id, its name and whether the user picked it.
 */
public class OrganBean {
    private int id;
    private String name;
    private boolean boo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getBoo() {
        return boo;
    }

    public void setBoo(boolean boo) {
        this.boo = boo;
    }
}

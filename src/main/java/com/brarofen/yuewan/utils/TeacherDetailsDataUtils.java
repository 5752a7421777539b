/*
 * Keeps one shared list of MapListBean.Data in an eagerly created singleton. setData copies the
 * given items into that list, and getData returns the live list itself, so callers see later
 * setData calls and can change the shared contents.
 */
package com.brarofen.yuewan.utils;

import com.brarofen.yuewan.entity.MapListBean;

import java.util.ArrayList;
import java.util.List;

public class TeacherDetailsDataUtils {

    private List<MapListBean.Data> mListData =new ArrayList<>();
    private static TeacherDetailsDataUtils teacherDetailsDataUtils = new TeacherDetailsDataUtils();

    public static TeacherDetailsDataUtils getInstance() {
        if(teacherDetailsDataUtils == null){
            teacherDetailsDataUtils = new TeacherDetailsDataUtils();
        }
        return teacherDetailsDataUtils;
    }

    /**
     * Copies the elements into the existing list rather than keeping the caller's list. A null
     * argument just leaves the list empty.
     */
    public void setData(List<MapListBean.Data> mListData){
        this.mListData.clear();
        if(mListData != null){
            this.mListData.addAll(mListData);
        }
    }

    public List<MapListBean.Data> getData(){
        return mListData;
    }
}

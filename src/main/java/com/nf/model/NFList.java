package com.nf.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

/** A list whose text form is its items as JSON. */
public class NFList<T> extends ArrayList<T> {

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}

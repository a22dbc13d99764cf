package com.nf.util;

import com.alibaba.fastjson.JSON;

public class NFFactory {

    /** Builds a model of the given class from its JSON text. */
    public static <T> T CreatorModel(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}

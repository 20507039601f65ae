/*
 * Holds a parsed reply envelope: its message and its data typed as T.
 */
package com.evvonix.rechargelibrary.bean;

import com.evvonix.rechargelibrary.util.GsonUtilLNT;

/**
 * Response envelope whose data is one T; the twin of BaseData4List.
 */
public class BaseData<T> extends BaseBean {

    private String msg;
    private T data;

    /** Gson is given BaseData<clazz>, so the data is built as a clazz instance. */
    public static BaseData fromJson(String json, Class<?> clazz) {
        // The parameterized type is built by BaseData4List.type with BaseData as the raw type. The
        // return is a raw BaseData, so callers cast getData to clazz themselves.
        return (BaseData) GsonUtilLNT.fromGson(json, BaseData4List.type(BaseData.class, clazz));
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}

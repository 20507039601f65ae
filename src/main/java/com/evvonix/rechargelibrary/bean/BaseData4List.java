/*
 * Envelope holding a status code, message, time, show-message flag and a list of typed items. It
 * is converted to and from JSON through GsonUtilLNT, using a generic type built at runtime.
 */
package com.evvonix.rechargelibrary.bean;

import com.evvonix.rechargelibrary.util.GsonUtilLNT;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class BaseData4List<T>  extends BaseBean {

    private int code;
    private String msg;
    private String time;
    private boolean isShowMsg;
    private List<T> data;


    /**
     * Builds the type BaseData4List<clazz> so the converter is told the element type of data. The
     * return type is raw, so callers read data unchecked.
     */
    public static <T> BaseData4List fromJson(String json, Class<T> clazz) {
        return (BaseData4List) GsonUtilLNT.fromGson(json, type(BaseData4List.class, clazz));
    }

    /**
     * Describes raw<args...> with no owner type; for example, type(BaseData4List.class,
     * String.class) stands for BaseData4List<String>. The args array is returned exactly as passed
     * in.
     */
    static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }



    public int getCode() {
        return code;
    }

    public List<T> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public boolean isShowMsg() {
        return isShowMsg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setShowMsg(boolean showMsg) {
        isShowMsg = showMsg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Serializes with the same parameterized type that fromJson uses, so both directions agree on
     * the element type.
     */
    public String toJson(Class<T> clazz) {
        return GsonUtilLNT.toGson(this, type(BaseData4List.class, clazz));
    }
}

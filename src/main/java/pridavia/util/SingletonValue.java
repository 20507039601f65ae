/*
 * Lazily creates one shared holder with double-checked locking; the volatile fields make the
 * created instance and the latest value visible across threads.
 */
package pridavia.util;

import android.text.TextUtils;

/**
 * Process-wide holder for a single string value.
 */
public class SingletonValue {

    private volatile static SingletonValue single = null;
    private volatile String value = "";

    /**
     * lock对象
     */
    private static final Object lock = new Object();

    private SingletonValue() {
    }
    public static SingletonValue getInstance() {
        if ( single == null ) {
            synchronized( lock ) {
                if ( single == null ) {
                    single = new SingletonValue();
                }
            }
        }
        return single;
    }

    public void setValue(String value){
        // Null or empty input is ignored, so only clear can reset the value to an empty string.
        if(!TextUtils.isEmpty(value)){
            synchronized( lock ) {
                this.value = value;
            }
        }
    }

    public String getValue(){
        return value;
    }

    public void clear(){
        value = "";
    }

}

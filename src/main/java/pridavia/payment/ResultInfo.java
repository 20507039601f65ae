/*
 * Carries a result as a code, a type, a message and an optional extra string. The same four fields
 * are also read back under a second set of getter names, so one instance can describe a
 * main-screen module.
 */
package pridavia.payment;

public class ResultInfo {
	
    private int code;
    private int type;
    private String message;
    private String extra;
    
    public ResultInfo(int code, int type, String message){
        this.code = code;
        this.type = type;
        this.message = message;
    }
    public ResultInfo(int code, int type, String message, String extra){
    	// Delegates to the three-argument constructor, which leaves extra null.
    	this(code, type, message);
        this.extra = extra;
    }
    public int getCode(){
        return code;
    }
    public int getType(){
        return type;
    }
    public String getMessage(){
        return message;
    }
    public String getExtra(){
    	return extra;
    }

    // As a module of the main screen: icon, description, activity class and its package.
    public int getIcon(){
        return code;
    }
    public int getDescRes(){
        return type;
    }
    public String getClassName(){
        return message;
    }
    public String getPackageName(){
        return extra;
    }
}

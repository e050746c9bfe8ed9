package com.velriria.baishixue.base;

/**
 * The envelope of every answer: {"code":1,"msg":"…","res":{…}}; res is kept as JSON text.
 */
public class BaseBean<T> {
    public int code;
    public String msg;
    public String res;

    public boolean isSuccess() {
        return code == 1;
    }
}

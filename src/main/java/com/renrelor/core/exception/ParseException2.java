package com.renrelor.core.exception;

public class ParseException2 extends CoreException {
    public ParseException2(Throwable cause) {
        super(cause);
    }

    @Override
    public String toString() {
        return "解析出错！";
    }
}

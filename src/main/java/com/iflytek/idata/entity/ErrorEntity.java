package com.iflytek.idata.entity;

/**
 * An error, block or crash report.
 */
public class ErrorEntity {
    /**
     * "custom", "block", "crash" or "native".
     */
    public String errorType;
    public String errorLabel;
    public String msg;
}

/*
 * Generic reply wrapper: success flag, message, typed data and untyped errors.
 */
package com.evveza.ibuy.Models;

public class ResponseData<T> {
    public boolean success;
    public String message;
    public T data;
    public Object errors;
}

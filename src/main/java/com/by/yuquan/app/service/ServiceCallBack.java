/*
 * BaseServiceImp calls one of the two per answer, never both; a fail map holds only "msg".
 */
package com.by.yuquan.app.service;

import java.util.HashMap;

/**
 * Gets the answer of a service request, on the thread that received it.
 */
public interface ServiceCallBack {

    void success(HashMap<String, Object> map);

    void fail(HashMap<String, Object> map);
}

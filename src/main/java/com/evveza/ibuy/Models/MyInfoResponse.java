package com.evveza.ibuy.Models;

import java.util.Map;

/**
 * Reply to the "my information" request: the user's record and their contract.
 */
public class MyInfoResponse {
    private boolean success;
    private String message;
    private Data data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    public static class Data {
        private Map<String, Object> user;
        private Map<String, Object> contract;

        public Map<String, Object> getUser() { return user; }
        public Map<String, Object> getContract() { return contract; }
    }
}

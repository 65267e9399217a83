package com.evveza.ibuy.Models;

/**
 * Reply to an HR file upload: where the server keeps the file.
 */
public class UploadResponse {
    private boolean success;
    private String message;
    private Data data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    public static class Data {
        private String url;
        private String path;

        public String getUrl() { return url; }
        public String getPath() { return path; }
    }
}

/*
 * Singleton entry point for file operations on a persist partition, with a permission name
 * constant for callers that need to declare or check access. Each operation returns a fixed result
 * without using its path or data: null or an empty string for reads, and true for writes,
 * existence checks and deletes.
 */
package com.elmeno.android.persist;

public class PersistPartition {

    public static final String PERMISSION_READ_WRITE_PERSIST_PARTITION = "android.permission.READ_WRITE_PERSIST_PARTITION";

    private static PersistPartition mInstance;

    private PersistPartition() {
    }

    public static PersistPartition getInstance() {
        if (mInstance == null) {
            mInstance = new PersistPartition();
        }
        return mInstance;
    }

    public byte[] readFileBytes(String path){
        return null;
    }
    public String readFileContent(String path){
        return "";
    }
    public boolean writeFileBytes(String path, byte[] data, boolean append){
        return true;
    }
    public boolean writeFileContent(String path, String value, boolean append){
        return true;
    }
    public boolean fileExists(String path){
        return true;
    }
    public boolean deleteFile(String path){
        return true;
    }
    public boolean deleteDir(String path){
        return true;
    }

}

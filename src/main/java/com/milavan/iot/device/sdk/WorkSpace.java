/*
 * Provides one shared writable directory, the user's home, where a generated device id is kept.
 * The first call validates the directory and caches a single instance whose path always ends with
 * a separator, and later calls return that instance.
 */
package com.milavan.iot.device.sdk;

import java.io.File;

/**
 * 工作空间,用于放置一个唯一的设备id
 */
public class WorkSpace {

    /**
     * volatile so that the double-checked creation below publishes a fully built instance to other
     * threads.
     */
    private static volatile WorkSpace workSpace;

    private File workDir;

    private String absolutePath;

    /**
     * 获取workspace,使用用户的home目录作为工作目录
     */
    public static WorkSpace getWorkSpace() {
        String workDir = System.getProperty("user.home");
        return getWorkSpace(new File(workDir));
    }

    /**
     * 获取工作空间
     *
     * @param workDir /tmp,/home/admin等
     * @return workspace
     */
    private static WorkSpace getWorkSpace(File workDir) {
        // Once an instance exists, it is returned for every later call and the workDir argument is
        // ignored.
        if (workSpace == null) {
            synchronized (WorkSpace.class) {
                if (workSpace == null) {
                    workSpace = new WorkSpace(workDir);
                }
            }
        }
        return workSpace;
    }

    private WorkSpace(File workDir) {
        validWorkDir(workDir);
        this.workDir = workDir;
        String absolutePath = workDir.getAbsolutePath();
        // Adding a separator when one is absent lets callers append a file name directly:
        // /home/admin becomes /home/admin/, while a root such as / is kept as is.
        if (!absolutePath.endsWith(File.separator)) {
            this.absolutePath = absolutePath + File.separator;
        } else {
            this.absolutePath = absolutePath;
        }
    }

    public String getAbsolutePath() {
        return this.absolutePath;
    }

    public File getWorkDir() {
        return this.workDir;
    }

    private static void validWorkDir(File workDir) {
        // Throws when the directory is null, not a directory or not writable; no instance is
        // cached then, so the next call tries again.
        if (workDir == null || !workDir.isDirectory() || !workDir.canWrite()) {
            throw new IllegalArgumentException(
                    "work dir is invalid: workDir == null || !workDir.isDirectory() || !workDir.canWrite()");
        }
    }
}

package com.bravalin.sdk.shinguard.algorithm;

public class AlgorithmHelper {

    static {
        // 加载本地库
        System.loadLibrary("native-lib");
    }

    public static native ShinGuardStats finalizeSession(byte[] leftData, byte[] rightData);



}

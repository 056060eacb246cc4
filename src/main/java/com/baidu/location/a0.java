/*
 * Holds shared constants for the com.baidu.location package: many int codes, a service name string
 * and a storage path. The interface has no methods, so its only use is to let package classes
 * refer to these values by name.
 */
package com.baidu.location;

import android.os.Environment;

/**
 * Declared without public, so only classes in com.baidu.location can see or implement it; its
 * fields are implicitly public static final.
 */
interface a0 {
    public static final int A = 54;
    public static final int B = 55;
    /**
     * byte_ and L both equal 1, and else_ and Q (11) sit close by, so two names here can share one
     * value and a lookup by value cannot tell them apart.
     */
    public static final int byte_ = 1;
    public static final int C = 51;
    public static final int c_3 = 209;
    public static final int case_ = 43;
    public static final int char_ = 26;
    public static final int D = 53;
    public static final int d_2 = 0;
    public static final int do__2 = 25;
    public static final int E = 13;
    public static final int e_2 = 42;
    public static final int else_ = 12;
    public static final int F = 12000;
    public static final int f_2 = 52;
    public static final int for_ = 2;
    public static final int G = 22;
    public static final int g_3 = 110;
    public static final int goto_ = 14;
    public static final int H = 65;
    public static final int h_2 = 31;
    public static final int if_ = 203;
    public static final int int_ = 111;
    public static final int J = 207;
    public static final int j_3 = 206;
    public static final int K = 21;
    public static final int k_2 = 3;
    public static final int L = 1;
    public static final int l_2 = 101;
    public static final int long_ = 202;
    public static final int b = 204;
    public static final int m = 57;
    public static final int n = 28;
    public static final int p = 27;
    public static final int M = 61;
    public static final int N = 64;
    public static final int new_ = 208;
    public static final int O = 5120;
    public static final int o_2 = 23;
    public static final int P = 205;
    public static final int Q = 11;
    public static final int q_2 = 15;
    public static final int r_2 = 4;
    public static final int s_2 = 63;
    public static final String i = "baidu_location_service";
    public static final int t_2 = 201;
    public static final int try_ = 92;
    public static final int u = 62;
    /**
     * Computed once, when the interface is first initialized, by appending a fixed subfolder to
     * the external storage root. A later change of storage state does not update it.
     */
    public static final String I = Environment.getExternalStorageDirectory().getPath() + "/baidu/tempdata";
    public static final int v_2 = 91;
    public static final int w_2 = 71;
    public static final int x = 41;
    public static final int y_2 = 81;
    public static final int z_2 = 56;
}

/*
 * Gives each name its own int constant, 0 through 8, following the ASCII order of the names.
 */
package me.rui.mvvmlazy;

public class BR {
    public static final int _all = 0;
    public static final int enableRefresh = 1;
    public static final int event = 2;
    public static final int layoutManagerFactory = 3;
    public static final int lineManagerFactory = 4;
    public static final int model = 5;
    public static final int viewMode = 6;
    public static final int viewModel = 7;
    /**
     * Differs from viewModel only in letter case, yet it has its own value, 8 rather than 7.
     */
    public static final int viewmodel = 8;
}

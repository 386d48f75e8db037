package com.niceapp.step.walking.tracker;

/**
 * Ids of the data-binding variables the layouts declare.
 */
public class BR {
    /**
     * Id 0 stands for every variable; viewModel is the id setVariable matches.
     */
    public static final int _all = 0;
    public static final int viewModel = 1;
}

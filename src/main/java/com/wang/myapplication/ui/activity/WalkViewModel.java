package com.wang.myapplication.ui.activity;

import androidx.databinding.j;
import androidx.lifecycle.p;
import androidx.lifecycle.u;

/**
 * View model whose flag starts as false.
 */
public class WalkViewModel extends u {

    public final j<Boolean> flag;

    public WalkViewModel() {
        // The created object is not kept anywhere.
        new p<>();
        flag = new j<>();

        flag.a(false);
    }
}

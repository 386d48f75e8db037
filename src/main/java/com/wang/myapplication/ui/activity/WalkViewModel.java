/*
 * Holds one observable Boolean flag, starting false, that the walk layouts bind to.
 */
package com.wang.myapplication.ui.activity;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public class WalkViewModel extends ViewModel {

    public final ObservableField<Boolean> flag;

    public WalkViewModel() {
        flag = new ObservableField<>();

        flag.set(false);
    }
}

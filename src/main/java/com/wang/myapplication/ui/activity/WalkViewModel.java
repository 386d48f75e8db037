package com.wang.myapplication.ui.activity;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * View model whose flag starts as false.
 */
public class WalkViewModel extends ViewModel {

    public final ObservableField<Boolean> flag;

    public WalkViewModel() {
        // The created object is not kept anywhere.
        new MutableLiveData<>();
        flag = new ObservableField<>();

        flag.set(false);
    }
}

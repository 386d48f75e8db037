package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class BindingFragment<V extends ViewDataBinding>  extends Fragment {

    /**
     * binding and rootView stay null until onCreateView runs.
     */
    protected V binding;
    protected View rootView;

    /** 布局文件的资源 id */
    protected abstract int getLayoutResId();
    /**
     * Called from onCreate, before the layout is inflated, so binding must not be used here.
     */
    protected abstract void initViews();
    /** 在布局创建后调用 */
    protected abstract void bindData();
    protected abstract void setupListeners();

    public BindingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Called from onActivityCreated, after onCreateView has set binding and rootView.
        setupListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //布局文件变换成view
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        rootView = binding.getRoot();

        // Runs after binding and rootView are assigned, and before the view is returned to the
        // framework.
        bindData();

        return rootView;
    }

}

/*
 * Wraps a BaseDialog in a DialogFragment so the fragment manager shows and keeps it, handing back
 * that same dialog from onCreateDialog and getDialog. Builder calls create() once, wraps the
 * result, copies its cancelable flag, shows the fragment through the activity's support
 * FragmentManager and returns the dialog. show is skipped after state is saved, or when the same
 * tag was shown within 500 ms; that timing sits in static fields shared by every instance.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * 将Dialog适配到DialogFragment
 */
public class CustomDialogFragment extends DialogFragment {
    private BaseDialog dialog;

    /**
     * Static, so a repeat show is caught across different fragment instances and builders.
     */
    private static String lastTag;
    private static long lastShowTime;

    /** 使用 DialogFragment 的提供的Builder构建 */
    @SuppressLint("ValidFragment")
    public CustomDialogFragment(BaseDialog dialog) {
        this.dialog = dialog;

        if(this.dialog == null)
            throw new IllegalArgumentException("The dialog box cannot be empty");
    }

    /**
     * With no dialog, dialog mode is switched off before super.onCreate, and the fragment is then
     * dismissed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(this.dialog == null)
            setShowsDialog(false);

        super.onCreate(savedInstanceState);

        if(this.dialog == null)
            dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
       return dialog;
    }

    /**
     * 获取到原始Dialog的引用
     */
    @Override
    public Dialog getDialog() {
       return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // isRepeatedShow runs first, so it records the tag and time even when the show is then
        // skipped for saved state.
        if(!isRepeatedShow(tag) && !manager.isStateSaved()) {
            super.show(manager, tag);
        }
    }

    /** 防止 500ms 内以相同 tag 重复显示对话框 */
    protected boolean isRepeatedShow(String tag){
        // tag must not be null. Every call resets the time, so a burst keeps being suppressed: "A"
        // shown at 1000 ms, then 1300 (300 < 500, skipped), then 1600 (300 after the last call,
        // skipped again).
        boolean isSingleClick = tag.equals(lastTag) && (SystemClock.uptimeMillis() - lastShowTime < 500);

        lastTag = tag;
        lastShowTime = SystemClock.uptimeMillis();

        return isSingleClick;
    }

    /**
     * 适应BaseDialog的Builder
     */
    public static class Builder<B extends Builder> extends BaseDialog.BaseBuilder<B> {
        private final FragmentActivity activity; //参与产生DialogFragment的Activity的引用

        private CustomDialogFragment dialogInstance;//DialogFragment的实例

        public Builder(FragmentActivity activity) {
            super(activity);

            this.activity = activity;
        }

        protected CustomDialogFragment createDialogFragment(BaseDialog dialog) {
            return new CustomDialogFragment(dialog);
        }

        /**
         * build must have run first, otherwise dialogInstance is still null.
         */
        protected void refreshDialog() {
            dialogInstance.dismiss();
        }

        /** 显示dialogfragment的时候需要用到的tag */
        protected String getTag() {
            // The tag is the runtime builder class name, so every builder of one subclass shares a
            // tag and the 500 ms guard.
            return getClass().getName();
        }

        /**
         * 创建DialogFragment实例并使用它来显示Dialog框
         *
         * @return 可以更改其属性的BaseDialog实例
         */
        public BaseDialog build() {
            // Only the first build creates the dialog and fragment; later calls show the same
            // instance again.
            if (dialogInstance == null) {
                BaseDialog dialog = create();
                dialogInstance = createDialogFragment(dialog);
                dialogInstance.setCancelable(dialog.isCancelable());
            }

            dialogInstance.show(activity.getSupportFragmentManager(), getTag());

            return dialogInstance.dialog;
        }
    }

}

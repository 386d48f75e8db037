package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * A Dialog that shows one inflated layout and tells whether it can be cancelled.
 */
public class BaseDialog extends Dialog {
    private boolean cancelable = true;

    public BaseDialog(Context context) {
        super(context);
        // Must come before any content is set, which create does after construction.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        // Kept here so isCancelable reports what was last set.
        this.cancelable = flag;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * Inflates the dialog's layout first, so its views can be looked up and set up before the
     * dialog is created.
     */
    public static class BaseBuilder<B extends BaseBuilder> {
        private final Context context;
        private View contentView;
        private boolean cancelable = true;

        public BaseBuilder(Context context) {
            this.context = context;
        }

        /**
         * B is the subclass's own builder type, so chained calls keep returning that subclass.
         */
        @SuppressWarnings("unchecked")
        public B setLayout(int layoutResId) {
            // No parent, so the layout's root params are not applied; the dialog sizes the view
            // itself.
            this.contentView = LayoutInflater.from(context).inflate(layoutResId, null, false);
            return (B) this;
        }

        public <V extends View> V findViewById(int id) {
            // Call setLayout first; contentView is null until then.
            return contentView.findViewById(id);
        }

        @SuppressWarnings("unchecked")
        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(context);
            // Every dialog from this builder shows the same inflated view.
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}

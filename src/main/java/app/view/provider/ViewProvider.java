/*
 * Adds looking up a view by resource id to text lookup.
 */
package app.view.provider;

import android.view.View;

/**
 * 根据 resId 返回视图实例
 */
public interface ViewProvider extends TextProvider {

    View getView(int resId);

}

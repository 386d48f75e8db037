/*
 * Looks up a text string for a given resource id.
 */
package app.view.provider;

/**
 * 返回给定资源id的文本
 */
public interface TextProvider {

    String getText(int resId);

}

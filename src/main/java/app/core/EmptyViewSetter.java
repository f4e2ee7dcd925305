package app.core;

import android.view.View;

/**
 * 空视图类型
 */
public interface EmptyViewSetter {
    /**
     * 内部接口，用于设置正确的空视图
     *
     * @param emptyView 一个有效的空视图
     */
    void setEmptyViewInternal(View emptyView);
}

package app.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.liulishuo.frame.activity.BaseFragmentActivity;

/**
 * Base of the live room's tab and chat fragments. The live host is set before the view is
 * created; the view comes from onCreateContentView, and onLoadData runs once it exists.
 * onVisibilityChanged follows the user visible hint, which can arrive before the view is ready.
 */
public abstract class BaseLiveFragment extends BaseFragment {
    protected BaseFragmentActivity context;
    protected LiveHost liveHost;
    private boolean viewReady = false;

    public void setLiveHost(LiveHost liveHost) {
        this.liveHost = liveHost;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = this.activity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateContentView(inflater, container, savedInstanceState);
        viewReady = true;
        onLoadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        viewReady = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibilityChanged(isVisibleToUser);
    }

    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void onLoadData();

    protected void onVisibilityChanged(boolean visible) {
    }

    protected boolean isViewReady() {
        return viewReady;
    }
}

package app.core;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.liulishuo.frame.activity.BaseFragmentActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment implements EventTracker {

	public BaseFragmentActivity activity;

	protected String TAG = "BaseFragment";

	private CompositeSubscription subscriptions;
	
	private String pageName = "";
	private String category = "";

	private HashMap<String, String> params = new HashMap<String, String>();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// TAG becomes the runtime subclass name once attached.
		TAG = getClass().getName();
		// Throws ClassCastException if the host activity is not a BaseFragmentActivity.
		this.activity = (BaseFragmentActivity) activity;
	}

	@Override
	public void onResume() {
		super.onResume();

		// A page view is sent on every resume, but only after setPage has given a non-empty page
		// name.
		if (!TextUtils.isEmpty(pageName) ) {
			Analytics.trackPageView(pageName, category, params);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// After unsubscribe, RxJava unsubscribes anything added later to this composite at once.
		if (subscriptions != null) {
			subscriptions.unsubscribe();
		}
	}
	
	public CompositeSubscription getSubscriptions() {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        return subscriptions;
    }
	
	public void addSubscription(Subscription s) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(s);
    }

	/**
	 * Page params accumulate across calls; a param with an existing name overwrites the earlier
	 * value.
	 */
	public final void setPage(String categ, String page, EventParam... params) {
		category = categ;
		pageName = page;
		this.params.put("category", categ);
		this.params.put("page_name", page);
		if (params != null) {
			for (EventParam p : params) {
				this.params.put(p.getName(), p.getValue());
			}
		}
	}

	@SuppressWarnings("unchecked")
	public final HashMap<String, String> copyParams() {
		return (HashMap<String, String>) params.clone();
	}

	@Override
	public final void trackEvent(String key, EventParam... values) {
		// Works on a copy so per-event values never enter the page params; an event value
		// overrides a page param with the same name.
		HashMap<String, String> copy = copyParams();
		if (values != null) {
			for (EventParam ep : values) {
				copy.put(ep.getName(), ep.getValue());
			}
		}
		Analytics.trackEvent(key, copy);
	}

	@Override
	public final void trackEvent(String key, Map<String, String> values) {
		HashMap<String, String> copy = copyParams();
		if (values != null && values.size() > 0) {
			for (Map.Entry<String, String> entry : values.entrySet()) {
				copy.put(entry.getKey(), entry.getValue());
			}
		}
		Analytics.trackEvent(key, copy);
	}

}

/*
 * Hosts the app's root screen, choosing between a welcome fragment and the class-group home
 * fragment based on the session user. On creation it either loads the user at once if the session
 * is already initialized, or after a 200 ms delay checks for updates, initializes the session and
 * modules, then loads the user. Each user emission routes to home or to the welcome screen. A
 * logged-in user also releases any pending notification message and any link carried by the
 * intent. currentFragmentType and homeShown stop repeated emissions from redoing fragment swaps
 * and the splash delay.
 */
package com.liulishuo.tydus.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.app.MyApplication;
import com.liulishuo.tydus.net.model.common.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.AppLogger;
import app.core.AppSession;
import app.core.CourseRouter;
import app.core.DbCallback;
import app.core.DownloadManager;
import app.core.EventBus;
import app.core.Item;
import app.core.LessonDbCallback;
import app.core.Logger;
import app.core.NotificationDbCallback;
import app.core.NotificationItem;
import app.core.PredicateFilter;
import app.core.ProgressHudDialog;
import app.core.SessionManager;
import app.core.SimpleSubscriber;
import app.core.ThemeHelper;
import app.core.UmengUpdateHelper;
import app.core.UserDbCallback;
import app.core.WelcomeFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MainActivity extends BaseFragmentActivity implements PredicateFilter.Predicate {
	/**
	 * onCreate registers this instance for "NotificationEvent" and onDestroy unregisters the same
	 * instance, so the field must hold it between those calls.
	 */
	public PredicateFilter notificationListener;
	/**
	 * Holds a message until a logged-in user exists; it is emptied once opened, or dropped when no
	 * user has a token.
	 */
	private String notificationMessage = "";
	private View loadingView;
	private ProgressHudDialog loadingDialog;
	/**
	 * Makes loadUser subscribe only once, even if it is reached more than once.
	 */
	private boolean userLoadRequested = false;
	private boolean homeShown = false;
	/**
	 * 0 means no fragment yet, 1 the welcome fragment, 2 the class-group home; each show method
	 * skips the replace when the type already matches.
	 */
	private int currentFragmentType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThemeHelper.applyTheme(currentActivity, R.style.MainTheme);

		AppLogger.init(this, new Crashlytics(), new CrashlyticsNdk());

		setContentView(R.layout.activity_main);

		loadingView = findViewById(R.id.main_loading);

		// Null when the extra is absent; handlePendingNotification treats null and "" alike
		// through TextUtils.isEmpty.
		notificationMessage = getIntent().getStringExtra("extra_key_notification");

		notificationListener = new PredicateFilter(this);
		EventBus.instance.register("NotificationEvent", notificationListener);

		if (AppSession.getInstance().isInitialized()) {
			loadUser();
		} else {
			// Session setup runs 200 ms after creation instead of inline; any exception from
			// initServices is logged to Crashlytics and the process exits with -1 instead of going
			// on to loadUser.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					UmengUpdateHelper.checkForUpdate(currentActivity, false, UmengUpdateHelper.updateIntervalMillis, true);

					try {
						initServices();
					} catch (Exception ex) {
						Crashlytics.logException(ex);
						System.exit(-1);
					}

					loadUser();
				}
			}, 200);
		}

		subscribeLoadingState();
	}

	private void subscribeLoadingState(){
		// Only a true value is acted on, by showing the loading view; the user-emission paths hide
		// it again.
		addSubscription(CourseRouter.getAccountModule().observeAuthState().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
			@Override
			public void call(Boolean isLoading) {
				if(isLoading){
					loadingView.setVisibility(View.VISIBLE);
				}
			}
		}));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.instance.unregister("NotificationEvent", notificationListener);
	}

	/**
	 * Each emission, delivered on the main thread, with a non-empty token is treated as logged in;
	 * a null user or an empty token is treated as logged out.
	 */
	private void loadUser() {
		if (userLoadRequested) return;
		userLoadRequested = true;

		addSubscription(AppSession.getInstance().getUserObservable()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Action1<User>() {
				@Override
				public void call(User user) {
					if (user != null && !TextUtils.isEmpty(user.getToken())) {
						Crashlytics.setUserIdentifier(Long.toString(user.getLogin()));

						// An empty email, or one containing "example.com", counts as absent, and
						// the mobile number is saved instead.
						if (!TextUtils.isEmpty(user.getEmail()) && !user.getEmail().contains("example.com")) {
							CourseRouter.getAccountModule().saveToken(user.getEmail());
						} else {
							CourseRouter.getAccountModule().saveToken(user.getMobile());
						}

						// Home is shown before notification and link handling, and both of those
						// check for the token tested above.
						showHomeAfterSplash();
						handlePendingNotification();
						CourseRouter.getNotificationRouter().openNotificationDetail(MainActivity.this, user.getLogin());

						if (loadingDialog != null) {
							loadingDialog.dismiss();
							loadingDialog = null;
						}

						handleIntent(getIntent());
					} else {
						Crashlytics.setUserIdentifier("UnLogin");
						BaseFragmentActivity.finishActivitiesAbove("com.liulishuo.tydus.activity.MainActivity");
						SessionManager.updateLoginState(false);
						showLoginFragment();
						homeShown = false;
						loadingView.setVisibility(View.GONE);
					}
				}
			}));
	}

	private void showHomeAfterSplash() {
		// Repeat user emissions only hide the loading view and re-show home, which is a no-op once
		// the home fragment is in place.
		if (homeShown) {
			loadingView.setVisibility(View.GONE);
			showClassgroupHome();
			return;
		}

		homeShown = true;

		// splashShown is a static on MyApplication, so only the first home display in the process
		// waits 1500 ms; a recreated activity shows home immediately.
		if (MyApplication.splashShown) {
			loadingView.setVisibility(View.GONE);
			showClassgroupHome();
		} else {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					loadingView.setVisibility(View.GONE);
					showClassgroupHome();
				}
			}, 1500);

			MyApplication.splashShown = true;
		}

		// The refresh runs only on the first home display for this activity, because the repeat
		// branch above returns early.
		SessionManager.refreshSession().subscribe(new SimpleSubscriber());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	/**
	 * Without an initialized session and a user with a token, the intent is left untouched, so
	 * loadUser can handle the same data later through getIntent().
	 */
	private void handleIntent(Intent intent) {
		if (intent == null
			|| !AppSession.getInstance().isInitialized()
			|| AppSession.getInstance().getCurrentUser() == null
			|| TextUtils.isEmpty(AppSession.getInstance().getCurrentUser().getToken())) {
			return;
		}

		Uri data = intent.getData();
		if (data == null)
			return;

		String landingPage = data.getQueryParameter("url");
		if(TextUtils.isEmpty(landingPage))
			return;

		// Only "course" and "class" (any case) open a screen; other landing pages still clear the
		// data and are tracked.
		if (landingPage.compareToIgnoreCase("course") == 0) {
			String courseId = data.getQueryParameter("id");
			CourseRouter.getClassRouter().joinClassGroup(this, courseId);
		}
		else if(landingPage.compareToIgnoreCase("class") == 0){
			String classId = data.getQueryParameter("id");
			CourseRouter.getClassRouter().openClassGroup(this, classId);
		}

		// With the data cleared, a later handleIntent on the same intent, such as one from a
		// repeat user emission, returns at the null check.
		intent.setData(null);

		// For example, ?url=class&id=7&src_type=push yields landing_page=class, landing_id=7 and
		// src_type=push; empty parameters are left out.
		Map<String, String> properties = new HashMap<>();
		String srcType = data.getQueryParameter("src_type");

		if (!TextUtils.isEmpty(srcType)) {
			properties.put("src_type", srcType);
		}

		String srcId = data.getQueryParameter("src_id");

		if (!TextUtils.isEmpty(srcId)) {
			properties.put("src_id", srcId);
		}

		String landingId = data.getQueryParameter("id");

		if (!TextUtils.isEmpty(landingId)) {
			properties.put("landing_id", landingId);
		}

		properties.put("landing_page", landingPage);

		trackEventWithMap("open_from_outside", properties);
	}

	@Override
	public boolean test(Item item) {
		// Only notification items update the message. It opens at once if a user is logged in and
		// is discarded otherwise.
		if (item.getId().equals("NotificationEvent")) {
			notificationMessage = ((NotificationItem) item).getMessage();
			handlePendingNotification();
		}

		return false;
	}

	/**
	 * Also called after login, which delivers a message that onCreate took from the launch intent.
	 */
	private void handlePendingNotification() {
		User user = AppSession.getInstance().getCurrentUser();

		if (user == null || TextUtils.isEmpty(user.getToken())) {
			notificationMessage = "";
			return;
		}

		if (!TextUtils.isEmpty(notificationMessage)) {
			CourseRouter.getNotificationRouter().openNotificationUrl(this, notificationMessage);
			notificationMessage = "";
		}
	}

	/**
	 * 初始化所有模块，以及在工程中需要单例的对象
	 */
	private void initServices() {
		// These callbacks are passed to AppSession.init together with the application; the module
		// initializers run after the session init.
		List<DbCallback> list = new ArrayList<>();

		list.add(CourseRouter.getCourseModule().getCourseInfo());
		list.add(new LessonDbCallback());
		list.add(new UserDbCallback());
		list.add(CourseRouter.getClassRouter().getClassGroupInfo());
		list.add(new NotificationDbCallback());
		list.add(CourseRouter.getLiveModule().getLiveInfo());

		AppSession.getInstance().init(MyApplication.getApplication(), list);
		DownloadManager.getInstance().init(currentActivity);
		CourseRouter.getCourseModule().initCourse(currentActivity);
		CourseRouter.getClassRouter().initClassGroup(currentActivity);
		CourseRouter.getProfileRouter().clearSettings();
	}

	private void showClassgroupHome(){
		// The isFinishing check stops a commit on an activity that is being torn down.
		// commitAllowingStateLoss lets the delayed runnable commit even after state has been
		// saved.
		if(currentFragmentType == 2 || isFinishing()){
			return;
		}

		Fragment fragment = CourseRouter.getClassRouter().getFragment(currentActivity);

		// A null fragment leaves currentFragmentType unchanged, so a later call can try again.
		if(fragment == null){
			Logger.log(this, "getClassgroupHomeFragment == null");
			return;
		}

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.parent, fragment);
		transaction.commitAllowingStateLoss();

		currentFragmentType = 2;
	}

	private void showLoginFragment() {
		if(currentFragmentType == 1 || isFinishing()){
			return;
		}

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.parent, new WelcomeFragment());
		transaction.commitAllowingStateLoss();

		currentFragmentType = 1;
	}
}

/*
 * Shows the user's class groups as a pull-to-refresh list with a banner-ad header, a floating
 * button that opens discovery, and tips for first-time users. Classes are read first from local
 * repositories and then refreshed from the API with an ETag. A successful refresh replaces the
 * stored class and session tables, redraws the adapter, and rebuilds the map of each class's next
 * session. Loads are started by the initial delay, a swipe, the retry button, or a `true` event on
 * the global bus. The `async` flag decides whether the swipe spinner or the full-screen progress
 * and retry views are reset when a request ends.
 */
package app.core;

import com.liulishuo.tydus.R;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.liulishuo.frame.api.MyRetrofitError;
import com.liulishuo.frame.api.TmodelList;
import com.liulishuo.tydus.center.block.ads.model.Ads;
import com.liulishuo.tydus.center.block.ads.ui.widget.BannerView;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupActivity;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupDiscoverActivity;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupMyTimetableActivity;
import com.liulishuo.tydus.function.classgroup.api.ClassgroupApiService;
import com.liulishuo.tydus.function.classgroup.common.FloatingActionsButtonHidable;
import com.liulishuo.tydus.function.classgroup.common.VerticalSwipeRefreshLayout;
import com.liulishuo.tydus.net.model.classgroup.Session;
import com.liulishuo.tydus.net.model.classgroup.UserKlass;
import com.liulishuo.tydus.net.model.common.ETagInfo;
import com.liulishuo.tydus.net.model.common.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.client.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ClassgroupHomeFragment extends BaseFragment {

    private RecyclerView mRecyclerView;

    private BannerView bannerView;

    /**
     * Created in initClassList before any load starts; every load callback and the banner handlers
     * write into it, so initViews and initClassList must run before loadClasses or initBanner.
     */
    private MyClassGroupAdapter adapter;

    private FloatingActionsButtonHidable fab;
    private VerticalSwipeRefreshLayout swipeRefreshLayout;
    private View progressBar;
    private Button retryButton;
    private FrameLayout tipsLayout;
    private TextView noClassView;
    private TextView tipsText;

    /**
     * Stays true when sync has never been enabled, so the first launch always does a forced fetch;
     * initClassList clears it only when the cached ETag is under an hour old.
     */
    private boolean needRefresh = true;

    public static ClassgroupHomeFragment newInstance(Context context) {
        return new ClassgroupHomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPage(EventConstants.PAGE_NAME, "my_class");
        View view = inflater.inflate(R.layout.classgroup_home, container, false);
        initViews(view);

        // Order matters: initClassList needs the recycler from initViews, and initBanner adds its
        // header to the adapter that initClassList creates.
        checkNewUserPrompt();
        initClassList();
        initBanner();

        // subscribe the global update event
        addSubscription(
                RxBus.getInstance().toObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Object>() {
                            @Override
                            public void onNext(Object event) {
                                // Events on this bus are cast straight to Boolean; only `true`
                                // triggers a reload, and the reload is forced, so the list is
                                // hidden behind the progress bar.
                                handleResult((Boolean) event);
                            }

                            public void handleResult(Boolean res) {
                                if (res) {
                                    // force update the records
                                    loadClasses(false, true);
                                }
                            }
                        })
        );

        return view;
    }

    private void initViews(View view) {
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatActivity aa = (AppCompatActivity) getActivity();
        aa.setSupportActionBar(toolbar);
        aa.getSupportActionBar().setTitle(R.string.classgroup_title);

        setHasOptionsMenu(true);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.classgroup_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        fab = (FloatingActionsButtonHidable) view.findViewById(R.id.fab);

        swipeRefreshLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swipe);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.fc_theme));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe is a soft load that also refreshes the banner ads and keeps the list
                // visible.
                loadClasses(true, false);
            }
        });

        progressBar = view.findViewById(R.id.progress_bar);
        retryButton = (Button) view.findViewById(R.id.retry_btn);
        retryButton.setVisibility(View.GONE);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry forces a full reload because it only appears after a forced load has
                // failed and hidden the list.
                loadClasses(true, true);
            }
        });

        tipsLayout = (FrameLayout) view.findViewById(R.id.tips_layout);
        noClassView = (TextView) view.findViewById(R.id.no_class_view);
        tipsText = (TextView) view.findViewById(R.id.tips_text);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marking the tips as shown makes later updateEmptyState calls keep the tips
                // overlay hidden.
                AppPrefs.getInstance().setTipsShown(true);
                tipsLayout.setVisibility(View.INVISIBLE);
                activity.openActivity(ClassgroupDiscoverActivity.class);
            }
        });
    }

    // check if we should display the prompt for users registered over an hour ago
    private void checkNewUserPrompt() {
        // createdAt is compared with the current time in seconds, so a user created 4000 seconds
        // ago passes the 3600 check and sees the dialog unless the old-user flag is set; a
        // createdAt of 0 never shows it.
        User user = AppSession.getInstance().getCurrentUser();
        if (user != null) {
            long createdAt = user.getCreatedAt();
            long now = System.currentTimeMillis() / 1000;
            boolean clicked = AppPrefs.getInstance().isOldUserClicked();
            // older than 1 hour
            if (createdAt != 0 && (now - createdAt) > 3600 && !clicked) {
                // show the prompt dialog
                NewUserDialogs.create(activity).show();
            }
        }
    }

    /**
     * The adapter may put a banner header at row 0; when it reports one there, the clicked row is
     * shifted down by one to index the class list, so row 3 maps to item 2.
     */
    BaseListAdapter.OnItemClickListener itemClickListener = new BaseListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            UserKlass klass = null;

            if (adapter.isHeaderPosition(0)) {
                klass = adapter.getItems().get(position - 1);
            } else {
                klass = adapter.getItems().get(position);
            }

            ClassgroupActivity.launch(activity, klass);
            String classStatus = "";
            // Sort types 1, 2 and 4 map to a status label; any other type keeps the initial empty
            // status in the event.
            switch (klass.getClassgroupSortType()) {
                case 1:
                    classStatus = "on";
                    break;
                case 2:
                    classStatus = "upcoming";
                    break;
                case 4:
                    classStatus = "ended";
                    break;
            }
            // live_time joins the session start and end, so a start of 100 and an end of 200 are
            // sent as "100-200".
            trackEvent("click_home_class",
                    new EventParam("class_id", klass.getId()),
                    new EventParam("class_status", classStatus),
                    new EventParam("live_time", String.valueOf(klass.getSessionStartTime() + "-" + klass.getSessionEndTime()))
            );
        }
    };

    private void initClassList() {
        adapter = new MyClassGroupAdapter(activity);
        adapter.setOnItemClickListener(itemClickListener);

        mRecyclerView.setAdapter(adapter);

        // Cached rows are shown at once only after a successful fetch has turned sync on;
        // otherwise the list stays empty until the network answers.
        if (AppPrefs.getInstance().isSyncEnabled()) {
            ETagInfo etagInfo = AppPrefs.getInstance().getEtagInfo();
            // The ETag timestamp is in milliseconds, so a cache stamped two hours ago gives
            // 7,200,000 > 3,600,000 and forces a refresh; a timestamp of 0, written after an ETag
            // error, always does.
            if (Math.abs(System.currentTimeMillis() - etagInfo.getTs()) > 3600 * 1000) {
                // any older than 1 hour should be force update
                needRefresh = true;
            } else {
                needRefresh = false;
            }
            List<UserKlass> list = UserKlassRepository.getInstance().findAll();
            adapter.setItems(list);
            updateEmptyState(list);
        }

        if (needRefresh) {
            // The forced load runs 200 ms later on the main thread instead of inside onCreateView.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadClasses(true, true);
                }
            }, 200l);
        }
    } // ../initClassList()



    /**
     * With force set the fetch flag is ignored: the list is hidden behind the progress bar and the
     * request reports back as non-async. A soft load keeps the list visible under the swipe
     * spinner and reloads ads only when fetch is true, which only the swipe does.
     */
    private void loadClasses(boolean fetch, boolean force) {
        if (force) {
            progressBar.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.INVISIBLE);
            retryButton.setVisibility(View.GONE);
            requestClasses(false);
        } else {
            // soft update
            swipeRefreshLayout.setRefreshing(true);
            if (fetch) {
                // refresh ads
                loadBannerAds();
            }
            requestClasses(true);
        }
    }

    /**
     * Sends the stored ETag and maps the raw response in two steps: first to the parsed list
     * tagged with the response ETag, then to the list stored in the database. A list of null falls
     * back to the cached rows.
     */
    private Observable fetchClassgroups() {
        ClassgroupApiService service = AppSession.getInstance().getApiClient().create(ClassgroupApiService.class, true);
        Observable listObservable = service.getMyClassgroupList(AppPrefs.getInstance().getEtagInfo().getEtag())
                .flatMap(new Func1<Response, Observable<TmodelList<UserKlass>>>() {
                    @Override
                    public Observable<TmodelList<UserKlass>> call(Response response) {
                        // The ETag is read from this response before parsing so it can ride along
                        // on the list as its tag and be stored only after the data is saved.
                        String etag = ResponseUtils.getEtag(response);
                        TmodelList<UserKlass> tmodelList = (TmodelList<UserKlass>) ResponseUtils.parseField(new TypeToken<TmodelList<UserKlass>>() {
                        }.getType(), response, "klasses");

                        tmodelList.setTag(etag);
                        return Observable.just(tmodelList);
                    }
                })
                .flatMap(new Func1<TmodelList<UserKlass>, Observable<List<UserKlass>>>() {
                    @Override
                    public Observable<List<UserKlass>> call(TmodelList<UserKlass> tmodelList) {
                        List<UserKlass> list = tmodelList.getItems();
                        if (list != null) {
                            // Both tables are cleared before saving, so classes and sessions
                            // missing from the new response do not linger in the cache.
                            UserKlassRepository.getInstance().clearTable();
                            SessionRepository.getInstance().clear();

                            UserKlassRepository.getInstance().saveAll(list);
                            // 课程组
                            // put all sessions into table
                            for(UserKlass klass: list) {
                                if (klass.getSessions().size() > 0) {
                                    List<Session> sessions = klass.getSessions();
                                    // each session needs store class id and price
                                    for(Session session: sessions) {
                                        // Sessions arrive nested in their class, so each one is
                                        // stamped with its class id and price before being saved
                                        // flat; buildSessionMap later groups them again by that
                                        // class id.
                                        session.setClassId(klass.getId());
                                        session.setPriceInCents(klass.getPriceInCents());
                                    }
                                    SessionRepository.getInstance().saveAll(sessions);
                                }
                            }

                            // The new ETag and the current time are written only after every save
                            // has finished, so an exception in a save reaches onError without
                            // recording the ETag.
                            if (tmodelList.getTag() instanceof String) {
                                // update etag
                                AppPrefs.getInstance().setEtagInfo((String)tmodelList.getTag(),
                                        System.currentTimeMillis());
                            }
                        }
                        return Observable.just(list != null ? list : UserKlassRepository.getInstance().findAll());
                    }
                })
                ;
        return listObservable;
    }

    /**
     * `async` is true for soft loads, whose only loading indicator is the swipe spinner, and false
     * for forced loads, which swap the list for the progress bar and the retry button.
     */
    private void requestClasses(final boolean async) {
        addSubscription(
                fetchClassgroups()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<List<UserKlass>>() {
                            @Override
                            public void onNext(List<UserKlass> list) {
                                handleClasses(list);
                            }

                            @Override
                            public void onError(Throwable e) {
                                MyRetrofitError ne = MyRetrofitError.buildMyRetrofitError(e);
                                // On an ETag error the stored ETag and its time are reset to 0,
                                // which makes the next initClassList treat the cache as stale and
                                // force a full fetch.
                                if (ne != null && ne.isETag()) {
                                    // clear etag
                                    AppPrefs.getInstance().setEtagInfo("", 0);
                                    activity.showToastText(activity.getString(R.string.classgroup_home_nomore));
                                } else {
                                    activity.showToastText(ErrorMessages.getMessage(e));
                                }

                                if (async) {
                                    swipeRefreshLayout.setRefreshing(false);
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    retryButton.setVisibility(View.VISIBLE);
                                }
                            }

                            // Runs on the main thread after the database has been replaced, so
                            // rebuilding the session map here reads the new sessions.
                            public void handleClasses(List<UserKlass> list) {
                                updateEmptyState(list);

                                adapter.clear();
                                adapter.setItems(list);
                                // handle success
                                swipeRefreshLayout.setRefreshing(false);

                                // update next upcoming sessions map after update local db
                                buildSessionMap();

                                // enable sync flag
                                AppPrefs.getInstance().setSyncEnabled(true);

                                if (!async) {
                                    progressBar.setVisibility(View.GONE);
                                    retryButton.setVisibility(View.GONE);
                                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        })
        );
    }



    /**
     * Creates the banner only once per fragment. Cached "home_top" ads are read on an IO thread,
     * and the network is queried only when the cache is empty.
     */
    private void initBanner() {
        if (bannerView == null) {
            bannerView = new BannerView(activity);
            bannerView.setListener(new BannerView.OnBannerClickListener() {
                @Override
                public void onBannerClick(int position, Ads ads) {
                    String resid = AdsIdResolver.getInstance().resolveId(activity, ads);
                    trackEvent("click_home_banner",
                            new EventParam("resource_id", resid),
                            new EventParam("position", String.valueOf(position+1)));
                }
            });

            // register into listview header
            addSubscription(
                    AdsRepository.getInstance().getCachedAds("home_top")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new SimpleSubscriber<Object>() {
                                @Override
                                public void onNext(Object res) {
                                    handleBanners((ArrayList<Ads>)res);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Nulling the banner after a cache error means loadBannerAds
                                    // and onResume skip it from then on, and the next initBanner
                                    // call builds a new one.
                                    bannerView.setVisibility(View.GONE);
                                    bannerView = null;
                                }

                                public void handleBanners(ArrayList<Ads> pendingList) {
                                    if (pendingList != null && pendingList.size() > 0) {
                                        bannerView.showAds(pendingList);
                                        adapter.addBanner(bannerView);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        loadBannerAds();
                                    }
                                }
                            })
            );
        }

        // The banner is left stopped here; onResume starts it, and onPause stops it again.
        bannerView.stop();
    }

    /**
     * Fetches fresh "home_top" ads and, when any arrive, shows them and re-adds the banner as the
     * adapter header.
     */
    private void loadBannerAds() {
        // use the api for ads
        addSubscription(
                AdsRepository.getInstance().fetchAds("home_top")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Object>() {
                            @Override
                            public void onNext(Object res) {
                                handleBanners((ArrayList<Ads>)res);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The banner may already be null after a cache error or onDestroy,
                                // so both handlers check it before touching it.
                                if (bannerView != null) {
                                    bannerView.setVisibility(View.GONE);
                                    bannerView = null;
                                }
                            }

                            public void handleBanners(ArrayList<Ads> res) {
                                if (bannerView != null && res != null && res.size() > 0) {
                                    bannerView.showAds(res);
                                    adapter.addBanner(bannerView);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        })
        );
    }

    // update the next sessions of each classgroup's sessions
    private Map<String,Session> buildSessionMap() {
        // The map is filled later, on the main thread, when the IO query delivers, so the map
        // returned here is still empty; the callers in this class do not use the return value.
        final Map<String,Session> sessionMap = new HashMap<String,Session>();
        addSubscription(Observable.create(new Observable.OnSubscribe<List<Session>>() {
            @Override
            public void call(Subscriber<? super List<Session>> subscriber) {
                // query upcoming sessions
                subscriber.onNext(SessionRepository.getInstance().getNextSessions());
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>() {
                    @Override
                    public void onNext(Object res) {
                        handleSessions((List<Session>)res);
                    }

                    public void handleSessions(List<Session> list) {
                        // Only the first session listed for each class id is kept, so if class A
                        // has two sessions in the result the second is dropped before the adapter
                        // gets the map.
                        for(Session session: list) {
                            if (!sessionMap.containsKey(session.getClassId())) {
                                sessionMap.put(session.getClassId(), session);
                            }
                        }
                        adapter.updateSessions(sessionMap);
                    }
                }));
        return sessionMap;
    }

    private void updateEmptyState(List<UserKlass> list) {
        // The tips overlay stays hidden once the floating button has been tapped, whatever the
        // list holds.
        if (AppPrefs.getInstance().isTipsShown()) {
            tipsLayout.setVisibility(View.INVISIBLE);
        } else {
            tipsLayout.setVisibility(View.VISIBLE);
        }

        // show different tips msg according to has classgroups or not
        if (list.size() == 0) {
            noClassView.setVisibility(View.VISIBLE);
            tipsText.setText(R.string.classgroup_tips_no_classgroup);
        } else {
            noClassView.setVisibility(View.GONE);
            tipsText.setText(R.string.classgroup_tips_has_classgroup);
        }
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // Each handled item returns true so the event stops here; any other item is passed to the
        // superclass.
        if (itemId == R.id.action_timetable) {
            activity.openActivity(ClassgroupMyTimetableActivity.class);
            return true;
        } else if (itemId == R.id.action_profile) {
            CourseRouter.getProfileRouter().openSetting(activity);
            return true;
        } else if (itemId == R.id.action_advise) {
            trackEvent("click_class_inquiry");
            CourseRouter.getWebRouter().openWebPage(activity, "http://promo.example/345as8d",
                    getString(R.string.classgroup_menu_classgroup_advise));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Restarts the banner if it still exists and rebuilds the next-session map from the stored
     * sessions each time the page comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.start();
        }

        // update the next upcoming sessions
        buildSessionMap();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner while the page is not visible; onResume starts it again.
        if (bannerView != null) {
            bannerView.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the banner lets pending ad callbacks skip it, and the next initBanner call
        // builds a new one.
        bannerView = null;
    }
}

/*
 * Runs a live class screen. It reads the class id, course id and exit flag from its arguments and
 * builds a three-tab pager for public chat, online members and announcements. It creates one
 * `genseeSystem` session, which is also published through a static field, and loads the room
 * record from the cache, refreshing it over the network with an etag. When the room has a training
 * room number, it wires the session's view-state streams to UI reactions and joins. Announcements
 * and class members are loaded the same cache-then-network way. The exit card and full-screen
 * button fade out two seconds after the last showControls() call while a host is present, and each
 * show or hide is posted on the event bus.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.liulishuo.brick.util.NetWorkHelper;
import com.liulishuo.frame.api.MyRetrofitError;
import com.liulishuo.tydus.center.event.LiveFragmentActionEvent;
import com.liulishuo.tydus.function.live.activity.LiveFullActivity;
import com.liulishuo.tydus.function.live.api.ApiService;
import com.liulishuo.tydus.function.live.livefactory.GenseeSystem;
import com.liulishuo.tydus.function.live.widget.GSDocViewEx;
import com.liulishuo.tydus.function.live.widget.InteractDocSuit;
import com.liulishuo.tydus.function.live.widget.InteractSpeakerQueueSuit;
import com.liulishuo.tydus.net.model.classgroup.Member;
import com.liulishuo.tydus.net.model.live.Announcement;
import com.liulishuo.tydus.net.model.live.ClassMember;
import com.liulishuo.tydus.net.model.live.LiveRoom;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.ResourceIds.AnimRes;
import app.core.ResourceIds.IdRes;
import app.core.ResourceIds.LayoutRes;
import app.core.ResourceIds.StringRes;

import retrofit.client.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

/**
 * Implements LiveHost so the tab pages and the private chat page, which all receive this fragment
 * through setLiveHost, can reach the class id, the live session, the chat-visibility stream and
 * the large-room check.
 */
public class LiveFragment extends BaseFragment implements LiveHost {
    private final String TAG = "LiveFragment";

    /**
     * Resolved from the application context when the object is built, so they exist before any
     * view does; the adapter's title list uses this order and the tab positions 0, 1 and 2 in
     * init() depend on it.
     */
    private final String publicChatTitle = AppContext.getContext().getResources().getString(ResourceIds.StringRes.live_title_publicchat);
    private final String onlineTitle = AppContext.getContext().getResources().getString(ResourceIds.StringRes.live_title_online);
    private final String announcementTitle = AppContext.getContext().getResources().getString(ResourceIds.StringRes.live_title_announcement);

    private BroadcastReceiver networkReceiver;

    /**
     * Mirrors the instance field so code outside can reach the current session through
     * getGenseeSystem(); init() sets it and onDestroy() clears it, so the last fragment
     * initialised wins and any destroyed fragment clears it.
     */
    private static GenseeSystem sGenseeSystem;

    private GenseeSystem genseeSystem;

    private String courseId = "";
    private String classId = "";

    private HideTimer hideTimer;

    private ImageButton fullButton;

    private TextView onlineTitleText;

    private InteractDocSuit docSuit;
    private InteractSpeakerQueueSuit speakerSuit;

    private View exitCard;

    private TextView annText;

    private boolean micOpen;

    /**
     * Decides whether the exit card is visible; it stays true when the fragment has no arguments.
     */
    private boolean needExist = true;

    /**
     * One event object is reused for every post: postAction overwrites its action first, so a
     * subscriber that keeps the reference sees the latest action rather than the one it was sent
     * with.
     */
    private LiveFragmentActionEvent actionEvent = new LiveFragmentActionEvent();

    /**
     * Becomes true when a chat-mode value turns off class chat or person chat, and goes back to
     * false only when both are on again; this lets each change toast once instead of on every
     * emission.
     */
    private boolean classChatDisabled = false;

    /**
     * Set by either button of the no-wifi dialog; once true, checkNetwork never shows the dialog
     * again for this fragment.
     */
    private boolean networkContinued = false;

    private AlertDialog networkDialog;

    private final String zoomGuideKey = "live_zoom_guide";
    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes; it is passed as both duration and tick interval, so
     * the timer only acts in onFinish.
     */
    private final long zoomGuideDelay = 5 * 60 * 1000;


    private View zoomGuideLayout;
    private ZoomGuideTimer zoomGuideTimer;
    private LiveRoom liveRoom;
    private View newAnnImage;

    /**
     * True means no unread badge is pending; showAnnouncement sets it false, and
     * markAnnouncementRead sets it back to true before marking the repository.
     */
    private boolean annRead = true;
    private PrivateChatFragment privateChatFragment;
    private boolean privateChatShown = false;
    /**
     * Ids gathered while the private chat is closed, each stored once; openPrivateChat hands them
     * to the new PrivateChatFragment and then clears the list.
     */
    private ArrayList<Long> pendingPrivateIds = new ArrayList<>();

    /**
     * Created lazily by chatVisibleObservable(); until someone asks for it, the pushes from
     * onSpeakerEvent and openPrivateChat are skipped.
     */
    private Subject<Boolean, Boolean> chatVisibleSubject;


    /**
     * The argument keys written here must match the ones onCreate reads; the exit flag travels
     * under "needexist".
     */
    public static LiveFragment newInstance(String classId, String courseId, boolean needExit) {
        LiveFragment fragment = new LiveFragment();
        Bundle args = new Bundle();
        args.putString("classId", classId);
        args.putString("courseId", courseId);
        args.putBoolean("needexist", needExit);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; all
     * state arrives through newInstance's arguments.
     */
    public LiveFragment() {
    }

    /**
     * 从外部获取GenseeSystem
     *
     * @return GenseeSystem
     */
    public static GenseeSystem getGenseeSystem() {
        // Null before init() has run and after onDestroy().
        return sGenseeSystem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids stay "" and needExist stays true; with arguments, missing keys
        // give null ids and a false flag, per Bundle defaults.
        if (getArguments() != null) {
            classId = getArguments().getString("classId");
            courseId = getArguments().getString("courseId");
            needExist = getArguments().getBoolean("needexist");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init() runs on every view creation and creates a fresh session each time.
        View v = inflater.inflate(LayoutRes.live, container, false);
        init(v);
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result code returned by the full screen live activity
        if (resultCode == 29392) {
            // The doc view is refreshed only while a session exists, that is, between init() and
            // onDestroy().
            if (sGenseeSystem != null) {
                docSuit.refreshDocView();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The screen is kept on from resume until onDestroy; onPause does not turn it off.
        activity.setKeepScreenOn(true);
    }

    @Override
    public void onDestroy() {
        // The session is left before the references are cleared; the receiver is unregistered only
        // if bindRoom registered it, and the zoom timer is cancelled so its onFinish cannot touch
        // views after destruction.
        if (genseeSystem != null) {
            genseeSystem.leave();
            genseeSystem = null;
        }
        sGenseeSystem = null;
        activity.setKeepScreenOn(false);
        if (networkReceiver != null) {
            activity.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        if (zoomGuideTimer != null) {
            zoomGuideTimer.cancel();
            zoomGuideTimer = null;
        }
        super.onDestroy();
    }

    private void init(View v) {
        // Tags the analytics page with the course id and class id used by every trackEvent call
        // below.
        setPage(EventConstants.PAGE_NAME, "live", new CourseIdParam(courseId), new EventParam("class_id", classId));

        TabLayout tabLayout = (TabLayout) v.findViewById(IdRes.tablayout);
        ViewPager viewPager = (ViewPager) v.findViewById(IdRes.view_pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions follow the adapter's title order: 0 is public chat, 1 is online
                // members and 2 is announcements.
                if (position == 0) {
                    trackEvent("click_public_msg");
                } else if (position == 1) {
                    // Reads the roster of the session created later in this method; user page
                    // changes only happen after init() has finished.
                    trackEvent("click_online", new EventParam("online_num", String.valueOf(genseeSystem.getRoster().getUsers().size())));
                } else if (position == 2) {
                    // The badge state is recorded before markAnnouncementRead, which hides the
                    // badge only after a one-second delay.
                    trackEvent("click_live_announcement", new EventParam("new_announcement", newAnnImage.getVisibility() == View.VISIBLE ? "true" : "false"));
                    markAnnouncementRead();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Tabs take their labels from the adapter; getTabAt(1) and getTabAt(2) below rely on the
        // adapter having all three pages.
        tabLayout.setTabsFromPagerAdapter(adapter);

        // Custom view for the online tab: its badge is hidden for good, and onTitleCount later
        // rewrites the label with the member count.
        View onlineView = LayoutInflater.from(activity).inflate(LayoutRes.live_custom_tab, null);
        onlineTitleText = (TextView) onlineView.findViewById(IdRes.title_text);
        onlineTitleText.setTextColor(tabLayout.getTabTextColors());
        View newImage = onlineView.findViewById(IdRes.new_ann_image);
        newImage.setVisibility(View.GONE);
        onlineTitleText.setText(onlineTitle);
        tabLayout.getTabAt(1).setCustomView(onlineView);

        View annView = LayoutInflater.from(activity).inflate(LayoutRes.live_custom_tab, null);
        TextView annTitleText = (TextView) annView.findViewById(IdRes.title_text);
        annTitleText.setTextColor(tabLayout.getTabTextColors());
        // Kept as a field because showAnnouncement shows this badge and markAnnouncementRead hides
        // it.
        newAnnImage = annView.findViewById(IdRes.new_ann_image);
        newAnnImage.setVisibility(View.GONE);
        annTitleText.setText(announcementTitle);
        tabLayout.getTabAt(2).setCustomView(annView);

        exitCard = v.findViewById(IdRes.exit_card);
        exitCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels a pending fade so the controls do not animate away while the exit action
                // is handled.
                if (hideTimer != null) {
                    hideTimer.cancel();
                }
                postAction(LiveFragmentActionEvent.Action.Exit);
            }
        });

        if (needExist) {
            exitCard.setVisibility(View.VISIBLE);
        } else {
            exitCard.setVisibility(View.GONE);
        }

        // The session is created before the suits so both can receive it together with the
        // fragment's subscription set, which ties their streams to this fragment's subscriptions.
        genseeSystem = new GenseeSystem(activity);
        sGenseeSystem = genseeSystem;

        docSuit = (InteractDocSuit) v.findViewById(IdRes.doc_suit);
        docSuit.setListener(new InteractDocSuit.DocClickListener() {
            @Override
            public void onDocClicked() {
                showControls();
            }
        });
        docSuit.setGenseeSystem(genseeSystem, getSubscriptions());
        // The connecting status stays until showStatus or the doc suit replaces it.
        docSuit.setText(StringRes.live_status_connecting);
        docSuit.setFillView();

        speakerSuit = (InteractSpeakerQueueSuit) v.findViewById(IdRes.speaker_suit);
        speakerSuit.setGenseeSystem(genseeSystem, getSubscriptions(), null);


        fullButton = (ImageButton) v.findViewById(ResourceIds.IdRes.full_btn);
        // Stays hidden until the session's refreshing stream emits true.
        fullButton.setVisibility(View.GONE);
        fullButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the fragment itself, the ids, the action bar title and the current
                // speaker list to the full-screen activity; getTitle() must be non-null here.
                LiveFullActivity.start(activity, LiveFragment.this, classId, courseId, activity
                    .getSupportActionBar().getTitle().toString(), speakerSuit.getMemberSpeakers());
            }
        });

        annText = (TextView) v.findViewById(IdRes.ann_text);

        // Stays empty until loadAnnouncements delivers a cached or fetched announcement.
        annText.setText("");
        loadAnnouncements(classId);

        zoomGuideLayout = v.findViewById(IdRes.zoomguid_layout);
        // INVISIBLE rather than GONE keeps the layout measured, so getHeight() gives the distance
        // the slide animations in hideZoomGuide and ZoomGuideTimer move it.
        zoomGuideLayout.setVisibility(View.INVISIBLE);

        // Loading the room comes last; its result starts the member load and bindRoom().
        loadRoom(classId);
    }

    /**
     * Emits the cached room on an io thread, then asks the API with that room's etag. A parsed
     * response is stamped with the new etag and class id, given an empty TrainingRoom if it lacks
     * one, saved, and emitted. With no response or no parsed room, the cached room, possibly null,
     * goes on. Errors whose MyRetrofitError reports isETag() also let the cached room go on; any
     * other failure reaches onError and shows the failed status.
     */
    private void loadRoom(final String classId) {
        addSubscription(Observable.create(new Observable.OnSubscribe<LiveRoom>() {
            @Override
            public void call(Subscriber<? super LiveRoom> subscriber) {
                // A cache miss emits null, and the request then sends "" as its etag.
                LiveRoom room = LiveRoomRepository.getInstance().findRoom(classId);
                subscriber.onNext(room);
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Func1<LiveRoom, Observable<LiveRoom>>() {
            @Override
            public Observable<LiveRoom> call(LiveRoom room) {
                LiveRoom result = room;
                try {
                    ApiService service = AppSession.getInstance().getApiClient().createService(ApiService.class, true);
                    Response response = service.getLiveRoom(room != null ? room.getEtag() : "", classId);
                    if (response != null) {
                        LiveRoom newRoom = ResponseUtils.parse(LiveRoom.class, response);
                        String tag = ResponseUtils.getEtag(response);
                        if (newRoom != null) {
                            newRoom.setEtag(tag);
                            newRoom.setClassId(classId);
                            if (newRoom.getTrainingRoom() == null) {
                                // An empty TrainingRoom keeps later getTrainingRoom() calls from
                                // returning null; showRoom still rejects it because its number is
                                // empty.
                                newRoom.setTrainingRoom(new LiveRoom.TrainingRoom());
                            }
                            LiveRoomRepository.getInstance().saveRoom(newRoom);
                            result = newRoom;
                        }
                    }
                } catch (Throwable e) {
                    MyRetrofitError error = MyRetrofitError.buildMyRetrofitError(e);
                    // A null error is treated like a non-etag error, so the stream fails rather
                    // than continuing with the cached room.
                    if (error == null || !error.isETag()) {
                        return Observable.error(e);
                    }
                }
                return Observable.just(result);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object obj) {
                LiveRoom liveRoom = (LiveRoom) obj;
                showRoom(liveRoom);
            }

            void showRoom(LiveRoom liveRoom) {
                // A room is usable only with a non-empty training room number; a null room, a
                // missing TrainingRoom or an empty number all end at the failed status with a
                // toast.
                if (liveRoom == null || liveRoom.getTrainingRoom() == null || TextUtils.isEmpty(liveRoom.getTrainingRoom().getNumber())) {
                    showStatusText(StringRes.live_status_failed);
                    return;
                }
                // The field must be set before loadClassMembers, because its isLargeRoom() check
                // reads this field.
                LiveFragment.this.liveRoom = liveRoom;
                loadClassMembers(liveRoom);
                bindRoom(liveRoom);
            }

            @Override
            public void onError(Throwable e) {
                showStatusText(StringRes.live_status_failed);
            }
        }));
    }

    /**
     * Shorthand for showing a status both in the doc suit and as a toast.
     */
    private void showStatusText(int statusRes) {
        showStatus(statusRes, true);
    }

    private void showStatus(final int statusRes, final boolean toast) {
        // Posts to the UI thread, so it can be called from any thread, including the session's
        // status listener.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                docSuit.setText(statusRes);
                if (toast) {
                    activity.showToastRes(statusRes);
                }
            }
        });
    }

    private void bindRoom(LiveRoom liveRoom) {
        if (liveRoom == null) {
            return;
        }

        // Unlike loadClassMembers, this loop does not check the teacher list for null. Each
        // teacher ends up under two keys; for example, login 42 gives 42 and 42000L, and the
        // multiplication is done in long.
        ArrayList<Member> teachers = liveRoom.getTeachers();
        // 将老师加入到成员表中
        for (Member member : teachers) {
            genseeSystem.getRoster().getMemberMap().put(member.getLogin(), member);
        }
        for (Member teacher : teachers) {
            // 以老师id * 1000 为键
            genseeSystem.getRoster().getMemberMap().put(teacher.getLogin() * 1000L, teacher);
        }

        // Any error code shows the failed status. Join failures with code 3 or 4 pick the
        // live_join_failed_host or live_join_failed_full text, and every other code shows the
        // general join-failed text.
        genseeSystem.setStatusListener(new GenseeSystem.StatusListener() {
            @Override
            public void onErr(int errCode) {
                showStatusText(StringRes.live_status_failed);
            }

            @Override
            public void onJoinFailed(int err) {
                if (err == 3) {
                    showStatusText(StringRes.live_join_failed_host);
                } else if (err == 4) {
                    showStatusText(StringRes.live_join_failed_full);
                } else {
                    showStatusText(StringRes.live_join_failed);
                }
            }
        });
        
        // All view-state handlers are subscribed, and switched to the main thread, before join()
        // near the end of this method, so they are in place when the session starts.
        addSubscription(genseeSystem.getViewState().getIndex()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onLeaveStatus((Integer) o);
                    }

                    void onLeaveStatus(Integer ret) {
                        // The value 1 shows the ejected text with a toast and reloads
                        // announcements, and any other value shows the exit text without a toast.
                        // In both cases the full button is hidden and showControls() restarts the
                        // fade timer.
                        if (ret == 1) {
                            showStatusText(StringRes.live_leave_ejected);
                            loadAnnouncements(classId);
                        } else {
                            showStatus(StringRes.live_leave_exit, false);
                        }

                        fullButton.setVisibility(View.GONE);
                        showControls();
                    }
                }));
        
        addSubscription(genseeSystem.getViewState().getRefreshing()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onViewState((Boolean) o);
                    }

                    void onViewState(Boolean open) {
                        // True shows the full button, hides the announcement text, opens the
                        // speaker and checks the network, which may raise the no-wifi dialog.
                        // False hides the button, closes mic and speaker, and removes the zoom
                        // guide.
                        if (open) {
                            fullButton.setVisibility(View.VISIBLE);
                            annText.setVisibility(View.GONE);
                            genseeSystem.getRtSdk().audioOpenSpeaker(null);
                            checkNetwork();
                        } else {
                            fullButton.setVisibility(View.GONE);
                            genseeSystem.getRtSdk().audioCloseMic(null);
                            genseeSystem.getRtSdk().audioCloseSpeaker(null);
                            hideZoomGuide();
                        }
                        showControls();
                    }
                }));

        addSubscription(genseeSystem.getViewState().getPosition()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onHandState((Long) o);
                    }

                    void onHandState(Long clientId) {
                        // A five-minute guide timer starts only if none is running, the stored
                        // flag is still true (it defaults to true and is cleared once the user
                        // zooms out), the client id is online, and the guide is not already
                        // visible.
                        if (zoomGuideTimer == null
                            && PreferenceStore.getInstance(activity).getPreferences()
                            .getBoolean(zoomGuideKey, true)
                            && genseeSystem.getRoster().isOnline(clientId)
                            && zoomGuideLayout.getVisibility() != View.VISIBLE) {
                            zoomGuideTimer = new ZoomGuideTimer(zoomGuideDelay, zoomGuideDelay);
                            zoomGuideTimer.start();
                        }
                    }
                }));

        addSubscription(genseeSystem.getViewState().getPage()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onTitleCount((Integer) o);
                    }

                    void onTitleCount(Integer onlineCount) {
                        // Formats the label as the online title followed by the count in
                        // parentheses, so a count of 12 adds "(12)".
                        onlineTitleText.setText(String.format("%s (%s)", onlineTitle, onlineCount));
                    }
                }));

        addSubscription(genseeSystem.getViewState().getElapsed()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onSpeakerEvent((Long)o);
                    }

                    void onSpeakerEvent(Long clientId) {
                        // While the private chat is closed, each id is queued once and subscribers
                        // are told true; once the chat is open these emissions are ignored.
                        if (!privateChatShown) {
                            if (!pendingPrivateIds.contains(clientId)) {
                                pendingPrivateIds.add(clientId);
                            }
                            if (chatVisibleSubject != null) {
                                chatVisibleSubject.onNext(true);
                            }
                        }
                    }
                }));

        addSubscription(genseeSystem.getViewState().getVisible()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onMicChanged((Boolean) o);
                    }

                    void onMicChanged(Boolean open) {
                        // The close toast appears only after an open, so a false value arriving
                        // before the mic was ever opened stays silent.
                        if (open) {
                            activity.showToastRes(StringRes.live_mic_open);
                            micOpen = true;
                        } else {
                            if (micOpen) {
                                activity.showToastRes(StringRes.live_mic_close);
                            }
                            micOpen = false;
                        }
                    }
                }));

        addSubscription(genseeSystem.getViewState().getProgress()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onChatMode((Integer) o);
                    }

                    void onChatMode(Integer mode) {
                        // Class chat is checked before person chat, and chat is re-enabled only
                        // when both are on; toasts appear only when the session has a host. For
                        // example, a mode with class chat on and person chat off sets the flag and
                        // shows the person-chat toast. If class chat then turns off too, nothing
                        // more is shown, and only a later mode with both on clears the flag and
                        // shows the enable toast.
                        if (!classChatDisabled && !ChatModeFlags.isClassChatOn(mode)) {
                            classChatDisabled = true;
                            if (genseeSystem.hasHost()) {
                                activity.showToastRes(StringRes.live_dissable_classchat);
                            }
                        } else if (!classChatDisabled && !ChatModeFlags.isPersonChatOn(mode)) {
                            classChatDisabled = true;
                            if (genseeSystem.hasHost()) {
                                activity.showToastRes(StringRes.live_dissable_personchat);
                            }
                        } else if (classChatDisabled && ChatModeFlags.isClassChatOn(mode) && ChatModeFlags.isPersonChatOn(mode)) {
                            classChatDisabled = false;
                            if (genseeSystem.hasHost()) {
                                activity.showToastRes(StringRes.live_enable_chat);
                            }
                        }
                    }
                }));

        // Join runs after the status listener and all subscriptions are set, so none of the
        // handlers is missing when the session starts.
        genseeSystem.join(liveRoom);

        // The guard keeps the connectivity receiver from being registered twice; onDestroy
        // unregisters it and clears the field.
        if (networkReceiver == null) {
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    checkNetwork();
                }
            };
            activity.registerReceiver(networkReceiver, intentFilter);
        }
    }

    /**
     * Returns without a dialog on wifi or on an invalid network type. Otherwise it builds the
     * dialog once, keeps it for reuse, and shows it only if the user has not chosen yet, the
     * session has a host, and it is not already showing.
     */
    private void checkNetwork() {
        if (activity == null) {
            return;
        }

        NetWorkHelper.NetWorkType type = NetWorkHelper.getNetWorkType(activity);

        if (type == NetWorkHelper.NetWorkType.NET_WIFI || type == NetWorkHelper.NetWorkType.NET_INVALID) {
            return;
        }
        if (networkDialog == null) {
            networkDialog = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setMessage(StringRes.live_network_nowifi).setPositiveButton(StringRes.live_network_nowifi_continue, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Both buttons set networkContinued, so after any choice the dialog is not
                    // shown again; the exit button also leaves the session.
                    networkContinued = true;
                }
            }).setNegativeButton(StringRes.live_network_nowifi_exit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (genseeSystem != null) {
                        genseeSystem.leave();
                    }
                    networkContinued = true;
                }
            }).setCancelable(false).create();
        }
        if (!networkContinued && genseeSystem.hasHost() && !networkDialog.isShowing()) {
            // When isXiaomi() is true, the full-screen activity instance is closed before the
            // dialog shows; on other devices the dialog window is given the system alert type
            // instead.
            if (isXiaomi()) {
                LiveFullActivity.closeInstance();
            } else {
                networkDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            networkDialog.show();
        }
    }

    public static boolean isXiaomi() {
        // Compares Build.MANUFACTURER with a fixed name, ignoring case.
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Cancels and drops the timer so onHandState can start a new one, and removes the zoom
     * listener so later zooms no longer clear the stored flag. If the guide is visible, it slides
     * down by its own height over 250 ms and becomes INVISIBLE at the end.
     */
    private void hideZoomGuide() {
        if (zoomGuideTimer != null) {
            zoomGuideTimer.cancel();
        }
        zoomGuideTimer = null;
        docSuit.setZoomListener(null);
        if (zoomGuideLayout.getVisibility() == View.VISIBLE) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(zoomGuideLayout, "translationY", 0, 1.0f * zoomGuideLayout.getHeight());
            animator.setDuration(250);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    zoomGuideLayout.setVisibility(View.INVISIBLE);
                    super.onAnimationEnd(animation);
                }
            });
            animator.start();
        }
    }

    private void loadClassMembers(final LiveRoom liveRoom) {
        // Large rooms, with capacity -1 or above 200, skip the member load, and so does a null
        // room.
        if (liveRoom == null || isLargeRoom()) {
            return;
        }

        ArrayList<Member> teachers = liveRoom.getTeachers();
        // Teachers are entered first under their login, so the roster has them even if the member
        // request fails.
        if (teachers != null && teachers.size() > 0) {
            for (Member member : teachers) {
                genseeSystem.getRoster().getMemberMap().put(member.getLogin(), member);
            }
        }

        addSubscription(Observable.create(new Observable.OnSubscribe<ClassMember>() {
            @Override
            public void call(Subscriber<? super ClassMember> subscriber) {
                ClassMember classMembers = ClassMemberRepository.getInstance().findClassMember(liveRoom.getClassId());
                subscriber.onNext(classMembers);
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Func1<ClassMember, Observable<ClassMember>>() {
            @Override
            public Observable<ClassMember> call(ClassMember classMembers) {
                ClassMember result = classMembers;
                try {
                    ApiService service = AppSession.getInstance().getApiClient().createService(ApiService.class, true);
                    // Sends the cached etag, or "" on a cache miss, with the fixed arguments 1 and
                    // 200.
                    Response response = service.getMembers(classMembers != null ? classMembers.getEtag() : "", liveRoom.getClassId(), 1, 200);
                    if (response != null) {
                        ClassMember newMembers = ResponseUtils.parse(ClassMember.class, response);
                        String tag = ResponseUtils.getEtag(response);
                        if (newMembers != null) {
                            newMembers.setEtag(tag);
                            newMembers.setClassId(liveRoom.getClassId());
                            ClassMemberRepository.getInstance().saveClassMember(newMembers);
                            result = newMembers;
                        }
                    }
                } catch (Throwable e) {
                    // Unlike loadRoom, every failure here, including etag errors, is only logged,
                    // and the cached members, possibly null, are still emitted.
                    activity.logError(e);
                }
                return Observable.just(result);
            }
        }).subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object obj) {
                ClassMember classMembers = (ClassMember) obj;
                showMembers(classMembers);
            }

            void showMembers(ClassMember classMembers) {
                // A null result or a null member list leaves the roster as it is; otherwise each
                // member is put under its login, replacing any entry with the same key.
                if (classMembers == null || classMembers.getMembers() == null) {
                    return;
                }

                for (Member member : classMembers.getMembers()) {
                    genseeSystem.getRoster().getMemberMap().put(member.getLogin(), member);
                }
            }
        }));
    }


    /**
     * Shows the cached announcement first, on the main thread, then passes it and the class id to
     * fetchAnnouncements and shows whatever that emits. A cache miss passes null, which
     * showAnnouncement ignores.
     */
    private void loadAnnouncements(String classId) {
        final String id = classId;
        addSubscription(Observable.create(new Observable.OnSubscribe<Announcement>() {
            @Override
            public void call(Subscriber<? super Announcement> subscriber) {
                Announcement announcement = AnnouncementRepository.getInstance().findByClassId(id);
                subscriber.onNext(announcement);
            }
        }).observeOn(Schedulers.io()).flatMap(new Func1<Announcement, Observable<Announcement>>() {
            @Override
            public Observable<Announcement> call(final Announcement announcement) {
                return Observable.create(new Observable.OnSubscribe<Announcement>() {
                    @Override
                    public void call(Subscriber<? super Announcement> subscriber) {
                        showAnnouncement(announcement);
                        subscriber.onNext(announcement);
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
            }
        }).flatMap(new Func1<Announcement, Observable<Announcement>>() {
            @Override
            public Observable<Announcement> call(Announcement announcement) {
                return AnnouncementRepository.getInstance().fetchAnnouncements(announcement, id);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object obj) {
                Announcement announcement = (Announcement) obj;
                onAnnouncement(announcement);
            }

            void onAnnouncement(Announcement announcement) {
                showAnnouncement(announcement);
            }
        }));
    }

    /**
     * Shows only the first entry's text. The badge is only ever switched on here, when the set is
     * not all read; hiding it is left to markAnnouncementRead.
     */
    private void showAnnouncement(Announcement announcement) {
        if (announcement != null && announcement.getAnnouncements() != null && announcement.getAnnouncements().size() > 0) {
            annText.setText(announcement.getAnnouncements().get(0).getText());
            if (!announcement.isAllRead()) {
                newAnnImage.setVisibility(View.VISIBLE);
                annRead = false;
            }
        }
    }

    private void markAnnouncementRead() {
        // The guard makes each unread state trigger a single mark: the flag flips at once, the
        // repository is marked on an io thread after a one-second delay, and the badge is hidden
        // on completion.
        if (!annRead) {
            annRead = true;
            Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    AnnouncementRepository.getInstance().markAllRead(classId);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).delaySubscription(1, TimeUnit.SECONDS).subscribe(new SimpleSubscriber() {
                @Override
                public void onCompleted() {
                    newAnnImage.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Opening does nothing while a private chat fragment exists. Otherwise the pending ids go to
     * the new fragment, it slides in from the bottom, the pending list is cleared, and subscribers
     * are told false.
     */
    private PublicChatFragment.PrivateChatListener privateChatListener = new PublicChatFragment.PrivateChatListener() {
        @Override
        public void openPrivateChat() {
            if (privateChatFragment != null) {
                return;
            }
            privateChatFragment = PrivateChatFragment.newInstance(pendingPrivateIds);
            privateChatFragment.setLiveHost(LiveFragment.this);
            privateChatFragment.setCloseListener(new PrivateChatFragment.OnCloseListener() {
                @Override
                public void onClose() {
                    hidePrivateChat();
                }
            });
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(AnimRes.abc_slide_in_bottom, 0);
            transaction.add(IdRes.privatechat_content_layout, privateChatFragment);
            // commitAllowingStateLoss lets the transaction go through even after the host's state
            // has been saved, at the cost of the change being lost on restore.
            transaction.commitAllowingStateLoss();
            privateChatShown = true;
            pendingPrivateIds.clear();
            if (chatVisibleSubject != null) {
                chatVisibleSubject.onNext(false);
            }
        }
    };

    /**
     * The shown flag is cleared even when no fragment exists. Nulling the field after removal
     * means the next openPrivateChat builds a fresh fragment with a new pending list.
     */
    private void hidePrivateChat() {
        privateChatShown = false;
        if (privateChatFragment == null) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(0, AnimRes.abc_slide_out_bottom);
        transaction.remove(privateChatFragment);
        transaction.commitAllowingStateLoss();
        privateChatFragment = null;
    }

    /**
     * Back closes the private chat if it is open; otherwise it only brings the controls back and
     * restarts the fade timer.
     */
    public void onBackPressed() {
        if (privateChatShown) {
            hidePrivateChat();
        } else {
            showControls();
        }
    }

    /**
     * Page count comes from the three titles. Every getItem call builds a new page, gives each
     * page this fragment as host, and gives only the public chat page the private-chat listener.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        private List<String> titles = new ArrayList<>(Arrays.asList(publicChatTitle, onlineTitle, announcementTitle));

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseLiveFragment fragment = null;
            switch (position) {
                case 0: {
                    PublicChatFragment chat = PublicChatFragment.newInstance();
                    chat.setPrivateChatListener(privateChatListener);
                    fragment = chat;
                }
                break;
                case 1: {
                    fragment = OnlineMemberFragment.newInstance();
                }
                break;
                case 2: {
                    fragment = AnnouncementFragment.newInstance();
                }
                break;
            }
            fragment.setLiveHost(LiveFragment.this);
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Interval equals duration, so only onFinish acts.
     */
    class HideTimer extends CountDownTimer {

        public HideTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // An already hidden state is left alone, and without a session or a host the controls
            // stay visible.
            if (controlsHidden) {
                return;
            }
            if (genseeSystem != null && genseeSystem.hasHost()) {
                // Faded controls are made unclickable so invisible buttons cannot take taps.
                exitCard.setClickable(false);
                fullButton.setClickable(false);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(ObjectAnimator.ofFloat(exitCard, "alpha", 1.0f, 0.0f), ObjectAnimator.ofFloat(fullButton, "alpha", 1.0f, 0.0f));
                set.setDuration(250);
                set.start();
                postAction(LiveFragmentActionEvent.Action.Hide);
                controlsHidden = true;
            }
        }
    }

    private boolean controlsHidden = false;

    public boolean isControlsHidden() {
        return controlsHidden;
    }

    /**
     * One timer is reused: cancelling and restarting it means the fade happens 2000 ms after the
     * latest call. If the controls were hidden, a Show action is posted, clicks are re-enabled and
     * both controls fade in over 200 ms.
     */
    public void showControls() {
        if (hideTimer != null) {
            hideTimer.cancel();
        } else {
            hideTimer = new HideTimer(2000, 2000);
        }
        hideTimer.start();

        if (controlsHidden) {
            postAction(LiveFragmentActionEvent.Action.Show);
            exitCard.setClickable(true);
            fullButton.setClickable(true);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(exitCard, "alpha", 0.0f, 1.0f), ObjectAnimator.ofFloat(fullButton, "alpha", 0.0f, 1.0f));
            set.setDuration(200);
            set.start();
        }
        controlsHidden = false;
    }

    public void postAction(LiveFragmentActionEvent.Action action) {
        actionEvent.action = action;
        EventBus.instance.post(actionEvent);
    }

    @Override
    public String getClassId() {
        return classId;
    }

    @Override
    public GenseeSystem getLiveSystem() {
        return genseeSystem;
    }

    @Override
    public Observable<Boolean> chatVisibleObservable() {
        // The BehaviorSubject starts with false and replays the latest value, so each new
        // subscriber at once learns whether private-chat activity is pending.
        if (chatVisibleSubject == null) {
            chatVisibleSubject = BehaviorSubject.create(false);
        }
        return chatVisibleSubject;
    }

    @Override
    public boolean isLargeRoom() {
        // Capacity -1 or anything above 200 counts as large; for example 250 gives true and 200
        // gives false. With no room loaded the result is false.
        return liveRoom != null && (liveRoom.getCapacity() == -1 || liveRoom.getCapacity() > 200);
    }

    @Override
    public LiveContainer getLiveContainer() {
        return this;
    }

    /**
     * Interval equals duration, so only onFinish matters.
     */
    class ZoomGuideTimer extends CountDownTimer {
        public ZoomGuideTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // The field is cleared first so onHandState can start another timer; with no audio ids
            // in the roster the guide is not shown.
            zoomGuideTimer = null;
            if (genseeSystem.getRoster().getAudioIds().size() <= 0) {
                return;
            }

            if (zoomGuideLayout.getVisibility() != View.VISIBLE) {
                zoomGuideLayout.setVisibility(View.VISIBLE);
                // Slides the guide up from its own height to 0 over 350 ms. A zoom-out then stores
                // false under zoomGuideKey with a synchronous commit and hides the guide, so
                // onHandState never starts the timer again.
                ObjectAnimator animator = ObjectAnimator.ofFloat(zoomGuideLayout, "translationY", 1.0f * zoomGuideLayout.getHeight(), 0);
                animator.setDuration(350);
                animator.start();
                docSuit.setZoomListener(new GSDocViewEx.ZoomListener() {
                    @Override
                    public void onZoomIn() {
                    }

                    @Override
                    public void onZoomOut() {
                        SharedPreferences.Editor editor = PreferenceStore.getInstance(activity).getPreferences().edit();
                        editor.putBoolean(zoomGuideKey, false);
                        editor.commit();
                        hideZoomGuide();
                    }
                });
            }
        }
    }
}

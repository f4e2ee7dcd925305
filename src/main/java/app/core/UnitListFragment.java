/*
 * Shows one course's units in a list, building the data from the locally stored course and user
 * progress, or from the server when nothing is stored or when a refresh is asked for on Wi-Fi,
 * with the stored copy as fallback. The resulting suit goes to showCourseSuit, which fills the
 * adapter, records the suit in a shared static and an instance field, and attaches a lesson-count
 * listener that refreshes rows. Download completions and removals from DownloadManager also
 * refresh the list. Tapping a unit either opens its lessons or starts downloads, fetching the
 * language's scorer model first when its directory is empty.
 */
package app.core;

import com.liulishuo.tydus.R;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.brick.util.NetWorkHelper;
import com.liulishuo.frame.api.TModeItem;
import com.liulishuo.tydus.center.block.download.model.DownloadInfo;
import com.liulishuo.tydus.function.course.activity.LessonListActivity;
import com.liulishuo.tydus.function.course.adapter.UnitAdapter;
import com.liulishuo.tydus.function.course.business.api.APIService;
import com.liulishuo.tydus.net.model.course.ActType;
import com.liulishuo.tydus.net.model.course.Course;
import com.liulishuo.tydus.net.model.course.CourseSuit;
import com.liulishuo.tydus.net.model.course.Unit;
import com.liulishuo.tydus.net.model.course.UserAct;
import com.liulishuo.tydus.net.model.course.UserActDialogue;
import com.liulishuo.tydus.net.model.course.UserCourse;
import com.liulishuo.tydus.net.model.course.UserLesson;
import com.liulishuo.tydus.net.model.course.UserUnit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class UnitListFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private UnitAdapter unitAdapter;

    private String courseId;
    private String classId;
    private boolean needRefresh;
    /**
     * Shared by all instances: it holds the suit last shown by any of them and is cleared when any
     * instance is destroyed.
     */
    private static CourseSuit currentCourseSuit;
    /**
     * Set only when a stored suit exists and a Wi-Fi refresh is made; fetchCourseSuit emits it if
     * the network fetch fails, so with no stored suit a failure yields null.
     */
    private CourseSuit cachedSuit = null;
    /**
     * The suit this fragment itself last showed, unaffected by other instances.
     */
    private CourseSuit shownSuit;

    /**
     * Listener on the shown suit's finished-lesson count, kept so showCourseSuit can drop it
     * before attaching one to a newer suit.
     */
    private Subscription lessonCountSubscription;
    /**
     * Unit last tapped; when a scorer-model download completes, this unit's package download
     * starts.
     */
    private Unit selectedUnit;

    /**
     * Returns null before any suit is shown and after any instance's onDestroy.
     */
    public static CourseSuit getCurrentCourseSuit() {
        return currentCourseSuit;
    }

    /**
     * Stores the arguments under the keys onCreate reads back, so fragments must be built here or
     * be given the same keys.
     */
    public static UnitListFragment newInstance(String courseId, String classId, boolean needRefresh) {
        UnitListFragment fragment = new UnitListFragment();
        Bundle args = new Bundle();
        args.putString("extrakey_course_id", courseId);
        args.putString("extrakey_class_id", classId);
        args.putBoolean("extrakey_need_refresh", needRefresh);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getArguments() is dereferenced without a check, so a fragment created without arguments
        // fails here.
        courseId = getArguments().getString("extrakey_course_id");
        classId = getArguments().getString("extrakey_class_id");
        needRefresh = getArguments().getBoolean("extrakey_need_refresh");
        setPage(PageCategory.COURSE, "unit_list", new CourseIdParam(courseId), new EventParam("class_id", classId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.course_home, container, false);
        initRecyclerView(view);
        // Runs on every view creation, so each recreated view registers a new set of subscriptions
        // through addSubscription.
        loadUnits();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static even if another instance set it last.
        currentCourseSuit = null;
    }

    private void initRecyclerView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.unit_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void loadUnits() {
        // A fresh adapter is made on each call, and the download observers below reach it through
        // the field.
        unitAdapter = new UnitAdapter(activity);
        unitAdapter.setOnItemClickListener(unitClickListener);
        mRecyclerView.setAdapter(unitAdapter);

        // Shown until the suit stream emits or fails; because it is cancelable, the user can
        // dismiss it while loading continues.
        final ProgressHudDialog dialog = ProgressHudDialog.create(activity);
        dialog.setCancelable(true);
        dialog.show();

        // Chooses the source: a stored suit with Wi-Fi and needRefresh fetches from the server and
        // keeps the stored suit as fallback, a stored suit otherwise is used as is, and no stored
        // suit always fetches. Example: offline with nothing stored, the fetch fails,
        // onErrorReturn emits the null cachedSuit, and showCourseSuit(null) empties the list.
        addSubscription(loadLocalCourse(courseId)
                .flatMap(new Func1<CourseSuit, Observable<CourseSuit>>() {
                    @Override
                    public Observable<CourseSuit> call(CourseSuit suit) {
                        if (suit != null) {
                            if (NetWorkHelper.getNetWorkType(activity) == NetWorkHelper.NetWorkType.NET_WIFI && needRefresh) {
                                cachedSuit = suit;
                                return fetchCourseSuit(courseId);
                            } else {
                                return Observable.just(suit);
                            }
                        } else {
                            return fetchCourseSuit(courseId);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<CourseSuit>() {
                    @Override public void onNext(CourseSuit suit) {
                        dialog.dismiss();
                        showCourseSuit(suit);
                    }

                    // Reached only by errors that fetchCourseSuit does not absorb, such as ones
                    // raised in loadLocalCourse, and the list then stays empty.
                    @Override public void onError(Throwable e) {
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                }));

        // A completed package for this course refreshes the rows, and a completed scorer model
        // continues with the unit that was tapped.
        addSubscription(DownloadManager.getInstance().getCompletedObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<DownloadInfo>() {
                    @Override
                    public void onNext(DownloadInfo downloadInfo) {
                        if (courseId.equals(downloadInfo.getCourseId())) {
                            unitAdapter.notifyDataSetChanged();
                        } else if (downloadInfo.getDownloadType().equals("acoustic")) {
                            downloadUnit(selectedUnit);
                        }
                    }
                }));

        // The removed unit's stored activity records are deleted in map, before the refresh for
        // this course's units is posted to the main thread.
        addSubscription(DownloadManager.getInstance().getRemovedObservable()
                .subscribeOn(Schedulers.io())
                .map(new Func1<DownloadInfo, DownloadInfo>() {
                    @Override
                    public DownloadInfo call(DownloadInfo downloadInfo) {
                        ActRepository.getInstance().deleteByUnitId(downloadInfo.getUnitId());
                        return downloadInfo;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<DownloadInfo>() {
                    @Override
                    public void onNext(DownloadInfo downloadInfo) {
                        if (courseId.equals(downloadInfo.getCourseId())) {
                            unitAdapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    /**
     * Emits one value, a suit or null, on the io scheduler: null for an empty course id or when
     * either the course or its user course is not stored. Stored units are attached to the course
     * before the suit is built.
     */
    private Observable<CourseSuit> loadLocalCourse(final String courseId) {
        return Observable.create(new Observable.OnSubscribe<CourseSuit>() {
            @Override public void call(Subscriber<? super CourseSuit> subscriber) {
                if (TextUtils.isEmpty(courseId)) {
                    subscriber.onNext(null);
                    return;
                }

                Course course = CourseRepository.getInstance().getCourseById(courseId);
                UserCourse userCourse = UserCourseStore.getInstance().loadCourse(courseId, true);
                if (course != null && userCourse != null) {
                    course.setUnits(UnitRepository.getInstance().getUnitsByCourseId(courseId));
                    CourseSuit suit = new CourseSuit(course, userCourse);
                    subscriber.onNext(suit);
                } else {
                    subscriber.onNext(null);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Pairs the server course and user course once both have emitted; an error from either is
     * replaced by cachedSuit, so subscribers get a value instead of an error.
     */
    private Observable<CourseSuit> fetchCourseSuit(String courseId) {
        return Observable.zip(fetchCourse(courseId), fetchUserCourse(courseId),
                new Func2<Course, UserCourse, CourseSuit>() {
                    @Override
                    public CourseSuit call(Course course, UserCourse userCourse) {
                        CourseSuit suit = new CourseSuit(course, userCourse);
                        return suit;
                    }
                }).onErrorReturn(new Func1<Throwable, CourseSuit>() {
                    @Override public CourseSuit call(Throwable throwable) {
                        return cachedSuit;
                    }
                });
    }

    /**
     * Sends the cached ETag as If-None-Match, then parses the "course" item, stamps every unit
     * with the course id and the fragment's classId, saves the course and stores the new tag with
     * the current time.
     */
    private Observable<Course> fetchCourse(String courseId) {
        String ifNoneMatch = ETagCache.getInstance().get(courseId).getEtag();
        return AppSession.getInstance()
                .getApiClient()
                .create(APIService.class)
                .getCourseObservable(ifNoneMatch, courseId).flatMap(new Func1<Response, Observable<Course>>() {
            @Override
            public Observable<Course> call(Response response) {
                TModeItem<Course> _course = (TModeItem<Course>) AppSession.getInstance().getApiClient().parseItem(new TypeToken<TModeItem<Course>>() {
                }.getType(), response, "course");
                Course course = _course.getItems();
                for (Unit unit : course.getUnits()) {
                    unit.setCourseId(course.getId());
                }
                course.setClassId(classId);
                CourseRepository.getInstance().saveCourse(course);
                // Keyed by the field, which equals the parameter in every call made from this
                // class.
                ETagCache.getInstance().put(UnitListFragment.this.courseId, (String) _course.getTag(), System.currentTimeMillis());
                return Observable.just(course);
            }
        });

    }

    private Observable<UserCourse> fetchUserCourse(final String courseId) {
        // A user course already stored locally wins, and the server JSON is ignored; otherwise the
        // JSON's userCourse is decoded, enriched from userActivities, saved, and its units are
        // written to the catalog.
        return AppSession.getInstance().getApiClient().create(APIService.class).getUserCourseObservable(courseId).map(new Func1<JsonElement, UserCourse>() {
            @Override
            public UserCourse call(JsonElement json) {
                UserCourse uc = UserCourseStore.getInstance().loadCourse(courseId, true);
                if (null != uc) return uc;
                JsonElement userCourseElement = json.getAsJsonObject().get("userCourse");
                UserCourse userCourse = new Gson().fromJson(userCourseElement, UserCourse.class);
                // A failure while parsing the activities is only logged, so the user course is
                // still saved, without the dialogue scores.
                try {
                    JsonElement userActsElement = json.getAsJsonObject().get("userActivities");
                    List<UserAct> userActs = parseUserActs(userActsElement.getAsJsonArray().toString(), userCourse.getCourseId());
                    for (UserAct userAct : userActs) {
                        // Each dialogue activity records its score on its lesson and marks that
                        // lesson's classroom finished, getting the unit and lesson entries through
                        // getOrCreate calls.
                        if (userAct.getActType() == ActType.Dialogue) {
                            int score = ((UserActDialogue) userAct).getScore();
                            String unitId = userAct.getUnitId();
                            String lessonId = userAct.getLessonId();
                            UserUnit userUnit = userCourse.getOrCreateUserUnit(unitId);
                            UserLesson userLesson = userUnit.getOrCreateUserLesson(lessonId);
                            userLesson.setQuizScore(score);
                            userLesson.setClassroomFinished(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UserCourseStore.getInstance().save(userCourse);
                // The course's old catalog units are removed before the new ones are saved, so
                // units the server dropped do not linger; an empty unit list leaves the catalog
                // untouched.
                if (userCourse.getUnits().size() > 0) {
                    for (UserUnit userUnit : userCourse.getUnits())
                        userUnit.setCourseId(userCourse.getCourseId());
                    UnitCatalog.getInstance().removeByCourseId(userCourse.getCourseId());
                    UnitCatalog.getInstance().saveUnits(userCourse.getUnits());
                }

                return userCourse;
            }
        });
    }

    /**
     * Only items whose type is "dialog" become acts, and all other items are skipped. Each kept
     * act takes its activity, lesson and unit ids from the item, but its course id from the
     * argument.
     */
    private List<UserAct> parseUserActs(String activity, String courseId) throws JSONException {
        JSONArray jsonArray = new JSONArray(activity);
        List<UserAct> userActs = new ArrayList<>();
        int count = jsonArray.length();
        for (int i = 0; i < count; i++) {
            JSONObject item = jsonArray.getJSONObject(i);
            UserAct userAct = null;
            if (SafeJson.getStringOrEmpty(item, "type").compareTo("dialog") == 0) {
                userAct = new UserActDialogue();
                ((UserActDialogue) userAct).setScore(SafeJson.getIntOrZero(item, "score"));
            }
            if (userAct != null) {
                userAct.setActId(SafeJson.getStringOrEmpty(item, "activityId"));
                userAct.setLessonId(SafeJson.getStringOrEmpty(item, "lessonId"));
                userAct.setUnitId(SafeJson.getStringOrEmpty(item, "unitId"));
                userAct.setCourseId(courseId);
                userActs.add(userAct);
            }
        }
        return userActs;
    }

    /**
     * A downloaded unit opens its lesson list unless it is locked; an undownloaded unit needs a
     * shown course for its locale and then starts either the scorer-model download or the package
     * download.
     */
    UnitAdapter.OnItemClickListener unitClickListener = new UnitAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, View view) {
            Unit unit = unitAdapter.getUnits().get(position);
            selectedUnit = unit;

            if (DownloadManager.getInstance().isDownloaded(unit.getPackageUrl())) {
                if (unitAdapter.getProgressStatus(position) != UnitAdapter.ProgressStatus.Lock) {
                    LessonListActivity.launchWithTransition(activity, unit.getId(), view);
                }
            } else {
                Course course = shownSuit != null ? shownSuit.getCourse() : null;
                if (course != null) {
                    String lang = course.getLocale();
                    String modelName = AppConfig.getInstance().getByKey(lang);

                    // When this path is missing or is not a directory, nothing is downloaded and
                    // only the click is tracked.
                    File file = new File(PathResolver.getCourseDir(lang));
                    if (file.isDirectory()) {
                        if (file.list().length == 0) { // model 未下载
                            // The model URL joins the service name and the locale's configured
                            // model name with the platform separator.
                            String url = AppConfig.getInstance().getServiceName() + File.separator + modelName;

                            DownloadInfo info = new DownloadInfo();
                            info.setTitle(activity.getString(R.string.course_scorer_model_title));
                            info.setUrl(url);
                            info.setLanguage(lang);
                            info.setDownloadType("acoustic");

                            // Its completion is picked up by the completed-download observer in
                            // loadUnits, which then downloads selectedUnit.
                            DownloadManager.getInstance().download(activity, info, new DownloadCallback(), UnitListFragment.this);
                        } else { // model 已下载
                            downloadUnit(selectedUnit);
                        }
                    }
                }
            }
            // Both flags are queried again for tracking, independently of the branch taken above.
            boolean isUnlock = unitAdapter.getProgressStatus(position) != UnitAdapter.ProgressStatus.Lock;
            boolean isDownloaded = DownloadManager.getInstance().isDownloaded(unit.getPackageUrl());
            trackEvent("click_unit", new UnitIdParam(unit.getId()), new EventParam("unit_unlocked", isUnlock ? "true" : "false"), new EventParam("unit_downloaded", isDownloaded ? "true" : "false"));

        }
    };

    /**
     * shownSuit and its course must be non-null here, because the subtitle is read from them.
     */
    private void downloadUnit(Unit unit) {
        DownloadInfo info = new DownloadInfo();
        info.setUrl(unit.getPackageUrl());
        info.setTitle(unit.getTranslatedTitle());
        info.setSubTitle(shownSuit.getCourse().getTranslatedTitle());
        info.setUnitId(unit.getId());
        info.setCourseId(unit.getCourseId());
        info.setSize(unit.getPackageSize());
        info.setDownloadType("course");

        DownloadManager.getInstance().download(activity, info, new UnitPackageInstaller(), UnitListFragment.this);
    }

    /**
     * The static and the instance field are set even for a null suit, so a failed load clears
     * both.
     */
    private void showCourseSuit(CourseSuit suit) {
        currentCourseSuit = suit;
        shownSuit = suit;

        if (suit != null && suit.getCourse() != null && suit.getUserCourse() != null) {
            unitAdapter.setUnits(suit.getCourse().getUnits());
            unitAdapter.setUserCourse(suit.getUserCourse());
        } else {
            // A missing course or user course empties the adapter's existing list in place.
            unitAdapter.getUnits().clear();
        }

        // Removing the old listener from the fragment's subscriptions before unsubscribing keeps
        // one count listener per fragment and stops the tracked set from growing with each new
        // suit.
        if (lessonCountSubscription != null) {
            getSubscriptions().remove(lessonCountSubscription);
            lessonCountSubscription.unsubscribe();
            lessonCountSubscription = null;
        }

        // Each emitted count only triggers a full adapter refresh, and the count value itself is
        // not used.
        if (suit != null) {
            lessonCountSubscription = suit.getUserCourse().getFinishedLessonsCountColdObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override public void call(Integer count) {
                            unitAdapter.notifyDataSetChanged();
                        }
                    });
            addSubscription(lessonCountSubscription);
        }

    }

}

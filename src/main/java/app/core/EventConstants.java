package app.core;

/**
 * Page categories sent with every page view and event.
 */
public class EventConstants {
    public static final String CATEGORY_CLASSGROUP = "classgroup";
    public static final String CATEGORY_CLASSROOM = "classroom";
    public static final String CATEGORY_COURSE = "course";
    public static final String CATEGORY_LOGIN = "login";
    public static final String CATEGORY_ORDER = "order";
    public static final String CLASSGROUP = CATEGORY_CLASSGROUP;
    public static final String CLASSGROUP_CATEGORY = CATEGORY_CLASSGROUP;
    public static final String CLASSGROUP_PAGE = CATEGORY_CLASSGROUP;
    public static final String CLASSROOM_CATEGORY = CATEGORY_CLASSROOM;
    public static final String PAGE_CATEGORY_CLASSROOM = CATEGORY_CLASSROOM;
    public static final String COURSE_PAGE = CATEGORY_COURSE;
    public static final String COURSE_UNIT_CATEGORY = CATEGORY_COURSE;
    public static final String LESSON_CATEGORY = CATEGORY_COURSE;
    public static final String ENTER_LIVE_FULL = "live";
    public static final String PAGE_LOGIN = CATEGORY_LOGIN;
    public static final String SIGN_UP = CATEGORY_LOGIN;
    public static final String PAGE = "page";
    public static final String PAGE_NAME = "home";
    public static final String PAGE_CATEGORY = "setting";
    public static final String EPage = PAGE_CATEGORY;
}

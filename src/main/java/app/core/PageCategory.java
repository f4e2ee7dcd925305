package app.core;

/**
 * Page categories of the welcome and course pages.
 */
public class PageCategory {
    public static final String LOGIN = EventConstants.CATEGORY_LOGIN;
    public static final String COURSE = EventConstants.CATEGORY_COURSE;
}

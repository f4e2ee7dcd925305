package app.core;

/**
 * 通用的课程id的 {@link EventParam}
 */
public class CourseIdParam extends EventParam {
    /**
     * Event parameter whose key is always "course_id".
     */
    public CourseIdParam(final String courseId) {
        super("course_id", courseId);
    }
}

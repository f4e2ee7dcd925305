package app.core;

/**
 * Event parameter stored under the key lesson_id.
 */
public class LessonIdParam extends EventParam {

	public LessonIdParam(String value) {
		super("lesson_id", value);
	}

}

package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupActivity;
import com.liulishuo.tydus.net.model.course.Act;
import com.liulishuo.tydus.net.model.course.ActDialogue;
import com.liulishuo.tydus.net.model.course.ActType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;


/**
 * The class room of a class with a course lists the course's units; tapping one that is not
 * downloaded fetches the scorer model for the course language first, then the unit package,
 * whose lessons land in table Act.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CourseUnitsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void tappingAUnitDownloadsTheModelAndThePackage() throws Exception {
        ClassgroupActivity room = InClass.open(server.url(), "13800000001", "alice123", "Everyday English, free group");
        InClass.download(room, "Greetings", "0/2 lessons finished");

        assertTrue(new File(PathResolver.getCourseDir("en-us"), "model.json").isFile());
        List<Act> acts = ActRepository.getInstance().getActsByLessonId("l1");
        assertEquals(3, acts.size());
        assertEquals(ActType.Dialogue, acts.get(2).getActType());
        assertEquals("Hi Tom, I am Anna.", ((ActDialogue) acts.get(2)).getSentences().get(1).getText());
        assertTrue(new File(acts.get(2).getPath(), "l1-dialog-s2.c").isFile());
    }
}

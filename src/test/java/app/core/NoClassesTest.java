package app.core;

import static org.junit.Assert.assertFalse;

import android.view.View;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * For a user in no class, the home shows the empty view and none of the other users' classes.
 * (Its own class, as the app keeps the user in static singletons that one JVM does not reset.)
 */
@RunWith(RobolectricTestRunner.class)
public class NoClassesTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void userWithoutClassesSeesTheEmptyView() throws Exception {
        SignedIn.save(server.url(), "bob@mail.test", "bob123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View home = main.getWindow().getDecorView();
        Idle.until(() -> SignedIn.shows(home, "No classes yet"));
        assertFalse(SignedIn.shows(home, "Everyday English, free group"));
    }
}

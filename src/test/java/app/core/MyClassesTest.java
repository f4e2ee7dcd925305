package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.activity.MainActivity;
import com.liulishuo.tydus.center.block.ads.ui.widget.AutoScrollViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/**
 * The home lists the signed-in user's own classes from the server (NoClassesTest: a user with
 * none); a pull to refresh that the server answers with an unchanged ETag says so; the banner
 * keeps turning after a touch that the list takes over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MyClassesTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void homeListsTheUsersClassesAndAPullWithTheSameETagShowsNothingNew() throws Exception {
        server.markPaid("13800000003", "k3");
        SignedIn.save(server.url(), "13800000003", "chen123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View home = main.getWindow().getDecorView();
        Idle.until(() -> SignedIn.shows(home, "Live Japanese") && SignedIn.shows(home, "Everyday English, free group"));
        assertFalse(SignedIn.shows(home, "German, free group"));
        assertFalse(SignedIn.shows(home, "No classes yet"));

        pullDown((ViewGroup) home.findViewById(R.id.swipe));
        Idle.until(() -> "Nothing new".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", AppPrefs.getInstance().getEtagInfo().getEtag());
    }

    @Test
    public void theBannerTurnsOnAfterATouchThatTheListTakesOver() throws Exception {
        SignedIn.save(server.url(), "13800000001", "alice123");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Idle.until(() -> main.findViewById(R.id.view_pager) != null
                && ((AutoScrollViewPager) main.findViewById(R.id.view_pager)).getAdapter() != null);
        final AutoScrollViewPager pager = (AutoScrollViewPager) main.findViewById(R.id.view_pager);

        // A drag that starts on the banner and that the list takes over ends in a cancel, not an up.
        long time = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_CANCEL, 10, 60, 0));
        final int page = pager.getCurrentItem();
        Idle.until(() -> pager.getCurrentItem() != page);
    }

    /**
     * Drags the list down until the spinner (the layout's other child) starts. Robolectric does not
     * draw the frame that ends the spinner's view animation, which is what hands the pull on to the
     * refresh listener, so that end is called here.
     */
    private static void pullDown(ViewGroup swipe) throws Exception {
        long time = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 640; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 700, MotionEvent.ACTION_UP, x, 640, 0));
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(swipe.getChildAt(swipe.getChildAt(0).getId() == R.id.classgroup_recycler ? 1 : 0));
    }
}

package com.liulishuo.tydus.function.live.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.ResourceIds;

@RunWith(RobolectricTestRunner.class)
public class VolumeViewTest {

    @Test
    public void loadsItsIconsByTheirPinnedNumbers() {
        Context context = RuntimeEnvironment.getApplication();
        VolumeView view = new VolumeView(context);
        view.measure(View.MeasureSpec.makeMeasureSpec(24, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(36, View.MeasureSpec.EXACTLY));

        assertEquals("icon_microphone_full",
                context.getResources().getResourceEntryName(ResourceIds.DrawableRes.icon_microphone_full));
        assertEquals(24, view.fullIcon.getBounds().width());
        assertEquals(36, view.emptyIcon.getBounds().height());
    }
}

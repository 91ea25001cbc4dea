package com.ironsource.adqualitysdk.sdk.data;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ViewBridgeTest {

    @Test
    public void getActivityViewReturnsTheContentView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = ViewBridge.getActivityView(Arrays.asList((Object) activity));
        assertSame(activity.findViewById(android.R.id.content), view);
    }
}

package com.velvinix.karvinok.sportsena;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void startLoadsHomePage() {
        assertEquals(UrlConstants.HOME, shadowOf(activity.myWebView).getLastLoadedUrl());
    }
}

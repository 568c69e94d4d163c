package com.velmedex.project;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host: `mvn -q test -Dtest=AppStart` starts the question-bank server
 * replacement, launches the launcher activity, lets the splash time pass, follows the screens the
 * app opens and prints the one it ends on. Not a test: surefire's default pattern skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launch(Long.getLong("startMillis", 5000));
        System.out.println("Screen: " + AppDriver.describe(driver.current()));
    }
}

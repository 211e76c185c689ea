package com.sa.wws;

import android.app.Activity;

import com.sa.wws.activities.StartUpActivity;
import com.sa.wws.fragment.myapplication.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void launcherWithoutUserOpensStartUp() throws Exception {
        Activity screen = launch();
        assertTrue(screen.getClass().getName(), screen instanceof StartUpActivity);
    }

    @Test
    public void launcherWithStoredUserOpensGamesList() throws Exception {
        logIn(signUp("Ann", "Lee", "ann@example.com"));
        Activity screen = launch();
        assertTrue(screen.getClass().getName(), screen instanceof MainActivity);
        waitFor(() -> ((MainActivity) screen).vpContent.getCurrentItem() == 0);
    }
}

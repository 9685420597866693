package com.zenbenia.host;

import android.app.Activity;

import com.zenbenia.estarx.MyActivityManager;
import com.zenbenia.estarx.MyStartActivity;
import com.zenbenia.newsserver.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start in its host (README: the start command), not a test: it starts the
 * news-server stand-in, points the app at it, brings the launcher activity up under the
 * application through Robolectric and prints what came up.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        NewsServer server = NewsServer.start(0);
        System.setProperty("estarx.news.url", server.url());
        try {
            ActivityController<MyStartActivity> controller = Robolectric.buildActivity(MyStartActivity.class).setup();
            MyStartActivity activity = controller.get();
            Activity current = MyActivityManager.getInstance().getCurrentActivity();
            System.out.println("news server stand-in: " + server.url());
            System.out.println("application: " + activity.getApplication().getClass().getName());
            System.out.println("activity: " + activity.getClass().getName() + (activity.isResumed() ? " resumed" : " not resumed")
                    + ", current activity " + (current == activity ? "is it" : "is " + current));
            System.out.println("native calls: " + NativeCalls.all().size());
            for (NativeCalls.Call call : NativeCalls.all()) {
                System.out.println("  " + call);
            }
        } finally {
            System.clearProperty("estarx.news.url");
            server.stop();
        }
    }
}

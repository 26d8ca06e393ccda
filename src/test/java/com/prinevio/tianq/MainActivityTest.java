/*
 * Robolectric tests that drive the app from its launcher screen through Start, with a MapView
 * whose markers are child views here. They check titles, marker counts, screens that Start.next
 * opens and LitePal rows. The helpers read titles and texts, tap the map centre, find markers, and
 * poll for work done off the main thread.
 */
package com.prinevio.tianq;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.prinevio.tianq.activty.TianqiActivity;
import com.prinevio.tianq.entity.RijBean;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import weatherstub.ForecastServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Activity main;
    private MapView map;

    /**
     * Runs before each test, so every test starts on a freshly launched main screen and its map.
     */
    @Before
    public void launch() throws Exception {
        main = Start.launch();
        map = main.findViewById(R.id.map_exif);
    }

    /**
     * Shared with ScreensTest, hence static and package-private.
     */
    static String title(Activity activity, int topbarId) {
        return ((QMUITopBarLayout) activity.findViewById(topbarId)).getTitleView().getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main thread's work until the condition holds, for work done on other threads. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 500 rounds of 20 ms, about ten seconds. Each round idles the main looper
        // so that runOnUiThread work from other threads gets run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static View marker(MapView map, String title) {
        for (int i = 0; i < map.getChildCount(); i++) {
            // Each marker view carries its marker's title as content description.
            if (title.equals(map.getChildAt(i).getContentDescription())) {
                return map.getChildAt(i);
            }
        }
        throw new AssertionError("no marker " + title);
    }

    /** A tap at the middle of the map: the camera's target, 29.57176, 106.557862. */
    static void tap(MapView map) {
        // The MapView turns the UP event into a map click at that point.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, map.getWidth() / 2, map.getHeight() / 2, 0));
        }
    }

    @Test
    public void startsWithTitleTabsAndOneMarkerPerHotCity() {
        assertEquals("旅游天气地图", title(main, R.id.topbar));
        assertEquals("城市地图日记地图天气查询", text(main, R.id.qtv1) + text(main, R.id.qtv2) + text(main, R.id.qtv3));
        assertEquals(6, map.getChildCount());
        marker(map, "桂林");
        main.findViewById(R.id.clear).performClick();
        assertEquals(0, map.getChildCount());
    }

    @Test
    public void cityMarkerOpensItsGuidesAndAGuideItsArticle() throws Exception {
        // Clicking a marker view calls the map's marker listener; Start.next then opens the
        // activity that the listener started.
        marker(map, "北京").performClick();
        Activity guides = Start.next(main);
        assertEquals("北京旅游攻略", title(guides, R.id.topbar));
        RecyclerView list = guides.findViewById(R.id.list);
        // Relies on the seeded guides holding two 北京 rows.
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity article = Start.next(guides);
        assertEquals("长城徒步", title(article, R.id.topbar));
        assertTrue(text(article, R.id.content).startsWith("八达岭长城交通方便"));
    }

    @Test
    public void diaryWrittenAtATappedPlaceShowsAsAMarkerAndOpensAgain() throws Exception {
        main.findViewById(R.id.qtv2).performClick();
        assertEquals(0, map.getChildCount());
        // The tap lands on the camera target, so the diary is saved with lat
        // "29.57176,106.557862", which the query below matches exactly.
        tap(map);
        Activity write = Start.next(main);
        ((EditText) write.findViewById(R.id.name)).setText("解放碑");
        ((EditText) write.findViewById(R.id.content)).setText("吃了一碗小面");
        write.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(write.isFinishing());

        RijBean saved = LitePal.where("lat = ?", "29.57176,106.557862").findFirst(RijBean.class);
        assertEquals("解放碑", saved.name);
        // Diary markers are titled by their row id.
        marker(map, saved.id.toString()).performClick();
        Activity read = Start.next(main);
        assertEquals("吃了一碗小面", text(read, R.id.content));

        // Back on the city tab, the six hot-city markers return without the diary marker.
        main.findViewById(R.id.qtv1).performClick();
        assertEquals(6, map.getChildCount());
    }

    @Test
    public void weatherTapShowsTheForecastOrAFailureToast() throws Exception {
        // Port 0 takes a free port; the property set next points TianqiActivity.serviceUrl at this
        // server for the next fetch.
        HttpServer server = ForecastServer.start(0);
        System.setProperty("tianq.weather", "http://127.0.0.1:" + server.getAddress().getPort());
        main.findViewById(R.id.qtv3).performClick();
        assertEquals(0, map.getChildCount());
        tap(map);
        Activity weather = Start.next(main);
        assertTrue(weather instanceof TianqiActivity);
        LinearLayout days = weather.findViewById(R.id.days);
        // The fetch runs on its own thread, so the test polls until seven day lines appear.
        await(() -> days.getChildCount() == 7);
        // Stopped here so that the second tap's fetch fails.
        server.stop(0);
        // The current line holds a weather name, a temperature and a wind name ending in 风,
        // separated by two spaces.
        assertTrue(text(weather, R.id.current).matches("\\S+  -?[\\d.]+℃  \\S+风"));
        assertTrue(((TextView) days.getChildAt(1)).getText().toString()
                .matches("星期. {2}\\d\\d-\\d\\d {2}\\S+ {2}-?[\\d.]+℃ / -?[\\d.]+℃"));

        tap(map);
        Activity failed = Start.next(main);
        // The failure toast comes from work posted by the fetch thread, so it is polled for as
        // well.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("天气获取失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        // A failed fetch only shows a toast; the screen stays open.
        assertTrue(!failed.isFinishing());
    }

    @Test
    public void mineButtonOpensFeedbackPrivacyPolicyAndUserAgreement() throws Exception {
        main.findViewById(R.id.topbar_right_btn).performClick();
        Activity mine = Start.next(main);
        mine.findViewById(R.id.feedback).performClick();
        Activity feedback = Start.next(mine);
        // The feedback screen's right button shows the thanks toast and finishes.
        feedback.findViewById(R.id.topbar_right_btn).performClick();
        assertEquals("谢谢您的宝贵意见~", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());

        mine.findViewById(R.id.layoutPrivacy).performClick();
        Activity privacy = Start.next(mine);
        assertEquals("隐私政策", title(privacy, R.id.topbar));
        assertEquals(main.getString(R.string.privacy_text), text(privacy, R.id.content));
        // Clicking policy opens the 用户协议 screen.
        mine.findViewById(R.id.policy).performClick();
        assertEquals("用户协议", title(Start.next(mine), R.id.topbar));
    }
}

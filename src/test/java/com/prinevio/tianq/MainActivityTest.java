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
import com.prinevio.tianq.activty.GlActivity;
import com.prinevio.tianq.activty.MineActivity;
import com.prinevio.tianq.activty.RijiActivity;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Activity main;
    private MapView map;

    @Before
    public void launch() {
        main = Start.launch();
        map = main.findViewById(R.id.map_exif);
    }

    static String title(Activity activity, int topbarId) {
        return ((QMUITopBarLayout) activity.findViewById(topbarId)).getTitleView().getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main thread's work until the condition holds, for work done on other threads. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private View marker(String title) {
        for (int i = 0; i < map.getChildCount(); i++) {
            if (title.equals(map.getChildAt(i).getContentDescription())) {
                return map.getChildAt(i);
            }
        }
        throw new AssertionError("no marker " + title);
    }

    /** A tap at the middle of the map, which is the camera's target (29.57176, 106.557862). */
    private void tapMap() {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, map.getWidth() / 2, map.getHeight() / 2, 0));
        }
    }

    @Test
    public void startsWithTitleTabsAndOneMarkerPerHotCity() {
        assertTrue(main instanceof MainActivity);
        assertEquals("旅游天气地图", title(main, R.id.topbar));
        assertEquals("城市地图 日记地图 天气查询",
                text(main, R.id.qtv1) + " " + text(main, R.id.qtv2) + " " + text(main, R.id.qtv3));
        assertEquals(6, map.getChildCount());
        for (String city : new String[]{"北京", "上海", "西安", "成都", "杭州", "桂林"}) {
            marker(city);
        }
    }

    @Test
    public void cityMarkerOpensItsGuidesAndAGuideItsArticle() {
        marker("北京").performClick();
        Activity guides = Start.next(main);
        assertTrue(guides instanceof GlActivity);
        assertEquals("北京旅游攻略", title(guides, R.id.topbar));
        RecyclerView list = guides.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = list.getChildAt(1);
        assertEquals("长城徒步", ((TextView) second.findViewById(R.id.title)).getText().toString());
        second.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity article = Start.next(guides);
        assertEquals("长城徒步", title(article, R.id.topbar));
        assertTrue(text(article, R.id.content).startsWith("八达岭长城交通方便"));
    }

    @Test
    public void diaryWrittenAtATappedPlaceShowsAsAMarkerAndOpensAgain() {
        main.findViewById(R.id.qtv2).performClick();
        assertEquals(0, map.getChildCount());
        tapMap();
        Activity write = Start.next(main);
        assertTrue(write instanceof RijiActivity);
        assertEquals("29.57176,106.557862", write.getIntent().getStringExtra("lat"));
        ((EditText) write.findViewById(R.id.name)).setText("解放碑");
        ((EditText) write.findViewById(R.id.content)).setText("吃了一碗小面");
        write.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(write.isFinishing());

        RijBean saved = LitePal.where("lat = ?", "29.57176,106.557862").findFirst(RijBean.class);
        assertEquals("吃了一碗小面", saved.content);
        marker(saved.id.toString()).performClick();
        Activity read = Start.next(main);
        assertEquals("解放碑", text(read, R.id.name));
        assertEquals("吃了一碗小面", text(read, R.id.content));

        main.findViewById(R.id.qtv1).performClick();
        assertEquals(6, map.getChildCount());
    }

    @Test
    public void weatherTapShowsTheForecastOrAFailureToast() throws Exception {
        HttpServer server = ForecastServer.start(0);
        System.setProperty("tianq.weather", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            main.findViewById(R.id.qtv3).performClick();
            assertEquals(0, map.getChildCount());
            tapMap();
            Activity weather = Start.next(main);
            assertTrue(weather instanceof TianqiActivity);
            assertEquals("106.557862", weather.getIntent().getStringExtra("lon"));
            LinearLayout days = weather.findViewById(R.id.days);
            await(() -> days.getChildCount() > 0);
            assertEquals(7, days.getChildCount());
            assertTrue(text(weather, R.id.current), text(weather, R.id.current).matches("\\S+  -?[\\d.]+℃  \\S+风"));
            assertTrue(((TextView) days.getChildAt(1)).getText().toString()
                    .matches("星期. {2}\\d\\d-\\d\\d {2}\\S+ {2}-?[\\d.]+℃ / -?[\\d.]+℃"));
        } finally {
            server.stop(0);
        }
        tapMap();
        Activity failed = Start.next(main);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("天气获取失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(failed.isFinishing());
        System.clearProperty("tianq.weather");
    }

    @Test
    public void mineButtonOpensFeedbackPrivacyPolicyAndUserAgreement() {
        main.findViewById(R.id.topbar_right_btn).performClick();
        Activity mine = Start.next(main);
        assertTrue(mine instanceof MineActivity);

        mine.findViewById(R.id.feedback).performClick();
        Activity feedback = Start.next(mine);
        assertEquals("给点意见", title(feedback, R.id.topBar));
        feedback.findViewById(R.id.topbar_right_btn).performClick();
        assertEquals("谢谢您的宝贵意见~", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());

        mine.findViewById(R.id.layoutPrivacy).performClick();
        Activity privacy = Start.next(mine);
        assertEquals("隐私政策", title(privacy, R.id.topbar));
        assertEquals(main.getString(R.string.privacy_text), text(privacy, R.id.content));

        mine.findViewById(R.id.policy).performClick();
        Activity agreement = Start.next(mine);
        assertEquals("用户协议", title(agreement, R.id.topbar));
        assertEquals(main.getString(R.string.agreement_text), text(agreement, R.id.content));
    }
}

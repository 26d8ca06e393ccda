/*
 * Robolectric tests for screens the launcher flow does not reach. They cover TextmapActivity's
 * marker, clear, tap and address search, and host several fragments in a bare FragmentActivity to
 * check their titles, a map marker and a picture-picker result.
 */
package com.prinevio.tianq;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.MapView;
import com.prinevio.tianq.activty.TextmapActivity;
import com.prinevio.tianq.fragment.HomeFrament;
import com.prinevio.tianq.fragment.Tab2Frament;
import com.prinevio.tianq.fragment.Tab3Frament;
import com.prinevio.tianq.fragment.Tab4Fragment;
import com.prinevio.tianq.fragment.TestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.prinevio.tianq.MainActivityTest.title;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void textmapTapClearAndSearch() throws Exception {
        Activity textmap = Start.open(new Intent(RuntimeEnvironment.getApplication(), TextmapActivity.class));
        MapView map = textmap.findViewById(R.id.map_exif);
        // TextmapActivity opens with one marker; clear removes it and a tap puts one back.
        assertEquals(1, map.getChildCount());
        textmap.findViewById(R.id.clear).performClick();
        assertEquals(0, map.getChildCount());
        MainActivityTest.tap(map);
        assertEquals(1, map.getChildCount());

        EditText address = textmap.findViewById(R.id.address);
        address.setText("西湖");
        // Idling lets any work the search posted run before the check.
        textmap.findViewById(R.id.search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A found address leaves one marker, not two, so it replaces the tapped one.
        assertEquals(1, map.getChildCount());
        address.setText("火星");
        textmap.findViewById(R.id.search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未找到地址！", ShadowToast.getTextOfLatestToast());
        // Only one toast is shown in the whole test, so the 西湖 search that found its address
        // showed none.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /**
     * setup() creates, starts and resumes the host, and commitNow adds the fragment at once, so
     * its views exist when this returns.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void fragmentsOpenInAnActivityWithTheirTitles() {
        assertEquals("明星", title(host(new Tab2Frament()), R.id.topbar));
        assertEquals("壁纸", title(host(new Tab3Frament()), R.id.topbar));
        assertEquals("语录", title(host(new Tab4Fragment()), R.id.topbar));
        // HomeFrament's map holds one marker after it starts.
        assertEquals(1, ((MapView) host(new HomeFrament()).findViewById(R.id.map)).getChildCount());

        FragmentActivity test = host(new TestFragment());
        assertEquals("旅游天气地图", title(test, R.id.topBar));
        test.findViewById(R.id.btn_picker1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(test).getNextStartedActivityForResult();
        assertEquals("image/*", pick.intent.getType());
        shadowOf(test).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
        assertEquals("content://media/7", ShadowToast.getTextOfLatestToast());
    }
}

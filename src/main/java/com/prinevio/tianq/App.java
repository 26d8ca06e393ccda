/*
 * Application that, on each start, stores itself for getContext(), initializes LitePal and then
 * seeds two tables from JSON files in assets: the LyModel guides and the WeatherinfoBean
 * weather-code names. The seeding calls must come after LitePal.initialize, because both count and
 * save rows through it.
 */
package com.prinevio.tianq;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.prinevio.tianq.entity.LyModel;
import com.prinevio.tianq.entity.WeatherinfoBean;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class App extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        LitePal.initialize(this);
        load(LyModel.class, LyModel[].class, "guides.json");
        load(WeatherinfoBean.class, WeatherinfoBean[].class, "weather_codes.json");
    }

    /** Fills an empty table with the rows of its data file in assets. */
    private <T extends LitePalSupport> void load(Class<T> type, Class<T[]> rowsType, String asset) {
        // Any existing row skips the asset, so a changed file reaches the table only while the
        // table is empty, as on a fresh install.
        if (LitePal.count(type) > 0) {
            return;
        }
        try (Reader reader = new InputStreamReader(getAssets().open(asset), StandardCharsets.UTF_8)) {
            LitePal.saveAll(Arrays.asList(new Gson().fromJson(reader, rowsType)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

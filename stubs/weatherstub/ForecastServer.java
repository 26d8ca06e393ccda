/*
 * Stand-in for Open-Meteo's forecast service, which is out of reach here. It answers
 * GET /v1/forecast?latitude=..&longitude=.. with the fields TianqiActivity asks for, computing a
 * plausible forecast from the place and the date: colder away from the equator and in the local
 * winter, weather and wind varying by place and day. Run: java -cp target/classes weatherstub.ForecastServer [port]
 */
package weatherstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ForecastServer {
    private static final int[] CODES = {0, 1, 2, 3, 45, 61, 63, 80, 95};
    private static final int[] SNOW = {71, 73, 85};

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099).getAddress().getPort();
        System.out.println("forecast stand-in on http://127.0.0.1:" + port);
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/forecast", ForecastServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        int status = 200;
        String body;
        try {
            body = forecast(Double.parseDouble(query.get("latitude")), Double.parseDouble(query.get("longitude")),
                    LocalDate.now(ZoneOffset.UTC));
        } catch (RuntimeException e) {
            status = 400;
            body = "{\"error\":true,\"reason\":\"latitude and longitude must be numbers\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String forecast(double lat, double lon, LocalDate today) {
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
            throw new IllegalArgumentException();
        }
        StringBuilder time = new StringBuilder(), codes = new StringBuilder(), max = new StringBuilder(), min = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            LocalDate day = today.plusDays(i);
            double mean = mean(lat, day) + 3 * noise(lat, lon, day, 1);
            String sep = i == 0 ? "" : ",";
            time.append(sep).append('"').append(day).append('"');
            codes.append(sep).append(code(lat, lon, day, mean));
            max.append(sep).append(round(mean + 4 + 2 * noise(lat, lon, day, 2)));
            min.append(sep).append(round(mean - 4 - 2 * noise(lat, lon, day, 3)));
        }
        double now = mean(lat, today) + 3 * noise(lat, lon, today, 1);
        return String.format(Locale.US, "{\"latitude\":%s,\"longitude\":%s,\"current_weather\":{\"time\":\"%sT12:00\","
                        + "\"temperature\":%s,\"windspeed\":%s,\"winddirection\":%d,\"weathercode\":%d},"
                        + "\"daily\":{\"time\":[%s],\"weathercode\":[%s],\"temperature_2m_max\":[%s],\"temperature_2m_min\":[%s]}}",
                lat, lon, today, round(now), round(5 + 15 * noise(lat, lon, today, 4)),
                (int) (360 * noise(lat, lon, today, 5)), code(lat, lon, today, now), time, codes, max, min);
    }

    /** Mean temperature: 27 °C at the equator, falling towards the poles, lowest in the local winter. */
    private static double mean(double lat, LocalDate day) {
        double summer = Math.cos(2 * Math.PI * (day.getDayOfYear() - 200) / 365.0) * Math.signum(lat);
        return 27 - 0.45 * Math.abs(lat) + 0.3 * Math.abs(lat) * summer;
    }

    private static int code(double lat, double lon, LocalDate day, double mean) {
        int[] codes = mean < 0 && noise(lat, lon, day, 6) > 0.6 ? SNOW : CODES;
        return codes[(int) (codes.length * noise(lat, lon, day, 7))];
    }

    /** A value in [0, 1) fixed by the place, the day and the salt. */
    private static double noise(double lat, double lon, LocalDate day, int salt) {
        double x = Math.sin(lat * 12.9898 + lon * 78.233 + day.toEpochDay() * 37.719 + salt * 4.581) * 43758.5453;
        return x - Math.floor(x);
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }
}

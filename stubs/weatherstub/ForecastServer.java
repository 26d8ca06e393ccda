/*
 * Stand-in for Open-Meteo's forecast service, out of reach here: GET /v1/forecast?latitude=&longitude=
 * gets the fields TianqiActivity asks for, computed from the place and the date: colder away from
 * the equator and in the local winter, weather and wind varying by place and day.
 * Run: java -cp target/classes weatherstub.ForecastServer [port, 8099 by default]
 */
package weatherstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Locale;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForecastServer {
    private static final int[] CODES = {0, 1, 2, 3, 45, 61, 63, 80, 95, 71};
    private static final Pattern PLACE = Pattern.compile("latitude=(-?[\\d.]+)&longitude=(-?[\\d.]+)");

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/forecast", ForecastServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        // Only latitude directly followed by longitude is read and all else is ignored; Open-Meteo
        // takes parameters in any order and sends only the blocks asked for.
        Matcher place = PLACE.matcher(String.valueOf(exchange.getRequestURI().getQuery()));
        boolean found = place.find();
        byte[] body = (found ? forecast(Double.parseDouble(place.group(1)), Double.parseDouble(place.group(2)))
                : "{\"error\":true,\"reason\":\"latitude and longitude are required\"}").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(found ? 200 : 400, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String forecast(double lat, double lon) {
        StringJoiner time = new StringJoiner(","), codes = new StringJoiner(","), max = new StringJoiner(","), min = new StringJoiner(",");
        for (int i = 0; i < 7; i++) {
            // Days follow this machine's zone; Open-Meteo uses GMT unless timezone is given.
            LocalDate day = LocalDate.now().plusDays(i);
            double[] d = day(lat, lon, day);
            time.add("\"" + day + "\"");
            codes.add(String.valueOf((int) d[1]));
            max.add(String.format(Locale.US, "%.1f", d[0] + 3 + 3 * d[2]));
            min.add(String.format(Locale.US, "%.1f", d[0] - 3 - 3 * d[3]));
        }
        double[] now = day(lat, lon, LocalDate.now());
        // Open-Meteo's reply also holds windspeed, time, elevation, timezone and units, all
        // missing here.
        return String.format(Locale.US, "{\"current_weather\":{\"temperature\":%.1f,\"winddirection\":%d,\"weathercode\":%d},"
                        + "\"daily\":{\"time\":[%s],\"weathercode\":[%s],\"temperature_2m_max\":[%s],\"temperature_2m_min\":[%s]}}",
                now[0], (int) (360 * now[2]), (int) now[1], time, codes, max, min);
    }

    /**
     * The mean temperature (27 °C at the equator, colder towards the poles and in the local winter,
     * give or take 2 °C), the weather code (snow only below freezing) and two values in [0, 1),
     * fixed by the place and the day.
     */
    private static double[] day(double lat, double lon, LocalDate day) {
        double[] noise = new double[4];
        for (int i = 0; i < 4; i++) {
            double x = Math.sin(lat * 12.9898 + lon * 78.233 + day.toEpochDay() * 37.719 + i) * 43758.5453;
            noise[i] = x - Math.floor(x);
        }
        double summer = Math.cos(2 * Math.PI * (day.getDayOfYear() - 200) / 365.0) * Math.signum(lat);
        double mean = 27 - 0.45 * Math.abs(lat) + 0.3 * Math.abs(lat) * summer + 4 * noise[0] - 2;
        int code = CODES[(int) ((mean < 0 ? CODES.length : CODES.length - 1) * noise[1])];
        return new double[]{mean, code, noise[2], noise[3]};
    }
}

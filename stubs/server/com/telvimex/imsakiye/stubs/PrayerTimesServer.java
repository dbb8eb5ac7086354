// Stand-in for the outside prayer-times service, used by the tests and the start command.
// Serves countries, cities and 30 days of computed times as XML, reached through the JVM's HTTP proxy setting.
package com.telvimex.imsakiye.stubs;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PrayerTimesServer {

    private static final String DEFAULT_DATA = "stubs/server/com/telvimex/imsakiye/stubs/cities.tsv";
    private static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm");

    private final Map<Integer, String> countries = new LinkedHashMap<>();
    private final List<String[]> cities = new ArrayList<>(); // id, countryId, name, lat, lon, zone
    private final HttpServer server;

    private PrayerTimesServer() throws IOException {
        String data = System.getProperty("prayertimes.data", DEFAULT_DATA);
        for (String line : Files.readAllLines(Paths.get(data), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t");
            if (f[0].equals("country")) countries.put(Integer.parseInt(f[1]), f[2]);
            else if (f[0].equals("city")) cities.add(new String[] {f[1], f[2], f[3], f[4], f[5], f[6]});
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Binds 127.0.0.1 on a free port, starts serving and returns the server. */
    public static PrayerTimesServer start() throws IOException {
        PrayerTimesServer s = new PrayerTimesServer();
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Routes every plain-HTTP request of this JVM through this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.clearProperty("http.nonProxyHosts");
    }

    private void handle(HttpExchange ex) throws IOException {
        String body;
        try {
            body = route(ex.getRequestURI().getPath());
        } catch (RuntimeException e) {
            body = "[]";
        }
        byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Returns the body for a path, or null for an unknown path. */
    private String route(String path) {
        String[] p = path == null ? new String[0] : path.split("/");
        if (p.length == 3 && p[1].equals("getCountries") && p[2].equals("xml")) {
            StringBuilder sb = new StringBuilder("<countries>");
            countries.forEach((id, name) -> sb.append("<country><id>").append(id)
                    .append("</id><name>").append(esc(name)).append("</name></country>"));
            return xml(sb.append("</countries>"));
        }
        if (p.length != 4 || !p[2].equals("xml")) return null;
        if (p[1].equals("getCities")) {
            StringBuilder sb = new StringBuilder("<cities>");
            boolean any = false;
            for (String[] c : cities) {
                if (!c[1].equals(p[3])) continue;
                any = true;
                sb.append("<city><id>").append(c[0]).append("</id><name>").append(esc(c[2])).append("</name></city>");
            }
            return any ? xml(sb.append("</cities>")) : "[]";
        }
        if (p[1].equals("getTimes")) {
            for (String[] c : cities) if (c[0].equals(p[3])) return times(c);
            return "[]";
        }
        return null;
    }

    private static String times(String[] c) {
        Coordinates where = new Coordinates(Double.parseDouble(c[3]), Double.parseDouble(c[4]));
        ZoneId zone = ZoneId.of(c[5]);
        // Adhan 1.2.1 has no Turkey method; Muslim World League uses the same 18/17 degree angles.
        CalculationParameters params = CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters();
        LocalDate day = LocalDate.now(zone);
        StringBuilder sb = new StringBuilder("<times>");
        for (int i = 0; i < 30; i++, day = day.plusDays(1)) {
            PrayerTimes t = new PrayerTimes(where,
                    new DateComponents(day.getYear(), day.getMonthValue(), day.getDayOfMonth()), params);
            HijrahDate h = HijrahDate.from(day);
            sb.append("<time><date>").append(day).append("</date>")
              .append("<imsak>").append(hm(t.fajr, zone)).append("</imsak>")
              .append("<gunes>").append(hm(t.sunrise, zone)).append("</gunes>")
              .append("<ogle>").append(hm(t.dhuhr, zone)).append("</ogle>")
              .append("<ikindi>").append(hm(t.asr, zone)).append("</ikindi>")
              .append("<aksam>").append(hm(t.maghrib, zone)).append("</aksam>")
              .append("<yatsi>").append(hm(t.isha, zone)).append("</yatsi>")
              .append("<hDate>").append(String.format("%d-%02d-%02d", h.get(ChronoField.YEAR),
                      h.get(ChronoField.MONTH_OF_YEAR), h.get(ChronoField.DAY_OF_MONTH)))
              .append("</hDate></time>");
        }
        return xml(sb.append("</times>"));
    }

    private static String hm(Date d, ZoneId zone) {
        return d.toInstant().atZone(zone).format(HH_MM);
    }

    private static String xml(StringBuilder root) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + root;
    }

    /** Escapes markup and writes non-ASCII as character references, since the app decodes with the platform charset. */
    private static String esc(String s) {
        StringBuilder sb = new StringBuilder();
        s.codePoints().forEach(cp -> {
            if (cp == '<') sb.append("&lt;");
            else if (cp == '>') sb.append("&gt;");
            else if (cp == '&') sb.append("&amp;");
            else if (cp > 126) sb.append("&#").append(cp).append(';');
            else sb.appendCodePoint(cp);
        });
        return sb.toString();
    }
}

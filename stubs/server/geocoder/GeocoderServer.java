/*
 * Stand-in for the online reverse-geocoding service that LocationParser asks (coordinates to an
 * address), which can't be had here. Answers GET http://127.0.0.1:<port>/geocoder?location=LAT,LNG
 * &output=json&key=KEY with the nearest place of a small table within 0.2 degrees, or an answer
 * with empty address fields for a point outside the table. Non-ASCII text goes out as \\uXXXX escapes.
 */
package geocoder;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Serves reverse lookups on a loopback-only HttpServer and ignores the key parameter. handle picks
 * the PLACES row nearest in straight-line degrees, no farther than 0.2, with later rows winning
 * ties. A location that is not two comma-separated parts gets INVALID_PARAMETERS. A number that
 * fails to parse throws out of the handler. send escapes Gson's output to pure ASCII, so the byte
 * count equals the character count.
 */
public final class GeocoderServer {

    /** latitude, longitude, city code, province, city, district, street, street number */
    private static final Object[][] PLACES = {
        {31.8206, 117.2272, 127, "安徽省", "合肥市", "蜀山区", "望江西路", "666号"},
        {39.9087, 116.3975, 131, "北京市", "北京市", "东城区", "东长安街", "1号"},
        {31.2304, 121.4737, 289, "上海市", "上海市", "黄浦区", "人民大道", "200号"},
        {23.1291, 113.2644, 257, "广东省", "广州市", "越秀区", "府前路", "1号"},
    };

    private final HttpServer mServer;

    private GeocoderServer(HttpServer server) {
        mServer = server;
    }

    public static GeocoderServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/geocoder", GeocoderServer::handle);
        http.start();
        return new GeocoderServer(http);
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8381;
        start(port);
        System.out.println("geocoder at http://127.0.0.1:" + port + "/geocoder?location=LAT,LNG&output=json");
    }

    private static void handle(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String location = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("location=")) {
                location = URLDecoder.decode(pair.substring(9), StandardCharsets.UTF_8);
            }
        }
        String[] latLng = location == null ? new String[0] : location.split(",");
        Map<String, Object> answer = new LinkedHashMap<>();
        if (latLng.length != 2) {
            answer.put("status", "INVALID_PARAMETERS");
            send(ex, answer);
            return;
        }
        double lat = Double.parseDouble(latLng[0].trim());
        double lng = Double.parseDouble(latLng[1].trim());
        Object[] place = null;
        double best = 0.2;
        for (Object[] p : PLACES) {
            double d = Math.hypot(lat - (Double) p[0], lng - (Double) p[1]);
            if (d <= best) {
                best = d;
                place = p;
            }
        }
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("city", place == null ? "" : place[4]);
        address.put("district", place == null ? "" : place[5]);
        address.put("province", place == null ? "" : place[3]);
        address.put("street", place == null ? "" : place[6]);
        address.put("street_number", place == null ? "" : place[7]);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("location", Map.of("lng", lng, "lat", lat));
        result.put("formatted_address", place == null ? "" : "" + place[3] + place[4] + place[5] + place[6] + place[7]);
        result.put("business", "");
        result.put("addressComponent", address);
        result.put("cityCode", place == null ? 0 : place[2]);
        answer.put("status", "OK");
        answer.put("result", result);
        send(ex, answer);
    }

    private static void send(HttpExchange ex, Map<String, Object> answer) throws IOException {
        StringBuilder json = new StringBuilder();
        for (char c : new Gson().toJson(answer).toCharArray()) {
            json.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        byte[] body = json.toString().getBytes(StandardCharsets.US_ASCII);
        ex.getResponseHeaders().set("Content-Type", "text/javascript; charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}

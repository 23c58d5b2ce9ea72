// Stand-in for the quiz server (quiz-host.example, quizhost.example), which can't be reached here.
// It answers the app's JSON pages from quiz.json beside it, by the request's parameters, and serves
// the question images. Start: QuizServer [port], on 127.0.0.1 (port 0 takes a free one).
package quizserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizServer {
    static final Path FOLDER = Paths.get("stubs", "server");
    static final String[] QUESTION_FIELDS = {"que", "op1", "op2", "op3", "op4", "ans", "img", "ask", "exp"};

    private final JSONObject data;
    private final HttpServer server;

    public QuizServer(int port) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(FOLDER.resolve("quiz.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/exam/json/", this::answerJson);
        server.createContext("/img/", this::answerImage);
        server.start();
    }

    /** The address the app's URL fields are pointed at, such as http://127.0.0.1:8080. */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static JSONObject find(JSONArray array, String key, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).getString(key).equals(value)) {
                return array.getJSONObject(i);
            }
        }
        throw new JSONException("no " + key + " " + value);
    }

    private JSONObject page(String name, Map<String, String> query) throws JSONException {
        JSONObject subject = null;
        for (int i = 0; i < data.getJSONArray("subjects").length(); i++) {
            JSONObject s = data.getJSONArray("subjects").getJSONObject(i);
            if (s.getString("cid").equals(query.get("cid")) && s.getString("sid").equals(query.get("sid"))) {
                subject = s;
            }
        }
        if (subject == null) {
            throw new JSONException("no subject");
        }
        JSONObject answer = new JSONObject();
        if (name.equals("subsubcategory.php")) {
            answer.put("cid", subject.getString("cid")).put("sid", subject.getString("sid"));
            JSONArray subsubjects = subject.getJSONArray("subsubjects");
            for (int i = 0; i < subsubjects.length(); i++) {
                answer.append("title", subsubjects.getJSONObject(i).getString("title"));
                answer.append("txt", subsubjects.getJSONObject(i).getString("txt"));
                answer.append("id", subsubjects.getJSONObject(i).getString("id"));
            }
            return answer;
        }
        JSONArray tests = find(subject.getJSONArray("subsubjects"), "id", query.get("ssid")).getJSONArray("tests");
        if (name.equals("index.php")) {
            answer.put("id", new JSONArray());
            for (int i = 0; i < tests.length(); i++) {
                answer.append("id", tests.getJSONObject(i).getInt("id"));
            }
            return answer;
        }
        if (!name.equals("play.php")) {
            throw new JSONException("no page " + name);
        }
        JSONArray questions = find(tests, "id", query.get("id")).getJSONArray("questions");
        for (String field : QUESTION_FIELDS) {
            answer.put(field, new JSONArray());
        }
        for (int i = 0; i < questions.length(); i++) {
            for (String field : QUESTION_FIELDS) {
                Object value = questions.getJSONObject(i).get(field);
                if (field.equals("img") && !value.toString().isEmpty()) {
                    value = base() + "/img/" + value;
                }
                answer.append(field, value);
            }
        }
        return answer;
    }

    private void answerJson(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        String path = exchange.getRequestURI().getPath();
        try {
            send(exchange, 200, "application/json", page(path.substring(path.lastIndexOf('/') + 1), query).toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            send(exchange, 404, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void answerImage(HttpExchange exchange) throws IOException {
        Path image = FOLDER.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (image.toString().endsWith(".png") && Files.isRegularFile(image)) {
            send(exchange, 200, "image/png", Files.readAllBytes(image));
        } else {
            send(exchange, 404, "text/plain", "no image".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        QuizServer server = new QuizServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Quiz server stand-in at " + server.base() + "/exam/json/");
    }
}

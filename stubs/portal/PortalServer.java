/*
 * Stand-in for the vehicle registry's Portal server, for running and testing the app on this
 * machine. It answers the app's GET requests from the data in vehicles.json, technical.json,
 * congestion.json and portal.json (class path /portal/...), and keeps the changes the requests
 * make (on/off the road, change of owner) in the data of its own instance.
 *
 * Every reply is 200 with a UTF-8 JSON body {"response":{...}} and a Content-Length; dates are
 * epoch milliseconds. Exceptions: statinfo answers 304 with no body when If-Modified-Since equals
 * portal.json statinfo.datum, else 200 with its text.
 *
 * Error reply: no parser of the app reads an error object from the body, so a refused request
 * (unknown vehicle, person number or control code that does not match, a status that does not
 * allow the change, an invalid/unknown/barred person, a missing parameter) is answered with HTTP
 * 400 and a short text; ApiRequest turns it into an ERR_NETW_HTTP error with code 400.
 *
 * Keys of the replies that no existing parser reads yet:
 * - congestionTax: daily item {"datum":ms,"antalPassager":n,"belopp":n}; decision item
 *   {"beslutsdatum":ms,"forfallodatum":ms,"debiteratBelopp":n,"kvarstaendeBelopp":n,
 *   "ocrNummer":"...","doldOcr":0|1}.
 * - register, unregister, registercheck, unregistercheck: {"message":"...","code":n}; code is
 *   non-zero only from registercheck when the vehicle has obstacles ("hinder"), the message then
 *   being the obstacle texts.
 * - ctrlseller, ctrlbuyer and register refuse a reference number that is not the person's one in
 *   portal.json referensnummer.
 * - ctrlownerchange: {"code":n,"message":"..."}; code 1 when the vehicle has a usage prohibition,
 *   or when pastallning=true and it has obstacles; 0 and "" otherwise.
 * - technicalData: the keys of karosseri, motorOchDrivlina, mattOchVikt,
 *   kopplingsuppgifterPerFordon and emissioner are those the app's section parsers read.
 *
 * vehicleInfo leaves out the owner ("agare") when that person's identity is protected ("skyddad").
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LuhnCheckDigit;

/**
 * One HttpServer on the loopback address sends every request through handle, which answers
 * statinfo itself and gives other paths to reply; reply's helpers check the query and read the
 * four JSON objects, and the changing paths edit them in place, so a change lasts only as long as
 * this instance. No executor is set, so the server's own dispatcher thread runs one request at a
 * time.
 */
public class PortalServer {

    /** A request the Portal refuses; answered with HTTP 400 and the text. */
    static class Refusal extends RuntimeException {
        /**
         * Unchecked, so helpers declared with throws JSONException can raise it anywhere in reply;
         * handle catches it ahead of its catch of Exception, which would otherwise turn it into a
         * 500.
         */
        Refusal(String text) {
            super(text);
        }
    }

    private final HttpServer server;
    /**
     * Each instance reads its own copy from the class path when it is built, so changes made by
     * requests or through data() never reach another instance.
     */
    private final JSONObject vehicles = load("vehicles");
    private final JSONObject technical = load("technical");
    private final JSONObject congestion = load("congestion");
    private final JSONObject portal = load("portal");

    private PortalServer(int port) throws IOException {
        // Port 0 lets the system choose a free port, which getPort then reports; backlog 0 leaves
        // the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static PortalServer start(int port) throws IOException {
        return new PortalServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The instance's data of one file (vehicles, technical, congestion, portal), for a test to set up. */
    public JSONObject data(String name) {
        // Returns the live object, not a copy, so a test's edits affect the next replies; an
        // unknown name gives null.
        return Map.of("vehicles", vehicles, "technical", technical, "congestion", congestion, "portal", portal).get(name);
    }

    public static void main(String[] args) throws IOException {
        // Printing the base URL tells a caller which port was chosen when no argument is given; a
        // non-numeric argument throws NumberFormatException.
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).getBaseUrl());
    }

    private static JSONObject load(String name) {
        try (InputStream in = PortalServer.class.getResourceAsStream("/portal/" + name + ".json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Portal data " + name + ".json", e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getQuery();
        // URI.getQuery gives the decoded query, split on every & and on the first = of each pair;
        // a pair with no = or starting with = is dropped, and a repeated key keeps its last value.
        // Example: regnr=abc123&pnr= gives regnr abc123 and an empty pnr, which given() treats as
        // absent.
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        try {
            // Handled before reply because its 200 body is plain text, not wrapped in response,
            // and it may answer 304.
            if (path.equals("/portalservice/statinfo")) {
                JSONObject info = portal.getJSONObject("statinfo");
                // Plain string comparison with no date parsing: the header must repeat datum
                // exactly, and a missing header compares with null and gets 200.
                if (info.getString("datum").equals(ex.getRequestHeaders().getFirst("If-Modified-Since"))) {
                    send(ex, 304, null);
                } else {
                    send(ex, 200, info.getString("text"));
                }
                return;
            }
            send(ex, 200, new JSONObject().put("response", reply(path, q)).toString());
        } catch (Refusal r) {
            // A refusal becomes 400 with its text; anything else, such as a JSONException from a
            // key missing in the data, is printed and becomes 500 with the exception's text.
            send(ex, 400, r.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e));
        }
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        // A null body and an empty string both send no bytes and take the -1 length; Content-Type
        // is set only for a non-null body, and it is JSON only when the text starts with a brace.
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        if (body != null) {
            ex.getResponseHeaders().set("Content-Type", (body.startsWith("{") ? "application/json" : "text/plain") + "; charset=utf-8");
        }
        // -1: no body; 0 would mean chunked, which an HTTP/1.0 client can't read.
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private JSONObject reply(String path, Map<String, String> q) throws JSONException {
        switch (path) {
            case "/portalservice/news": {
                String news = portal.optString("nyheter", "");
                // No news, or an empty string, answers an empty object rather than a message key.
                return news.isEmpty() ? new JSONObject() : new JSONObject().put("message", news);
            }
            case "/vehicleservice/vehicleInfo":
                // Unauthorized lookup: pnr and kontrollkod are checked only when the query gives
                // them.
                return vehicleInfo(vehicle(q, false));
            case "/vehicleservice/vehicleStatus":
                return new JSONObject().put("aktuellaForhallanden", status(vehicle(q, false)));
            case "/vehicleservice/technicalData": {
                // Keyed by the regNr in the vehicle record, so the case of the query's regnr does
                // not matter once vehicle() has found it.
                JSONObject data = technical.optJSONObject(regnr(vehicle(q, false)));
                if (data == null) {
                    throw new Refusal("no technical data");
                }
                return new JSONObject().put("tekniskaData", data);
            }
            case "/vehicleservice/congestionTax": {
                JSONObject tax = congestion.optJSONObject(regnr(vehicle(q, false)));
                // A vehicle with no congestion entry gets both lists empty and no
                // skattebeslutInformation, since putOpt skips null.
                tax = tax == null ? new JSONObject() : tax;
                return new JSONObject()
                        .put("preliminaraDygnsbeloppLista", new JSONObject().put("preliminaraDygnsbelopp", list(tax, "preliminaraDygnsbelopp")))
                        .putOpt("skattebeslutInformation", tax.opt("skattebeslutInformation"))
                        .put("skattebeslutLista", new JSONObject().put("skattebeslut", list(tax, "skattebeslut")));
            }
            case "/vehicleservice/register":
            case "/vehicleservice/unregister":
            case "/vehicleservice/registercheck":
            case "/vehicleservice/unregistercheck":
                // The path picks the mode: registercheck starts with the register prefix and ends
                // with check, giving on and check; unregister gives neither, since it does not
                // start with /vehicleservice/register.
                return onOff(vehicle(q, true), path.startsWith("/vehicleservice/register"), path.endsWith("check"));
            case "/registerownerservice/ctrlseller":
                // The seller's person number comes as pnr and the buyer's as pnrkopare, each with
                // its own reference and date keys.
                return party(q, "pnr", "refnrsaljare", "giltigsaljare");
            case "/registerownerservice/ctrlbuyer":
                return party(q, "pnrkopare", "refnrkopare", "giltigkopare");
            case "/registerownerservice/ctrlownerchange": {
                // Authorized, so the seller in pnr must own the vehicle and give a control code;
                // the buyer is only validated and its record is unused.
                JSONObject v = vehicle(q, true);
                person(required(q, "pnrkopare"));
                List<String> bans = new ArrayList<>();
                JSONObject tax = v.optJSONObject("skatterOchAvgifter");
                // A usage prohibition always blocks, but obstacles count only when the buyer asks
                // for pastallning. Example: a prohibition and two obstacles with pastallning=true
                // give code 1 and three texts joined by <br/>.
                if (tax != null && tax.optBoolean("anvandningsforbud")) {
                    bans.add(text("anvandningsforbud", regnr(v)));
                }
                if ("true".equals(q.get("pastallning"))) {
                    bans.addAll(strings(v.optJSONArray("hinder")));
                }
                return new JSONObject().put("code", bans.isEmpty() ? 0 : 1).put("message", String.join("<br/>", bans));
            }
            case "/registerownerservice/register": {
                // Every check runs before any change: owner and code, both reference numbers, then
                // the buyer through person() inside the text arguments, so a refused request
                // leaves the vehicle untouched.
                JSONObject v = vehicle(q, true);
                String buyer = required(q, "pnrkopare");
                reference(required(q, "pnr"), required(q, "refnrsaljare"));
                reference(buyer, required(q, "refnrkopare"));
                String message = text("agarbyte", regnr(v), person(buyer).getString("namn"));
                v.put("agarePersonNr", buyer);
                String status = statusCode(v);
                // pastallning wins when both flags are true; a flag whose starting status does not
                // match leaves the status as it is without a refusal, while the owner change still
                // stands.
                if ("true".equals(q.get("pastallning")) && status.equals("AVST")) {
                    setStatus(v, "ITRAFIK");
                    message += " " + text("pastallt", regnr(v));
                } else if ("true".equals(q.get("avstallning")) && status.equals("ITRAFIK")) {
                    setStatus(v, "AVST");
                    message += " " + text("avstallt", regnr(v));
                }
                return new JSONObject().put("message", message);
            }
            default:
                throw new Refusal("unknown path " + path);
        }
    }

    /** The vehicle of "regnr"; "pnr" must be its owner and "kontrollkod" one of its codes when given, or always when authorized. */
    private JSONObject vehicle(Map<String, String> q, boolean authorized) throws JSONException {
        // Upper-cased before lookup, so the keys in vehicles.json must be upper case to be found.
        String regnr = required(q, "regnr").toUpperCase();
        JSONObject v = vehicles.optJSONObject(regnr);
        if (v == null) {
            throw new Refusal("unknown vehicle " + regnr);
        }
        String pnr = given(q.get("pnr"));
        // When authorized, a missing pnr is null, equals fails and the request is refused;
        // otherwise the check runs only if pnr was given. The control code below follows the same
        // rule.
        if ((authorized || pnr != null) && !v.getString("agarePersonNr").equals(pnr)) {
            throw new Refusal("not the owner of " + regnr);
        }
        String code = given(q.get("kontrollkod"));
        if ((authorized || code != null) && !strings(v.getJSONArray("kontrollkoder")).contains(code)) {
            throw new Refusal("wrong control code for " + regnr);
        }
        return v;
    }

    private JSONObject vehicleInfo(JSONObject v) throws JSONException {
        // A deep copy made through text, so removing the private keys does not touch the stored
        // record.
        JSONObject info = new JSONObject(v.toString());
        for (String own : new String[] {"kontrollkoder", "agarePersonNr", "brukarePersonNr", "hinder"}) {
            info.remove(own);
        }
        // The owner of a protected identity is not disclosed.
        if (!portal.getJSONObject("personer").getJSONObject(v.getString("agarePersonNr")).optBoolean("skyddad")) {
            info.put("agare", address(v.getString("agarePersonNr")));
        }
        if (v.has("brukarePersonNr")) {
            info.put("brukare", address(v.getString("brukarePersonNr")));
        }
        return info;
    }

    /** The person's status, name and address as the Portal knows them. */
    private JSONObject address(String pnr) throws JSONException {
        // Copied so that removing sparrad does not clear the flag person() reads from the stored
        // record.
        JSONObject p = new JSONObject(portal.getJSONObject("personer").getJSONObject(pnr).toString());
        p.remove("sparrad");
        return p;
    }

    private static JSONObject status(JSONObject v) throws JSONException {
        JSONObject id = v.getJSONObject("fordonsIdentifikation");
        JSONObject st = v.getJSONObject("fordonetsStatus");
        JSONObject insp = v.optJSONObject("besiktningsuppgifter");
        insp = insp == null ? new JSONObject() : insp;
        JSONObject tax = v.optJSONObject("skatterOchAvgifter");
        JSONObject credit = v.optJSONObject("kreditgivare");
        JSONObject lessor = v.optJSONObject("leasinggivare");
        // regNr and the status code and date are required and throw when missing; every other
        // field goes through putOpt and is left out when its source is absent. A credit or lease
        // object, when present, must have namn.
        return new JSONObject()
                .put("regNr", id.getString("regNr"))
                .put("fordonsstatus", st.getString("fordonsstatusKod"))
                .put("fordonsstatusDatum", st.getLong("fordonsstatusDatum"))
                .putOpt("personligtSkyltNr", id.opt("personligtSkyltNr"))
                .putOpt("fabrikatTyp", id.opt("fabrikatTyp"))
                .putOpt("fargKod", id.opt("fargKod"))
                .putOpt("meddelatKorforbudDatum", insp.opt("meddelatKorforbudDatum"))
                .putOpt("besiktigasSenast", insp.opt("besiktigasSenast"))
                .putOpt("besiktningsTerminStart", insp.opt("besiktningsTerminStart"))
                .putOpt("anvandningsForbud", tax == null ? null : tax.opt("anvandningsforbud"))
                .putOpt("kredit", credit == null ? null : credit.getString("namn"))
                .putOpt("leasing", lessor == null ? null : lessor.getString("namn"));
    }

    /** Off the road from ITRAFIK, on the road from AVST; a check only tells, with the obstacles for on. */
    private JSONObject onOff(JSONObject v, boolean on, boolean check) throws JSONException {
        String from = on ? "AVST" : "ITRAFIK";
        // Only ITRAFIK can go off and only AVST can go on; any other status is refused either way.
        if (!statusCode(v).equals(from)) {
            throw new Refusal(regnr(v) + " is " + statusCode(v) + ", not " + from);
        }
        // Obstacles matter only for on; a check answers code 1 with them joined by <br/>, or code
        // 0 with the ready text.
        List<String> obstacles = on ? strings(v.optJSONArray("hinder")) : new ArrayList<>();
        if (check) {
            String ok = text(on ? "kanPastallas" : "kanAvstallas", regnr(v));
            return new JSONObject().put("message", obstacles.isEmpty() ? ok : String.join("<br/>", obstacles))
                    .put("code", obstacles.isEmpty() ? 0 : 1);
        }
        // The user has seen and accepted the obstacles; they stay in the data.
        setStatus(v, on ? "ITRAFIK" : "AVST");
        return new JSONObject().put("message", text(on ? "pastallt" : "avstallt", regnr(v))).put("code", 0);
    }

    /** Seller or buyer check: echoes the party when the person may take part; valid through the end of the given day. */
    private JSONObject party(Map<String, String> q, String pnrKey, String refKey, String dateKey) throws JSONException {
        String pnr = required(q, pnrKey);
        // person() refuses an invalid, unknown or barred number before the reference is compared.
        person(pnr);
        reference(pnr, required(q, refKey));
        long validTo;
        try {
            // The date is yyyyMMdd, and the start of the next day in the system zone minus one
            // millisecond is the last millisecond of the given day. required() sits inside the
            // try, so a missing date is caught too and refused as bad date null.
            validTo = LocalDate.parse(required(q, dateKey), DateTimeFormatter.BASIC_ISO_DATE).plusDays(1)
                    .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1;
        } catch (RuntimeException e) {
            throw new Refusal("bad date " + q.get(dateKey));
        }
        return new JSONObject().put("personNr", pnr).put("refNr", required(q, refKey)).put("giltigTom", validTo);
    }

    /** A person known to the Portal and not barred, by a Luhn-valid person number. */
    private JSONObject person(String pnr) throws JSONException {
        // Ten digits, the last of which must equal what LuhnCheckDigit.computeCheckDigit returns
        // for the first nine.
        if (!pnr.matches("\\d{10}") || !pnr.endsWith(LuhnCheckDigit.computeCheckDigit(pnr.substring(0, 9)))) {
            throw new Refusal("invalid person number " + pnr);
        }
        JSONObject p = portal.getJSONObject("personer").optJSONObject(pnr);
        if (p == null || p.optBoolean("sparrad")) {
            throw new Refusal("person unknown or barred " + pnr);
        }
        return p;
    }

    /** The reference number must be the one the Portal has for the person. */
    private void reference(String pnr, String refnr) throws JSONException {
        // optString gives an empty string for a person with no reference number, and required()
        // never passes an empty one, so such a person is always refused.
        if (!portal.getJSONObject("referensnummer").optString(pnr).equals(refnr)) {
            throw new Refusal("wrong reference number for " + pnr);
        }
    }

    private static String statusCode(JSONObject v) throws JSONException {
        return v.getJSONObject("fordonetsStatus").getString("fordonsstatusKod");
    }

    private static void setStatus(JSONObject v, String code) throws JSONException {
        // Every status change also stamps the status date with the current time, which
        // vehicleStatus then reports.
        v.getJSONObject("fordonetsStatus").put("fordonsstatusKod", code).put("fordonsstatusDatum", System.currentTimeMillis());
    }

    private static String regnr(JSONObject v) throws JSONException {
        return v.getJSONObject("fordonsIdentifikation").getString("regNr");
    }

    private String text(String key, Object... args) throws JSONException {
        // The texter entries are format patterns filled with args in order; a missing key throws
        // JSONException and ends in a 500.
        return String.format(portal.getJSONObject("texter").getString(key), args);
    }

    private static JSONArray list(JSONObject o, String key) {
        JSONArray a = o.optJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    private static List<String> strings(JSONArray a) throws JSONException {
        List<String> list = new ArrayList<>();
        // A null array yields an empty list, so callers can pass optJSONArray results directly.
        for (int i = 0; a != null && i < a.length(); i++) {
            list.add(a.getString(i));
        }
        return list;
    }

    /** The value, or null when it is missing or arrived as the text "null". */
    private static String given(String value) {
        // An empty value, as from pnr= in the query, is also treated as absent.
        return value == null || value.isEmpty() || value.equals("null") ? null : value;
    }

    private static String required(Map<String, String> q, String key) {
        String value = given(q.get(key));
        if (value == null) {
            throw new Refusal("missing " + key);
        }
        return value;
    }
}

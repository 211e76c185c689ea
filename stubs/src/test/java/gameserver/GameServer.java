/*
 * Stand-in for the game server the app talks to (api.md): the real one can't be reached here, so
 * this in-memory server computes its replies from the requests it gets.
 */
package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * HTTP server on a free loopback port that routes POST /v2/&lt;name&gt;.php on the path alone and
 * answers with one JSON object, following api.md's conventions (success as int 1, error text
 * under the key the parser reads, no JSON null, "" for an empty board). It also serves the
 * images it names (/img/&lt;name&gt;.png, solid placeholder PNGs) and uploaded profile pictures.
 * Games are shuffled with a fixed seed, so a run is repeatable. Point the app at baseUrl()
 * through the system property wws.server.
 */
public class GameServer {

    private static final String[][] COUNTRIES = {{"1", "US", "United States"}, {"2", "CA", "Canada"},
            {"3", "GB", "United Kingdom"}, {"4", "IN", "India"}};
    private static final String[][] US_STATES = {{"1", "California"}, {"2", "New York"}, {"3", "Texas"}, {"4", "Florida"}};
    /** id, name, price, normal font, normal score, slang font, slang score colour. */
    private static final String[][] TILE_PAIRS = {{"1", "Slang Gold", "0", "#000000", "#333333", "#FFFFFF", "#FFFF00"},
            {"2", "Neon", "50", "#FFFFFF", "#00FFFF", "#000000", "#FF00FF"},
            {"3", "Gold", "150", "#000000", "#8B4513", "#000000", "#FFFFFF"}};
    /** id, name, price, title colour, title opacity (%), play-action opacity. */
    private static final String[][] BACKGROUNDS = {{"1", "Night", "50", "#FFFFFF", "80", "0.8"},
            {"2", "Plain", "0", "#000000", "80", "0.8"}, {"3", "Sunset", "100", "#FFFFFF", "70", "0.7"}};
    /** product id, feature key, price in coins. */
    private static final String[][] FEATURES = {{"10", "remove_ads", "1000"}, {"11", "remaining_tiles", "500"},
            {"12", "deep_stats", "500"}};
    private static final String[][] SLANG_WORDS = {{"BAE", "A sweetheart"}, {"LIT", "Exciting or excellent"},
            {"DOPE", "Very good"}, {"SALTY", "Bitter or upset"}, {"TEA", "Gossip"}, {"GOAT", "Greatest of all time"},
            {"FAM", "Close friends"}, {"RAD", "Cool"}, {"NOOB", "A newcomer"}, {"BRO", "A male friend"},
            {"CHILL", "Relaxed"}, {"SUS", "Suspicious"}, {"VIBE", "A mood or feeling"}, {"DIG", "To like"}};
    private static final long WORDS_TIME = 1500000000L;
    private static final int[] BADGE_STEPS = {1, 10, 25, 50};
    private static final long REMIND_AFTER_MS = 24 * 3600 * 1000L;
    private static final String CREATED = "2017-02-01 00:00:00";

    private final HttpServer http;
    private final Random random = new Random(1);
    private final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    private final Map<Integer, Game> games = new LinkedHashMap<Integer, Game>();
    private final Map<String, Function<Req, JsonObject>> routes = new HashMap<String, Function<Req, JsonObject>>();
    private final Map<String, byte[]> images = new HashMap<String, byte[]>();
    private final User player2 = new User(0, "Player", "2", "");
    private int chatIds;
    private String andKey;

    private GameServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        routes.put("add_user", this::addUser);
        routes.put("login_new", this::login);
        routes.put("forgot_password", this::forgotPassword);
        routes.put("reset_password", this::resetPassword);
        routes.put("logout", this::logout);
        routes.put("my_profile", r -> user(r) == null ? obj("success", 0, "user_profile", new JsonObject())
                : obj("success", 1, "user_profile", profile(user(r))));
        routes.put("change_display_name", this::updateProfile);
        routes.put("get_all_countries", this::countries);
        routes.put("get_all_states", this::states);
        routes.put("get_games", this::getGames);
        routes.put("create_game", this::createGame);
        routes.put("pick_game", this::pickGame);
        routes.put("send_move", this::sendMove);
        routes.put("pass_move", this::passMove);
        routes.put("send_swap", this::sendSwap);
        routes.put("give_up", this::giveUp);
        routes.put("check_for_update", this::checkForUpdate);
        routes.put("send_reminder", this::sendReminder);
        routes.put("accept_invitation", this::acceptInvitation);
        routes.put("delete_games", this::deleteGames);
        routes.put("get_unplayed_tiles", this::unplayedTiles);
        routes.put("get_chat", this::getChat);
        routes.put("add_chat", this::addChat);
        routes.put("search_user", this::searchUser);
        routes.put("search_by_email", this::searchByEmail);
        routes.put("get_fb_friends", this::facebookFriends);
        routes.put("get_player_achievements", this::achievements);
        routes.put("get_tiles_bg", this::catalogue);
        routes.put("get_slang_tiles_images", this::catalogue);
        routes.put("set_slang_tiles_images", this::setItem);
        routes.put("set_tiles_images", this::setItem);
        routes.put("get_store_details", this::storeDetails);
        routes.put("set_store_details", this::buyFeature);
        routes.put("purchase_coins", this::purchaseCoins);
        routes.put("getAndKey", r -> obj("andkey", andKey()));
        routes.put("get_slang_words_v2", this::slangWords);
        routes.put("suggest_word", this::suggestWord);
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static GameServer start() {
        try {
            GameServer server = new GameServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = "image/png";
        byte[] body;
        try {
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                body = png(path.substring(5, path.length() - 4));
            } else if (path.startsWith("/upload/")) {
                body = images.get(path);
                type = "application/octet-stream";
            } else {
                Matcher name = Pattern.compile("/v2/(\\w+)\\.php").matcher(path);
                Function<Req, JsonObject> route = name.matches() ? routes.get(name.group(1)) : null;
                body = route == null ? null : route.apply(new Req(exchange)).toString().getBytes(StandardCharsets.UTF_8);
                type = "application/json";
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    // ---------------------------------------------------------------- players

    private JsonObject addUser(Req r) {
        String email = r.s("email").trim();
        User user = byEmail(email);
        if (r.b("is_fb")) {
            for (User u : users.values()) {
                if (!r.s("fb_id").matches("0?") && r.s("fb_id").equals(u.fbId)) {
                    user = u;
                }
            }
            if (user == null) {
                user = newUser(r);
            }
            user.fbId = r.s("fb_id");
            return settings(obj("success", 1, "player_id", "" + user.id, "display_name", user.display, "fb_id", user.fbId,
                    "msg", "Welcome " + user.display), user);
        }
        if (email.isEmpty() || user != null) {
            return error("err", email.isEmpty() ? "Please enter an email" : "This email is already registered");
        }
        user = newUser(r);
        user.password = String.format("%06d", random.nextInt(1000000));
        return obj("success", 1, "player_id", "" + user.id, "display_name", user.display, "fb_id", "",
                "msg", "Your password is " + user.password);
    }

    private User newUser(Req r) {
        User user = new User(users.size() + 1, r.s("first_name").trim(), r.s("last_name").trim(), r.s("email").trim());
        users.put(user.id, user);
        return user;
    }

    private JsonObject login(Req r) {
        User user = byEmail(r.s("email").trim());
        if (user == null || user.password == null || !user.password.equals(r.s("password"))) {
            return error("err", "Invalid email or password");
        }
        return settings(obj("success", 1, "player_id", "" + user.id, "display_name", user.display, "email", user.email), user);
    }

    /** The user's tile set, background and bought features, as login replies carry them. */
    private JsonObject settings(JsonObject reply, User user) {
        reply.add("user_settings", obj("pref_user_tile", tilePair(user, find(TILE_PAIRS, user.pairId)),
                "pref_user_background", background(user, find(BACKGROUNDS, user.bgId))));
        reply.add("store_details", features(user, false));
        return reply;
    }

    private JsonObject forgotPassword(Req r) {
        User user = byEmail(r.s("email").trim());
        if (user == null) {
            return error("err", "No account uses this email");
        }
        user.resetCode = String.format("%06d", random.nextInt(1000000));
        return obj("success", 1, "msg", "Your reset code is " + user.resetCode);
    }

    private JsonObject resetPassword(Req r) {
        User user = byEmail(r.s("email").trim());
        if (user == null || user.resetCode == null || !user.resetCode.equals(r.s("reset_code").trim()) || r.s("password").isEmpty()) {
            return error("board", "Invalid reset code or password");
        }
        user.password = r.s("password");
        user.resetCode = null;
        return obj("success", 1, "msg", "Password Updated !!");
    }

    private JsonObject logout(Req r) {
        User user = user(r);
        if (user == null) {
            return error("message", "Unknown player");
        }
        if (owns(user, "slang_tile", r.s("pair_id"))) {
            user.pairId = r.s("pair_id");
        }
        if (owns(user, "default_bg", r.s("default_bg_id"))) {
            user.bgId = r.s("default_bg_id");
        }
        return obj("success", 1, "message", "Logged out");
    }

    private JsonObject updateProfile(Req r) {
        User user = user(r);
        if (user == null) {
            return obj("success", 0, "user_details", new JsonObject());
        }
        user.display = r.s("display_name").trim().isEmpty() ? user.display : r.s("display_name").trim();
        user.mobile = r.s("mobile_no").isEmpty() ? user.mobile : r.s("mobile_no");
        user.email = r.s("email").isEmpty() ? user.email : r.s("email");
        user.countryCode = r.s("country_code").isEmpty() ? user.countryCode : r.s("country_code");
        user.stateId = r.s("state_id").isEmpty() ? user.stateId : r.s("state_id");
        user.password = r.s("password").isEmpty() ? user.password : r.s("password");
        user.gender = r.s("gender").isEmpty() ? user.gender : r.s("gender");
        if (r.file != null) {
            String path = "/upload/" + user.id + "-" + images.size();
            images.put(path, r.file);
            user.pic = baseUrl() + path;
        }
        return obj("success", 1, "user_details", profile(user));
    }

    private JsonObject profile(User user) {
        String[] country = country(user);
        String[] state = state(user);
        return obj("email", user.email, "display_name", user.display, "mobile_no", user.mobile, "gender", user.gender,
                "country_code", user.countryCode, "profile_pic", user.pic, "state_id", user.stateId,
                "country_name", country[0], "country_flag", country[1], "state_name", state[0], "state_flag", state[1]);
    }

    private JsonObject countries(Req r) {
        JsonArray list = new JsonArray();
        for (String[] c : COUNTRIES) {
            list.add(obj("country_id", c[0], "country_code", c[1], "country_name", c[2], "country_flag", img("flag_" + c[1])));
        }
        return obj("success", 1, "all_countries", list);
    }

    private JsonObject states(Req r) {
        JsonArray list = new JsonArray();
        for (String[] s : "US".equalsIgnoreCase(r.s("country_code")) ? US_STATES : new String[0][]) {
            list.add(obj("state_id", s[0], "state_name", s[1], "state_flag", img("state_" + s[0])));
        }
        return obj("success", 1, "all_states", obj("country_states", list));
    }

    /** Name and flag of the user's country, or two empty strings. */
    private String[] country(User user) {
        String[] c = find(COUNTRIES, user.countryCode, 1);
        return c == null ? new String[]{"", ""} : new String[]{c[2], img("flag_" + c[1])};
    }

    private String[] state(User user) {
        String[] s = "US".equals(user.countryCode) ? find(US_STATES, user.stateId) : null;
        return s == null ? new String[]{"", ""} : new String[]{s[1], img("state_" + s[0])};
    }

    private JsonObject searchUser(Req r) {
        String text = r.s("search_name").trim().toLowerCase();
        JsonArray results = new JsonArray();
        for (User u : users.values()) {
            if (u.id != r.n("player_id") && (u.display + " " + u.first + " " + u.last + " " + u.email).toLowerCase().contains(text)) {
                results.add(obj("first_letter", initial(u.display), "full_name", u.display, "id", "" + u.id, "profile_pic", u.pic));
            }
        }
        return results.size() == 0 ? error("err", "No user found") : obj("success", 1, "results", results);
    }

    private JsonObject searchByEmail(Req r) {
        Set<String> emails = new HashSet<String>();
        for (String email : r.s("emails").split(",")) {
            emails.add(email.trim().toLowerCase());
        }
        JsonArray found = new JsonArray();
        for (User u : users.values()) {
            if (u.id != r.n("player_id") && emails.contains(u.email.toLowerCase())) {
                found.add(obj("profile_pic", u.pic, "first_letter", initial(u.display), "full_name", u.display, "id", u.id));
            }
        }
        return found.size() == 0 ? error("err", "None of these contacts plays yet") : obj("success", 1, "users", found);
    }

    /** The other players who signed up through Facebook. */
    private JsonObject facebookFriends(Req r) {
        JsonArray friends = new JsonArray();
        for (User u : users.values()) {
            if (u.id != r.n("player_id") && !u.fbId.matches("0?")) {
                friends.add(obj("id", u.id, "full_name", u.display, "profile_pic", u.pic));
            }
        }
        return obj("success", 1, "fb_users", friends);
    }

    // ---------------------------------------------------------------- games

    private JsonObject createGame(Req r) {
        User me = user(r);
        int type = (int) r.n("game_type");
        User other = null;
        if (type == 1000) {
            other = player2;
        } else if (type == 1001) {
            List<User> pool = new ArrayList<User>(users.values());
            pool.remove(me);
            other = pool.isEmpty() ? null : pool.get(random.nextInt(pool.size()));
        } else if (type >= 1002 && type <= 1004) {
            other = users.get((int) r.n("player2_id"));
        }
        if (me == null || other == null || other == me) {
            return error("err", me == null ? "Unknown player" : type == 1001 ? "No other player is free right now"
                    : "Please choose a registered opponent");
        }
        Game game = new Game(games.size() + 1, type, me, other, r.b("is_slang"), Rules.newBag(random));
        games.put(game.id, game);
        return seats(obj("success", 1, "is_two_player", game.twoPlayer ? 1 : 0, "is_slang", game.slang ? 1 : 0,
                "turn", game.turn, "slang_coins", me.coins, "game", gameObject(game, game.racks.get(0))), game);
    }

    private JsonObject pickGame(Req r) {
        Game game = game(r);
        User me = user(r);
        int seat = game == null || me == null ? -1 : game.seat(me.id);
        if (seat < 0) {
            return obj("success", 0);
        }
        JsonObject reply = obj("success", 1, "is_two_player", game.twoPlayer ? 1 : 0, "is_slang", game.slang ? 1 : 0,
                "is_last_move_have_slang", game.lastSlang ? 1 : 0, "invite", game.accepted || seat == 0 ? 1 : 0,
                "is_your_turn", game.twoPlayer || game.turn == me.id, "score_tile", orEmpty(game.scoreTile),
                "board", board(game), "game", gameObject(game, rackFor(game, seat)), "slang_words", orEmpty(game.slangWords),
                "last_played_words", orEmpty(game.lastWords), "turn", game.turn, "last_move_txt", game.lastText,
                "chat_count", game.unread[seat], "slang_coins", me.coins, "is_finish", game.finished,
                "p1_score", game.scores[0], "p2_score", game.scores[1]);
        if (game.finished) {
            reply.addProperty("winner", game.winner);
        } else if (!game.twoPlayer && game.turn != me.id && !game.reminded
                && System.currentTimeMillis() - game.updated > REMIND_AFTER_MS) {
            reply.addProperty("is_remind", true);
            reply.addProperty("reminder_note", game.seats[1 - seat].display + " has not moved for a day.");
        }
        // next_game: another running game in which the requester is to move
        for (Game next : games.values()) {
            int at = next.seat(me.id);
            if (next != game && at >= 0 && !next.finished && !next.deletedBy.contains(me.id) && (next.twoPlayer || next.turn == me.id)) {
                User other = next.seats[1 - at];
                reply.add("next_game", obj("game_details", obj("game_id", "" + next.id, "p1_id", "" + next.seats[0].id,
                        "p2_id", "" + next.seats[1].id, "p1_score", next.scores[0], "p2_score", next.scores[1]),
                        "player_details", obj("country_name", country(other)[0], "country_flag", country(other)[1],
                        "display_name", other.display, "profile_pic", other.pic, "player_id", "" + other.id,
                        "state_name", state(other)[0], "state_flag", state(other)[1])));
                break;
            }
        }
        return seats(reply, game);
    }

    private JsonObject sendMove(Req r) {
        Game game = movable(r);
        if (game == null) {
            return obj("success", 0);
        }
        int seat = game.turnSeat();
        List<String> rack = new ArrayList<String>(game.racks.get(seat));
        String[] letters = game.letters.clone();
        int[] points = game.points.clone();
        List<Integer> fresh = new ArrayList<Integer>();
        for (JsonElement element : array(r.s("game_board"))) {
            JsonObject tile = element.getAsJsonObject();
            if (!"1".equals(tile.get("is_current_tile").getAsString())) {
                continue;
            }
            int row = tile.get("row").getAsInt() - 1;
            int col = tile.get("cell").getAsInt() - 1;
            String letter = tile.get("char").getAsString().toUpperCase();
            boolean blank = "0".equals(tile.get("score").getAsString());
            if (row < 0 || row > 14 || col < 0 || col > 14 || letters[row * 15 + col] != null || !rack.remove(blank ? "*" : letter)) {
                return obj("success", 0);
            }
            letters[row * 15 + col] = letter;
            points[row * 15 + col] = blank ? 0 : Rules.points(letter);
            fresh.add(row * 15 + col);
        }
        Collections.sort(fresh);
        Map<String, List<Integer>> words = fresh.isEmpty() ? null : Rules.words(letters, fresh);
        if (words == null) {
            return obj("success", 0);
        }
        long total = Rules.score(words, points, fresh);
        String word = words.isEmpty() ? letters[fresh.get(0)] : words.keySet().iterator().next();
        int last = fresh.get(fresh.size() - 1);
        int slangCount = (int) r.n("slang_count");
        game.letters = letters;
        game.points = points;
        game.racks.set(seat, rack);
        game.refill(seat);
        game.scores[seat] += total;
        game.slangWords = array(r.s("slang_words"));
        game.lastWords = array(r.s("last_played_words"));
        game.lastSlang = slangCount > 0;
        game.slangCount[seat] += slangCount;
        game.slangMoves[seat] += slangCount > 0 ? 1 : 0;
        game.scoreTile = obj("row", last / 15 + 1, "cell", last % 15 + 1, "score", total);
        game.seven = fresh.size() == 7;
        game.passes = 0;
        game.record(game.seats[seat].display + " played " + word + " for " + total + " points", word, "" + total);
        if (game.bag.isEmpty() && rack.isEmpty()) {
            game.finish(game.leader());
        } else {
            game.turn = game.seats[1 - seat].id;
        }
        return ended(obj("success", 1, "scoreRow", last / 15 + 1, "scoreCell", last % 15 + 1, "totalScore", total,
                "last_move_txt", game.lastText, "is_seven_ltr_word", game.seven ? 1 : 0, "p1_score", game.scores[0],
                "p2_score", game.scores[1], "nextTurn", game.turn, "is_finish", game.finished,
                "remaining_tiles", "" + game.bag.size(), "p1_tiles_score", rack(rackFor(game, seat))), game, seat);
    }

    private JsonObject passMove(Req r) {
        Game game = movable(r);
        if (game == null) {
            return obj("success", 0);
        }
        int seat = game.turnSeat();
        game.record(game.seats[seat].display + " passed", "passed", "");
        if (++game.passes >= 2) {
            game.finish(game.leader());
        } else {
            game.turn = game.seats[1 - seat].id;
        }
        JsonObject reply = obj("success", 1, "p1_tiles_score", rack(rackFor(game, seat)), "last_move_txt", game.lastText,
                "is_finish", game.finished, "nextTurn", game.turn, "p1_score", game.scores[0], "p2_score", game.scores[1]);
        if (game.finished) {
            reply.addProperty("winner", game.winner);
        }
        reply.add("win_game", winGame(game, seat));
        return reply;
    }

    private JsonObject sendSwap(Req r) {
        Game game = movable(r);
        if (game == null) {
            return obj("success", 0);
        }
        int seat = game.turnSeat();
        List<String> rack = new ArrayList<String>(game.racks.get(seat));
        List<String> out = new ArrayList<String>();
        for (String letter : r.s("swap_tiles").toUpperCase().split(",")) {
            if (!letter.trim().isEmpty() && !rack.remove(letter.trim())) {
                return obj("success", 0);
            }
            out.add(letter.trim());
        }
        out.removeAll(Collections.singleton(""));
        if (out.isEmpty() || out.size() > game.bag.size()) {
            return obj("success", 0);
        }
        game.racks.set(seat, rack);
        game.refill(seat);
        game.bag.addAll(out);
        Collections.shuffle(game.bag, random);
        game.passes = 0;
        game.record(game.seats[seat].display + " swapped " + out.size() + " tiles", "swapped " + out.size() + " tiles", "" + out.size());
        game.turn = game.seats[1 - seat].id;
        return obj("success", 1, "remaining_tiles", "" + game.bag.size(), "last_move_txt", game.lastText, "is_finish", false,
                "p1_tiles_score", rack(rackFor(game, seat)), "nextTurn", game.turn);
    }

    /** give_up_type 4 quits, 3 declines the invitation; either way the other seat wins. */
    private JsonObject giveUp(Req r) {
        Game game = game(r);
        int seat = game == null || game.finished ? -1 : game.twoPlayer ? game.turnSeat() : game.seat(r.n("player_id"));
        if (seat < 0) {
            return obj("success", 0);
        }
        boolean decline = r.n("give_up_type") == 3;
        game.record(game.seats[seat].display + (decline ? " declined the game" : " gave up"), decline ? "declined" : "gave up", "");
        game.finish(game.seats[1 - seat].id);
        JsonArray players = new JsonArray();
        for (User u : game.seats) {
            players.add(obj("player_id", "" + u.id, "display_name", u.display, "profile_pic", u.pic,
                    "country_name", country(u)[0], "country_flag", country(u)[1], "state_name", state(u)[0], "state_flag", state(u)[1]));
        }
        JsonObject win = winGame(game, seat);
        win.add("player_details", players);
        return obj("success", 1, "winner", game.winner, "last_move_txt", game.lastText, "is_finish", true,
                "p1_score", game.scores[0], "p2_score", game.scores[1], "win_game", win);
    }

    /** success 1 only when the other player has moved since the requester last looked (is_my_turn 0). */
    private JsonObject checkForUpdate(Req r) {
        Game game = game(r);
        long me = r.n("player_id");
        int seat = game == null ? -1 : game.seat(me);
        if (seat < 0) {
            return obj("success", 0, "game_assets_success", 0, "chat_count", 0, "is_finish", false);
        }
        boolean update = !game.twoPlayer && !game.finished && game.turn == me && !r.b("is_my_turn");
        JsonObject reply = obj("success", update ? 1 : 0, "game_assets_success", 0, "is_finish", game.finished,
                "chat_count", game.unread[seat], "last_move_txt", game.lastText, "status", game.finished ? "finished" : "active");
        if (update) {
            for (Map.Entry<String, JsonElement> e : obj("board", board(game), "score_tile", orEmpty(game.scoreTile),
                    "slang_words", orEmpty(game.slangWords), "last_played_words", orEmpty(game.lastWords),
                    "p1_score", game.scores[0], "p2_score", game.scores[1], "remaining_tiles", "" + game.bag.size(),
                    "is_last_move_have_slang", game.lastSlang ? 1 : 0, "is_seven_ltr_word", game.seven ? 1 : 0).entrySet()) {
                reply.add(e.getKey(), e.getValue());
            }
        }
        return ended(reply, game, seat);
    }

    private JsonObject sendReminder(Req r) {
        Game game = game(r);
        int seat = game == null ? -1 : game.seat(r.n("player_id"));
        if (seat < 0 || game.finished || game.turn == r.n("player_id")) {
            return obj("success", 0);
        }
        game.reminded = true;
        return obj("success", 1);
    }

    private JsonObject acceptInvitation(Req r) {
        Game game = game(r);
        if (game == null) {
            return obj("success", 0);
        }
        game.accepted = true;
        return obj("success", 1);
    }

    private JsonObject deleteGames(Req r) {
        User me = user(r);
        int deleted = 0;
        for (String id : r.s("game_ids").split(",")) {
            Game game = games.get((int) number(id));
            if (me != null && game != null && game.seat(me.id) >= 0 && game.deletedBy.add(me.id)) {
                deleted++;
            }
        }
        return deleted > 0 ? obj("success", 1) : error("message", "No game was deleted");
    }

    /** The bag plus the rack the requester can't see, counted per letter: all 27, as the client's grid maps them. */
    private JsonObject unplayedTiles(Req r) {
        Game game = game(r);
        int seat = game == null ? -1 : game.seat(r.n("player_id"));
        if (seat < 0) {
            return obj("success", 0, "message", "Game not found", "err", "Game not found");
        }
        Map<String, Integer> counts = new TreeMap<String, Integer>();
        for (char letter : Rules.LETTERS.toCharArray()) {
            counts.put("" + letter, 0);
        }
        List<String> hidden = new ArrayList<String>(game.bag);
        hidden.addAll(game.racks.get(game.twoPlayer ? 1 - game.turnSeat() : 1 - seat));
        for (String letter : hidden) {
            counts.put(letter, counts.get(letter) + 1);
        }
        JsonArray tiles = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            tiles.add(obj("char", e.getKey(), "count", "" + e.getValue(), "score", "" + Rules.points(e.getKey())));
        }
        return hidden.isEmpty() ? obj("success", 0, "message", "No tiles left", "err", "No tiles left")
                : obj("success", 1, "unplayed_tiles", tiles);
    }

    private JsonObject getGames(Req r) {
        User me = user(r);
        if (me == null) {
            return obj("success", 0);
        }
        JsonArray yours = new JsonArray(), theirs = new JsonArray(), over = new JsonArray();
        for (Game game : games.values()) {
            int seat = game.seat(me.id);
            if (seat < 0 || game.deletedBy.contains(me.id)) {
                continue;
            }
            User other = game.seats[1 - seat];
            String[] country = country(other);
            String[] state = state(other);
            JsonObject entry = obj("game_id", "" + game.id, "ago", ago(game.updated), "note", other.display,
                    "first_letter", initial(other.display), "profile_pic", other.pic, "last_move_words", game.lastWord,
                    "last_played_score", game.lastScore, "login_player_score", "" + game.scores[seat],
                    "opponent_player_score", "" + game.scores[1 - seat], "country_name", country[0], "country_flag", country[1],
                    "state_name", state[0], "state_flag", state[1], "chat_count", game.unread[seat],
                    "last_move_txt", game.lastText, "p2_player_id", "" + other.id,
                    "end_date", new SimpleDateFormat("dd MMM yyyy").format(new Date(game.updated)));
            if (game.finished) {
                entry.addProperty("winner", game.winner);
            }
            (game.finished ? over : game.twoPlayer || game.turn == me.id ? yours : theirs).add(entry);
        }
        return obj("success", 1, "games", obj("your_move", yours, "their_move", theirs, "game_over", over));
    }

    private JsonObject getChat(Req r) {
        Game game = game(r);
        long me = r.n("player_id");
        int seat = game == null ? -1 : game.seat(me);
        if (seat < 0) {
            return obj("success", 0);
        }
        JsonArray chats = new JsonArray();
        for (Chat chat : game.chats) {
            if (chat.id > r.n("last_chat_id")) {
                chats.add(obj("chat_id", chat.id, "sender_id", chat.sender, "receiver_id", chat.receiver,
                        "message", chat.text, "game_id", game.id, "me_sent", chat.sender == me ? 1 : 0));
            }
        }
        game.unread[seat] = 0;
        return obj("success", 1, "chats", chats);
    }

    private JsonObject addChat(Req r) {
        Game game = game(r);
        int seat = game == null ? -1 : game.seat(r.n("player_id"));
        if (seat < 0 || r.s("message").trim().isEmpty()) {
            return obj("success", 0);
        }
        Chat chat = new Chat(++chatIds, r.n("player_id"), game.seats[1 - seat].id, r.s("message"));
        game.chats.add(chat);
        game.unread[1 - seat]++;
        return obj("success", 1, "chat_id", chat.id);
    }

    /** The game object of create_game and pick_game: ids, bag size, the given rack and both seats. */
    private JsonObject gameObject(Game game, List<String> rack) {
        JsonObject details = new JsonObject();
        for (int i = 0; i < 2; i++) {
            String suffix = i == 0 ? "" : "2";
            User u = game.seats[i];
            details.addProperty("id" + suffix, "" + u.id);
            details.addProperty("first_name" + suffix, u.first);
            details.addProperty("last_name" + suffix, u.last);
            details.addProperty("display_name" + suffix, u.display);
            details.addProperty("profile_pic" + suffix, u.pic);
        }
        return obj("game_id", "" + game.id, "remaining_tiles", "" + game.bag.size(), "p1_tiles_score", rack(rack),
                "p1_details", details);
    }

    /** Adds both seats' country and state and their (plain) achievements. */
    private JsonObject seats(JsonObject reply, Game game) {
        for (int i = 0; i < 2; i++) {
            String prefix = "p" + (i + 1) + "_";
            String[] country = country(game.seats[i]);
            String[] state = state(game.seats[i]);
            reply.addProperty(prefix + "country_name", country[0]);
            reply.addProperty(prefix + "country_flag", country[1]);
            reply.addProperty(prefix + "state_name", state[0]);
            reply.addProperty(prefix + "state_flag", state[1]);
            reply.addProperty(prefix + "achivements", "");
        }
        return reply;
    }

    /** The requester's rack; in pass-and-play the rack of the seat to move. */
    private static List<String> rackFor(Game game, int seat) {
        return game.racks.get(game.twoPlayer ? game.turnSeat() : seat);
    }

    private static JsonArray rack(List<String> rack) {
        JsonArray tiles = new JsonArray();
        for (String letter : rack) {
            JsonArray tile = new JsonArray();
            tile.add(letter);
            tile.add("" + Rules.points(letter));
            tiles.add(tile);
        }
        return tiles;
    }

    private static JsonElement board(Game game) {
        JsonArray tiles = new JsonArray();
        for (int i = 0; i < 225; i++) {
            if (game.letters[i] != null) {
                tiles.add(obj("row", i / 15 + 1, "cell", i % 15 + 1, "char", game.letters[i], "score", game.points[i]));
            }
        }
        return orEmpty(tiles);
    }

    private static JsonObject ended(JsonObject reply, Game game, int seat) {
        if (game.finished) {
            reply.addProperty("winner", game.winner);
            reply.add("win_game", winGame(game, seat));
        }
        return reply;
    }

    private static JsonObject winGame(Game game, int seat) {
        return obj("slang_moves", "" + game.slangMoves[seat], "user_max_slang_word_details", new JsonArray(),
                "game_max_slang_word_details", new JsonArray());
    }

    /** The game named by game_id if it is running and the sender may move now (pass-and-play: always). */
    private Game movable(Req r) {
        Game game = game(r);
        return game == null || game.finished || !game.twoPlayer && game.turn != r.n("player_id") ? null : game;
    }

    // ---------------------------------------------------------------- achievements and store

    private JsonObject achievements(Req r) {
        User user = user(r);
        if (user == null) {
            return obj("success", 0);
        }
        if (r.b("is_update")) {
            user.badges.clear();
            for (String badge : r.s("achievements").split(",")) {
                user.badges.add(badge.trim());
            }
        }
        int played = 0, won = 0, lost = 0, randoms = 0, slang = 0;
        for (Game game : games.values()) {
            int seat = game.seat(user.id);
            if (seat >= 0) {
                slang += game.slangCount[seat];
                randoms += game.type == 1001 ? 1 : 0;
                played += game.finished ? 1 : 0;
                won += game.finished && game.winner == user.id ? 1 : 0;
                lost += game.finished && game.winner != user.id && game.winner != 0 ? 1 : 0;
            }
        }
        return obj("success", 1, "playa", badge(user, "playa", "Playa", played), "won", badge(user, "won", "Winner", won),
                "slang_words", badge(user, "slang_words", "Slang Master", slang),
                "random_game", badge(user, "random_game", "Random Player", randoms), "fb_share", badge(user, "fb_share", "Sharer", 0),
                "gamewon", obj("win", "" + won, "loss", "" + lost, "staticratio", played == 0 ? 0.0 : (double) won / played));
    }

    /** Level 1 + the steps reached; progress in percent towards the next step. */
    private static JsonObject badge(User user, String key, String title, int count) {
        int level = 1;
        int needed = BADGE_STEPS[BADGE_STEPS.length - 1];
        for (int step : BADGE_STEPS) {
            if (count < step) {
                needed = step;
                break;
            }
            level++;
        }
        return obj("title", title, "level", "" + level, "is_active", user.badges.contains(key), "current_count", count,
                "count_needed", needed, "progress", Math.min(100.0, count * 100.0 / needed));
    }

    private JsonObject catalogue(Req r) {
        User user = user(r);
        JsonArray pairs = new JsonArray(), backgrounds = new JsonArray();
        for (String[] pair : TILE_PAIRS) {
            pairs.add(tilePair(user, pair));
        }
        for (String[] bg : BACKGROUNDS) {
            backgrounds.add(background(user, bg));
        }
        return obj("success", 1, "slang_tiles_images", pairs, "default_bg_images", backgrounds);
    }

    /** Buys the tile set or background if it isn't owned yet, and makes it the user's choice. */
    private JsonObject setItem(Req r) {
        User user = user(r);
        String type = r.s("content_type");
        String id = r.s("content_id");
        String[] item = find("slang_tile".equals(type) ? TILE_PAIRS : "default_bg".equals(type) ? BACKGROUNDS : new String[0][], id);
        if (user == null || item == null) {
            return error("message", "Unknown item");
        }
        if (!owns(user, type, id)) {
            if (user.coins < Integer.parseInt(item[2])) {
                return error("message", "Not enough coins");
            }
            user.coins -= Integer.parseInt(item[2]);
            user.owned.add(type + ":" + id);
        }
        if ("slang_tile".equals(type)) {
            user.pairId = id;
        } else {
            user.bgId = id;
        }
        return obj("success", 1, "slang_coins", user.coins,
                "img_details", "slang_tile".equals(type) ? tilePair(user, item) : background(user, item));
    }

    private JsonObject tilePair(User user, String[] p) {
        String normal = img("tile_normal_" + p[0]);
        String slang = img("tile_slang_" + p[0]);
        return obj("pair_id", p[0], "pair_name", p[1], "normal_tile_img", normal, "slang_tile_img", slang,
                "normal_tile_font_color", p[3], "normal_tile_score_color", p[4], "slang_tile_font_color", p[5],
                "slang_tile_score_color", p[6], "created_date_time", CREATED, "is_purchase", owns(user, "slang_tile", p[0]) ? "1" : "0",
                "coins_amount", p[2], "normal_tile_img_big", normal, "slang_tile_img_big", slang, "content_type", "slang_tile");
    }

    private JsonObject background(User user, String[] b) {
        String image = img("bg_" + b[0]);
        return obj("default_bg_id", b[0], "background_name", b[1], "background_image", image, "background_image_big", image,
                "game_tiltle_color", b[3], "game_tiltle_opacity", b[4], "game_playaction_opacity", b[5],
                "created_date_time", CREATED, "is_purchase", owns(user, "default_bg", b[0]) ? "1" : "0", "coins_amount", b[2],
                "content_type", "default_bg");
    }

    /** Free items belong to everyone. */
    private static boolean owns(User user, String type, String id) {
        String[] item = find("slang_tile".equals(type) ? TILE_PAIRS : BACKGROUNDS, id);
        return item != null && ("0".equals(item[2]) || user != null && user.owned.contains(type + ":" + id));
    }

    private JsonObject storeDetails(Req r) {
        User user = user(r);
        return user == null ? error("message", "Unknown player")
                : obj("success", 1, "slang_coins", "" + user.coins, "store_details", features(user, true));
    }

    /** Per feature either {is_purchase, coin_amount} (store) or just the owned flag (login). */
    private static JsonObject features(User user, boolean withPrices) {
        JsonObject features = new JsonObject();
        for (String[] f : FEATURES) {
            boolean owned = user.features.contains(f[1]);
            features.add(f[1], withPrices ? obj("is_purchase", owned, "coin_amount", Integer.parseInt(f[2])) : new JsonPrimitive(owned));
        }
        return features;
    }

    private JsonObject buyFeature(Req r) {
        User user = user(r);
        String[] feature = find(FEATURES, r.s("product_id"));
        if (user == null || feature == null || user.features.contains(feature[1])) {
            return error("message", feature == null || user == null ? "Unknown product" : "Already purchased");
        }
        if (user.coins < Integer.parseInt(feature[2])) {
            return error("message", "Not enough coins");
        }
        user.coins -= Integer.parseInt(feature[2]);
        user.features.add(feature[1]);
        return obj("success", 1, "slang_coins", "" + user.coins, "message", "Purchased " + feature[1].replace('_', ' '));
    }

    /** Credits the coins of a store purchase the app has completed. */
    private JsonObject purchaseCoins(Req r) {
        User user = user(r);
        if (user == null || r.n("slang_coins") <= 0) {
            return error("err", "Purchase not recognised");
        }
        user.coins += (int) r.n("slang_coins");
        return obj("success", 1, "slang_coins", "" + user.coins);
    }

    private String andKey() {
        try {
            if (andKey == null) {
                andKey = Base64.getEncoder().encodeToString(
                        KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic().getEncoded());
            }
            return andKey;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every seeded word carries one fixed time, so the first sync delivers all and later ones none. */
    private JsonObject slangWords(Req r) {
        JsonArray words = new JsonArray();
        for (int i = 0; WORDS_TIME > r.n("last_unix_date") && i < SLANG_WORDS.length; i++) {
            words.add(obj("id", i + 1, "word", SLANG_WORDS[i][0], "defination", SLANG_WORDS[i][1], "date_time", WORDS_TIME,
                    "dic_type", 1, "is_deleted", 0, "category", ""));
        }
        return obj("success", 1, "words", words);
    }

    /** Stores the player's suggested slang word with its category. */
    private JsonObject suggestWord(Req r) {
        User user = user(r);
        String word = r.s("word").trim(), category = r.s("category").trim();
        if (user == null || word.isEmpty()) {
            return error("message", user == null ? "Unknown player" : "Please enter a word");
        }
        user.suggestions.add(new String[]{word, category});
        return obj("success", 1, "message", "Thanks for suggesting \"" + word + "\"" + (category.isEmpty() ? "" : " as " + category) + "!");
    }

    // ---------------------------------------------------------------- helpers

    private User user(Req r) {
        return users.get((int) r.n("player_id"));
    }

    private Game game(Req r) {
        return games.get((int) r.n("game_id"));
    }

    private User byEmail(String email) {
        for (User u : users.values()) {
            if (!email.isEmpty() && u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    private String img(String name) {
        return baseUrl() + "/img/" + name + ".png";
    }

    /** A 48x48 PNG of one colour picked from the name. */
    private byte[] png(String name) {
        if (!images.containsKey(name)) {
            BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            int rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
            for (int i = 0; i < 48 * 48; i++) {
                image.setRGB(i % 48, i / 48, rgb);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            images.put(name, out.toByteArray());
        }
        return images.get(name);
    }

    private static String[] find(String[][] table, String key) {
        return find(table, key, 0);
    }

    private static String[] find(String[][] table, String key, int column) {
        for (String[] row : table) {
            if (row[column].equals(key)) {
                return row;
            }
        }
        return null;
    }

    private static String initial(String name) {
        return name.isEmpty() ? "" : name.substring(0, 1).toUpperCase();
    }

    private static String ago(long time) {
        long s = (System.currentTimeMillis() - time) / 1000;
        return s < 60 ? s + "s" : s < 3600 ? s / 60 + "m" : s < 86400 ? s / 3600 + "h" : s / 86400 + "d";
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A JSON array sent as text; anything else counts as empty. */
    private static JsonArray array(String json) {
        try {
            JsonElement element = new JsonParser().parse(json);
            return element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    /** "" for a missing object or an empty array, as the parsers expect. */
    private static JsonElement orEmpty(JsonElement element) {
        return element == null || element.isJsonArray() && element.getAsJsonArray().size() == 0 ? new JsonPrimitive("") : element;
    }

    private static JsonObject error(String key, String text) {
        return obj("success", 0, key, text);
    }

    /** An object from key/value pairs; numbers and booleans stay JSON numbers and booleans, null becomes "". */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            object.add((String) keysAndValues[i], value instanceof JsonElement ? (JsonElement) value
                    : value instanceof Number ? new JsonPrimitive((Number) value)
                    : value instanceof Boolean ? new JsonPrimitive((Boolean) value)
                    : new JsonPrimitive(value == null ? "" : value.toString()));
        }
        return object;
    }

    // ---------------------------------------------------------------- state

    private static final class User {
        final int id;
        final String first, last;
        String display, email, password, resetCode, fbId = "", mobile = "", gender = "", countryCode = "", stateId = "", pic = "";
        String pairId = "1", bgId = "2";
        int coins = 100;
        final Set<String> owned = new HashSet<String>(), features = new HashSet<String>(), badges = new HashSet<String>();
        /** Suggested slang words: word, category. */
        final List<String[]> suggestions = new ArrayList<String[]>();

        User(int id, String first, String last, String email) {
            this.id = id;
            this.first = first;
            this.last = last;
            this.email = email;
            this.display = (first + " " + last).trim().isEmpty() ? email : (first + " " + last).trim();
        }
    }

    private static final class Chat {
        final int id;
        final long sender, receiver;
        final String text;

        Chat(int id, long sender, long receiver, String text) {
            this.id = id;
            this.sender = sender;
            this.receiver = receiver;
            this.text = text;
        }
    }

    private static final class Game {
        final int id, type;
        final User[] seats;
        final boolean twoPlayer, slang;
        final List<String> bag;
        final List<List<String>> racks = new ArrayList<List<String>>();
        String[] letters = new String[225];
        int[] points = new int[225];
        final long[] scores = new long[2];
        final int[] unread = new int[2], slangMoves = new int[2], slangCount = new int[2];
        int turn, passes;
        long winner, updated = System.currentTimeMillis();
        boolean finished, accepted, reminded, seven, lastSlang;
        String lastText = "", lastWord = "", lastScore = "";
        JsonArray slangWords = new JsonArray(), lastWords = new JsonArray();
        JsonObject scoreTile;
        final List<Chat> chats = new ArrayList<Chat>();
        final Set<Integer> deletedBy = new HashSet<Integer>();

        Game(int id, int type, User creator, User other, boolean slang, List<String> bag) {
            this.id = id;
            this.type = type;
            this.seats = new User[]{creator, other};
            this.twoPlayer = type == 1000;
            this.accepted = twoPlayer;
            this.slang = slang;
            this.bag = bag;
            this.turn = creator.id;
            for (int seat = 0; seat < 2; seat++) {
                racks.add(new ArrayList<String>());
                refill(seat);
            }
        }

        int seat(long userId) {
            return seats[0].id == userId ? 0 : seats[1].id == userId ? 1 : -1;
        }

        int turnSeat() {
            return seat(turn);
        }

        void refill(int seat) {
            while (racks.get(seat).size() < 7 && !bag.isEmpty()) {
                racks.get(seat).add(bag.remove(bag.size() - 1));
            }
        }

        void record(String text, String word, String score) {
            lastText = text;
            lastWord = word;
            lastScore = score;
            updated = System.currentTimeMillis();
            reminded = false;
        }

        /** The seat with more points, 0 on a tie. */
        long leader() {
            return scores[0] > scores[1] ? seats[0].id : scores[1] > scores[0] ? seats[1].id : 0;
        }

        void finish(long winnerId) {
            finished = true;
            winner = winnerId;
        }
    }

    /** A request's form fields (urlencoded or multipart) and its uploaded file, if any. */
    private static final class Req {
        final Map<String, String> fields = new HashMap<String, String>();
        byte[] file;

        Req(HttpExchange exchange) {
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int n; (n = exchange.getRequestBody().read(chunk)) != -1; ) {
                    buffer.write(chunk, 0, n);
                }
                byte[] raw = buffer.toByteArray();
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/form-data")) {
                    multipart(new String(raw, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
                } else {
                    for (String pair : new String(raw, StandardCharsets.UTF_8).split("&")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) {
                            fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        private void multipart(String body, String boundary) {
            for (String part : body.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("[ ;]name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
                if (!name.find()) {
                    continue;
                }
                byte[] content = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, split).contains("filename=")) {
                    file = content;
                } else {
                    fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
        }

        String s(String key) {
            return fields.containsKey(key) ? fields.get(key) : "";
        }

        long n(String key) {
            return number(s(key));
        }

        boolean b(String key) {
            return "1".equals(s(key)) || "true".equalsIgnoreCase(s(key));
        }
    }
}

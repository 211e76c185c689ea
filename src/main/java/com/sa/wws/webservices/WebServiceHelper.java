/*
 * Turns a bound list of name/value pairs into a POST body, either URL-encoded or multipart, and
 * sends it through one shared post routine. That routine resolves the target URL, sets 30-second
 * timeouts and reads the whole reply as UTF-8. Each instance keeps one URL and one list, and
 * either execute method can be called again on it. Each execute method catches IOException from
 * encoding, reading the file or the network, and returns an empty string for it.
 */
package com.sa.wws.webservices;

import com.sa.wws.utility.FileUtilsVOne;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;

/**
 * Posts name/value pairs to a server URL and returns the reply body, or "" when the call fails
 * (the parsers then keep their defaults). When the system property wws.server is set (e.g.
 * http://127.0.0.1:8080), it replaces the URL's scheme, host and port; the path is kept.
 */
public class WebServiceHelper {

    private final String url;
    private final List<NameValuePair> params;

    public WebServiceHelper(String url, List<NameValuePair> params) {
        this.url = url;
        this.params = params;
    }

    /** Sends the pairs as an application/x-www-form-urlencoded body. */
    public String executePost() {
        StringBuilder body = new StringBuilder();
        try {
            // Pairs are joined with & in list order, with names and values URL-encoded; e.g.
            // search_name "Ann Lee" becomes search_name=Ann+Lee.
            for (NameValuePair pair : params) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value(pair), "UTF-8"));
            }
            return post("application/x-www-form-urlencoded", body.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Sends the pairs as multipart/form-data fields; when the last pair names an existing local
     * file, that file goes along as the file part "profile_pic".
     */
    public String executePostImage() {
        // The boundary must not occur inside any part; it is rebuilt from the clock on each call.
        String boundary = "----wws" + System.currentTimeMillis();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            for (NameValuePair pair : params) {
                // Every pair is sent as a text field, the last one included; the file part below
                // is added on top of these fields, and field names go into the header without
                // escaping.
                part(body, boundary, "name=\"" + pair.getName() + "\"", null, value(pair).getBytes("UTF-8"));
            }
            // The path comes from the last pair whatever its key; an empty list, or a value that
            // names no regular file, means no file part is sent.
            File image = params.isEmpty() ? null : new File(value(params.get(params.size() - 1)));
            if (image != null && image.isFile()) {
                // The type is guessed from the file extension alone, e.g. photo.png gives
                // image/png; an unknown extension falls back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(image.getName());
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                InputStream in = new FileInputStream(image);
                FileUtilsVOne.copyFileToDevice(in, content);
                in.close();
                part(body, boundary, "name=\"profile_pic\"; filename=\"" + image.getName() + "\"",
                        type == null ? "application/octet-stream" : type, content.toByteArray());
            }
            // Two dashes after the last boundary close the multipart body; without them the server
            // cannot tell where the final part ends.
            body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            return post("multipart/form-data; boundary=" + boundary, body.toByteArray());
        } catch (IOException e) {
            return "";
        }
    }

    private static String value(NameValuePair pair) {
        return pair.getValue() == null ? "" : pair.getValue();
    }

    private static void part(ByteArrayOutputStream body, String boundary, String disposition, String type,
                             byte[] content) throws IOException {
        String head = "--" + boundary + "\r\nContent-Disposition: form-data; " + disposition + "\r\n"
                + (type == null ? "" : "Content-Type: " + type + "\r\n") + "\r\n";
        body.write(head.getBytes("UTF-8"));
        body.write(content);
        body.write("\r\n".getBytes("UTF-8"));
    }

    private String post(String contentType, byte[] body) throws IOException {
        String server = System.getProperty("wws.server");
        String target = server == null || server.isEmpty() ? url
                : server.replaceAll("/+$", "") + new URL(url).getFile();
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", contentType);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // getInputStream throws for HTTP error statuses, so an error page is never returned;
            // the execute methods turn that case into "".
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            FileUtilsVOne.copyFileToDevice(in, reply);
            in.close();
            return reply.toString("UTF-8");
        } finally {
            // Runs even when writing or reading throws, so the connection is released before the
            // exception leaves this method.
            connection.disconnect();
        }
    }
}

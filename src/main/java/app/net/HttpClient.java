/*
 * Lazily created singleton that sends JSON POST and GET requests through one OkHttp client and one
 * Gson instance. Each URL is first moved onto the configured server. Replies arrive asynchronously
 * at a JsonCallback whose kind picks the parsing path. Listeners are wrapped in an AdHolder so the
 * callback can dispatch to them later. Requests are tagged with null, so the tag copied onto each
 * parsed response is null too.
 */
package app.net;

import com.google.gson.Gson;
import com.obvavo.ads.core.conf.ObvavoAdNetworkConf;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.sync.ConfResultCallback;
import valueholder.AdHolder;

public final class HttpClient {
   public final Gson gson;
   public final OkHttpClient client;
   public final MediaType jsonType;
   public static HttpClient instance;

   public HttpClient() {
      this.gson = new Gson();
      this.client = new OkHttpClient();
      this.jsonType = MediaType.parse("application/json;charset=UTF-8");
   }

   /**
    * The instance is created on first use. The second null check inside the lock stops two threads
    * that both saw null from each creating a client.
    */
   public static HttpClient getInstance() {
      if (instance == null) {
         synchronized(HttpClient.class) {
            if (instance == null) {
               instance = new HttpClient();
            }
         }
      }
      return instance;
   }

   /**
    * The parameters string is sent unchanged as the JSON body, and the reply is parsed into cls on
    * path kind 1.
    */
   public final void postJson(String url, String parameters, Class cls, ResponseListener listener) {
      url = rebase(url);
      Request request = new Request.Builder().url(url).post(RequestBody.create(jsonType, parameters)).tag(null).build();
      client.newCall(request).enqueue(new JsonCallback(this, AdHolder.of(listener), cls, 1));
   }

   /**
    * The map is serialised with Gson, and the reply is always parsed into ObvavoAdNetworkConf on
    * path kind 0.
    */
   public final void postParams(String url, Map params, ResponseListener listener) {
      url = rebase(url);
      Request request = new Request.Builder().url(url).post(RequestBody.create(jsonType, gson.toJson(params))).tag(null).build();
      client.newCall(request).enqueue(new JsonCallback(this, AdHolder.of(listener), ObvavoAdNetworkConf.class, 0));
   }

   /**
    * Sends a GET with no body. Path kind 2 parses the reply with its own inline try/catch.
    */
   public final void getJson(String url, Class cls, ConfResultCallback listener) {
      url = rebase(url);
      AdHolder holder = AdHolder.of(listener);
      Request request = new Request.Builder().url(url).tag(null).build();
      client.newCall(request).enqueue(new JsonCallback(this, holder, cls, 2));
   }

   /**
    * The URLs keep their paths; their scheme, host and port come from the setting obvavo.server
    * (system property), which points at the config and report server of this machine.
    */
   static String rebase(String url) {
      // Only the path and query of url are kept. The scheme, host and port come from the property
      // value or the default shown. HttpUrl.get throws IllegalArgumentException when either URL is
      // malformed.
      HttpUrl base = HttpUrl.get(System.getProperty("obvavo.server", "http://127.0.0.1:8765"));
      return HttpUrl.get(url).newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
   }
}

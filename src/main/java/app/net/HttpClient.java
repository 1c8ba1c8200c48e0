package app.net;

import com.obvavo.ads.core.conf.ObvavoAdNetworkConf;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.sync.ConfResultCallback;
import app.tool.AdHolder;

public final class HttpClient {
   public final c0.i_2 cache;
   public final OkHttpClient client;
   public final MediaType jsonType;
   public static HttpClient instance;

   public HttpClient() {
      this.cache = new c0.i_2();
      this.client = new OkHttpClient();
      this.jsonType = MediaType.parse("application/json;charset=UTF-8");
   }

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

   public final void postJson(String url, String parameters, Class cls, ResponseListener listener) {
      Request request = new Request.Builder().url(url).post(RequestBody.create(jsonType, parameters)).tag((Object)null).build();
      client.newCall(request).enqueue(new JsonCallback(this, AdHolder.ofNullable(listener), cls, 1));
   }

   public final void postParams(String url, Map params, ResponseListener listener) {
      Request request = new Request.Builder().url(url).post(RequestBody.create(jsonType, cache.i(params))).tag((Object)null).build();
      client.newCall(request).enqueue(new JsonCallback(this, AdHolder.ofNullable(listener), ObvavoAdNetworkConf.class, 0));
   }

   public final void getJson(String url, Class cls, ConfResultCallback listener) {
      AdHolder holder = AdHolder.ofNullable(listener);
      Request request = new Request.Builder().url(url).tag((Object) null).build();
      client.newCall(request).enqueue(new JsonCallback(this, holder, cls, 2));
   }


}

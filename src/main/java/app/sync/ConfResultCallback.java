/*
 * Response listener whose kind decides what payload is and how a result ends. Kinds 0 and 1 hold a
 * CancellableContinuation. Kind 0 resumes it with a LinkConf. Kind 1 resumes it with a
 * GravityReportConfig decrypted and parsed from a response string, or with null when one cannot be
 * built. Failures, and any exception while handling a success, resume the continuation with
 * Result.Failure. For other kinds payload is a SimpleCallback, and onFailed schedules it through
 * TaskRunner wrapped in a CallbackTask.
 */
package app.sync;

import com.obvavo.core.linkConfTool.LinkConf;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CancellableContinuation;

import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import app.ads.CallbackTask;
import app.codec.CodecUtils;
import app.core.Utils;
import app.net.ResponseListener;
import app.net.SimpleCallback;
import app.report.GravityReportConfig;
import app.tool.TaskRunner;

import org.json.JSONObject;

public final class ConfResultCallback implements ResponseListener {
   public final int kind;
   public final Object payload;

   public ConfResultCallback(Object payload, int kind) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final void onFailed(String message) {
      switch (this.kind) {
         case 0:
         case 1: {
            ((CancellableContinuation) this.payload).resumeWith(new Result.Failure(new RuntimeException(message)));
            return;
         }
         default:
            TaskRunner.run(new CallbackTask((SimpleCallback) this.payload));
      }
   }

   @Override
   public final void onSuccess(Object result) {
      try {
         switch (this.kind) {
            case 0: {
               LinkConf conf = (LinkConf) result;
               // Only code 0 with non-null data counts as success. Otherwise the failure message
               // shows the code and msg, and both appear as null when conf itself is null.
               if (conf != null && conf.getCode() == 0 && conf.getData() != null) {
                  // Success is delivered only while the continuation is active, so a cancelled
                  // fetch ignores a late reply.
                  if (((CancellableContinuation) this.payload).isActive()) ((CancellableContinuation) this.payload).resumeWith(conf);
               } else {
                  Integer code = conf != null ? Integer.valueOf(conf.getCode()) : null;
                  String msg = conf != null ? conf.getMsg() : null;
                  RuntimeException error = new RuntimeException("errorCode = " + code + " errorMsg = " + msg);
                  ((CancellableContinuation) this.payload).resumeWith(new Result.Failure(error));
               }
               return;
            }
            case 1: {
               String data = (String) result;
               if (data != null) {
                  Object config = null;
                  // strip surrounding quotes
                  if (data.startsWith("\"") && data.endsWith("\"")) {
                     data = data.substring(1, data.length() - 1);
                  }

                  // encrypted payload and IV are separated by '&'
                  List parts = StringsKt.split(data, new String[]{"&"}, false, 0);
                  if (parts.size() == 2) {
                     String cipherText = (String) parts.get(0);
                     String iv = (String) parts.get(1);
                     String plain;
                     if (!CodecUtils.isEmpty(cipherText) && !CodecUtils.isEmpty("") && !CodecUtils.isEmpty(iv)) {
                        // The ciphertext is Base64-decoded, and the IV text is turned into bytes
                        // by CodecUtils.toBytes. Any exception during decryption is printed and
                        // leaves plain null.
                        byte[] encrypted = Base64.getDecoder().decode(cipherText);
                        try {
                           Cipher cipher = Cipher.getInstance("");
                           byte[] key = CodecUtils.toBytes("");
                           SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
                           byte[] ivBytes = CodecUtils.toBytes(iv);
                           cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(ivBytes));
                           byte[] decrypted = cipher.doFinal(encrypted);
                           Charset charset = StandardCharsets.UTF_8;
                           plain = new String(decrypted, charset);
                        } catch (Exception e) {
                           e.printStackTrace();
                           plain = null;
                        }
                     } else {
                        plain = null;
                     }

                     // If the decrypted text is not valid JSON the constructor throws, and the
                     // outer catch resumes the fetch with that exception.
                     JSONObject json = new JSONObject(plain);
                     // A missing code defaults to -1, so only an explicit 0 continues. An empty
                     // data string leaves config null.
                     if (json.optInt("code", -1) == 0) {
                        String confData = json.optString("data", "");
                        if (confData.length() > 0) {
                           JSONObject confJson = new JSONObject(confData);
                           // The four settings default to 1, 3, 60 and 100 when absent. A
                           // non-numeric value makes parseInt or parseLong throw, and the catch
                           // turns that into a failed fetch.
                           String primaryText = confJson.optString("", "1");
                           int primaryCount = Integer.parseInt(primaryText);
                           String secondaryText = confJson.optString("", "3");
                           int secondaryCount = Integer.parseInt(secondaryText);
                           String intervalText = confJson.optString("", "60");
                           long interval = Long.parseLong(intervalText);
                           String percentText = confJson.optString("", "100");
                           List percentParts = StringsKt.split(percentText, new String[]{"%"}, false, 0);
                           // A trailing percent sign is removed by the split. For example, "75%"
                           // splits into ["75", ""], which gives 75.
                           int percent = !percentParts.isEmpty() ? Integer.parseInt((String) percentParts.get(0)) : 100;
                           // The report type is read from the ad controls under gravityReportType,
                           // defaulting to 0.
                           int reportType = ObvavoAdConfSyncManager.getInstance().readAdControlByCode("gravityReportType", 0);
                           config = new GravityReportConfig(reportType, primaryCount, secondaryCount, interval, percent);
                        }
                     }
                  }

                  // config is still null here whenever any check above failed, so the waiting code
                  // receives null rather than an exception.
                  if (((CancellableContinuation) this.payload).isActive()) ((CancellableContinuation) this.payload).resumeWith(config);
               } else {
                  RuntimeException error = new RuntimeException("errorData = " + data);
                  ((CancellableContinuation) this.payload).resumeWith(new Result.Failure(error));
               }
               return;
            }
            default:
               // Kinds 2 and above have no success path. Intrinsics.checkNotNull(null) throws, and
               // if it did not, throw null would, so this branch always ends in an exception that
               // the catch below rethrows.
               Utils.throwIfNotNull(result);
               Intrinsics.checkNotNull(null);
               throw null;
         }
      } catch (Throwable t) {
         // a config that cannot be read fails the waiting fetch instead of leaving it suspended
         if (this.kind < 2) {
            ((CancellableContinuation) this.payload).resumeWith(new Result.Failure(t));
            return;
         }
         throw sneakyThrow(t);
      }
   }

   // rethrows checked exceptions (e.g. JSONException) unchanged
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site and the cast is erased, so the original
      // Throwable leaves here unwrapped. The method never returns normally.
      throw (T) thrown;
   }
}

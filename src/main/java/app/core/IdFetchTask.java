/*
 * Runs one of several background jobs chosen by taskType, casting target and argument to whatever
 * that branch needs. Type 0 hands a binder to OaidServiceConnection.binderQueue. Type 2 queries
 * the hosts of a time-sync object over NTP and stores the first clock offset it obtains. Type 3
 * reposts itself every 500 ms and queues a frame callback. Type 4 binds to one of several
 * identifier services picked by the request's own type. Type 5 and the default branch query an
 * advertising-identifier client and post the outcome as a ResultRelay on the provider's handler.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.Choreographer;

import cn.gravity.android.oaid.OaidHelper;
import cn.gravity.android.utils.GELog;
import cn.gravity.android.utils.f;
import cn.gravity.android.utils.RewardListener;

import com.hihonor.ads.identifier.AdvertisingIdClient;

import advertising.HonorAdIdProvider;
import advertising.HuaweiAdIdProvider;
import agreement.OaidResultCallback;
import app.oaid.HuaweiOppoProvider;
import app.oaid.NubiaOaidProvider;
import app.util.IdentifierException;
import bridge.BindSignal;
import device.identifier.IdentifierReader;
import device.identifier.OaidSourceBase;
import oaid.OaidServiceConnection;
import relay.ResultRelay;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public final class IdFetchTask implements Runnable {
   /**
    * Selects the branch in run(); any value not matched by cases 0 to 5 falls to the default
    * branch, which expects the provider and callback types used there.
    */
   public final int taskType;
   /**
    * target and argument have no fixed type; each branch casts them, so a pair that does not fit
    * the chosen type fails with ClassCastException only when run() executes, not at construction.
    */
   public final Object target;
   public final Object argument;

   /**
    * Parameters are in the order type, target, argument; the last constructor takes argument
    * before target, so callers must match the order of the constructor they use.
    */
   public IdFetchTask(int type, Object target, Object argument) {
      this.taskType = type;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      int type = this.taskType;
      Object target = this.target;
      Object argument = this.argument;
      int index = 0;
      RewardListener bindRequest;
      OaidSourceBase failedSource;
      BindSignal callback;
      switch(type) {
      case 0:
         // Any Throwable from the cast or the offer is swallowed, so this branch never throws out
         // of run().
         try {
            IBinder binder = (IBinder)argument;
            System.currentTimeMillis();
            OaidServiceConnection.binderQueue.offer(binder);
         } catch (Throwable ignored) {
         }
         break;
      case 1:
         OaidHelper.getOpenAdIdentifier((Context)argument);
         Utils.throwIfNotNull(target);
         throw null;
      case 2:
         cn.gravity.android.utils.d timeSync = (cn.gravity.android.utils.d)target;
         // Hosts are tried in array order and the loop stops at the first complete exchange; with
         // an empty array, or when every host fails, nothing is stored on timeSync.
         String[] hosts = timeSync.c;
         int hostCount = hosts.length;

         while(true) {
            if(index >= hostCount) {
               return;
            }

            String host = hosts[index];
            f clock = (f)argument;
            byte synced = 0;
            long timestamp = 0L;
            DatagramSocket socket = null;

            exchange: {
               try {
                  socket = new DatagramSocket();
                  // Each receive waits at most 3000 ms; a timeout raises an exception that is
                  // handled below by moving on to the next host.
                  socket.setSoTimeout(3000);
                  InetAddress address = InetAddress.getByName(host);
                  byte[] buffer = new byte[48];
                  // A 48-byte packet sent to port 123 matches the standard NTP packet size and
                  // port.
                  DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, 123);
                  // NTP client request: leap indicator 0, version 3, mode 3
                  buffer[0] = 27;
                  timestamp = System.currentTimeMillis();
                  // The round trip is measured with the monotonic elapsed-realtime clock, so a
                  // wall-clock change during the exchange does not distort it.
                  long sentElapsed = SystemClock.elapsedRealtime();
                  f.b(buffer, timestamp);
                  socket.send(request);
                  socket.receive(new DatagramPacket(buffer, buffer.length));
                  long receivedElapsed = SystemClock.elapsedRealtime();
                  // Local arrival time is derived rather than read again; for example, a send at
                  // 1000 with elapsed readings 5000 and 5100 gives an arrival of 1100.
                  long arrivalTime = timestamp + (receivedElapsed - sentElapsed);
                  // In the NTP packet layout, offsets 24, 32 and 40 hold the originate, receive
                  // and transmit timestamps; timestamp is reused to hold the value from offset 32.
                  long originateTime = f.c(buffer, 24);
                  timestamp = f.c(buffer, 32);
                  long transmitTime = f.c(buffer, 40);
                  // This is the standard NTP offset ((receive - originate) + (transmit - arrival))
                  // / 2; for example, originate 1000, receive 1060, transmit 1062 and arrival 1100
                  // give (60 + (-38)) / 2 = 11.
                  clock.a = (timestamp - originateTime + (transmitTime - arrivalTime)) / 2L;
               } catch (Exception e) {
                  if(socket != null) {
                     socket.close();
                  }
                  break exchange;
               } catch (Throwable t) {
                  if(socket != null) {
                     socket.close();
                  }

                  throw t;
               }

               if(socket != null) {
                  socket.close();
               }

               // synced becomes 1 only after send, receive and the offset calculation have all
               // completed.
               synced = 1;
            }

            if(synced != 0) {
               StringBuilder message = Utils.newBuilderWithThree("NTP offset from ", host, " is: ");
               message.append(clock.a);
               GELog.i("GravityEngine.NTP", message.toString());
               // The corrected wall time and the elapsed-realtime reading are taken together, so
               // both values describe the same moment.
               timeSync.a = System.currentTimeMillis() + clock.a;
               timeSync.b = SystemClock.elapsedRealtime();
               break;
            }

            ++index;
         }
         break;
      case 3:
         ((Handler)argument).postDelayed(this, 500L);
         Choreographer.getInstance().postFrameCallback((Choreographer.FrameCallback)target);
         break;
      case 4:
         bindRequest = (RewardListener)argument;
         // The same BindSignal is shared by whichever binding branch runs, and each catch block
         // calls finish on it when binding fails.
         callback = new BindSignal(this, 0);
         // Request types here are even; each branch wraps a RewardListener whose type is one lower
         // (2 gives 1, 4 gives 3, up to 15 in the default branch) around the request and the
         // shared callback.
         switch(bindRequest.type) {
         case 2:
            // The reader is stored on the provider before bindService is called, so it is already
            // in place when the bind starts; the third argument passed to bindService is the
            // interface descriptor string.
            try {
               ((NubiaOaidProvider)bindRequest.target).object = new IdentifierReader(new RewardListener(1, bindRequest, callback));
               Intent intent = new Intent();
               intent.setAction("com.asus.msa.action.ACCESS_DID");
               intent.setComponent(new ComponentName("com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService"));
               ((IdentifierReader)((NubiaOaidProvider)bindRequest.target).object).bindService((Context)bindRequest.payload, intent, "com.asus.msa.SupplementaryDID.IDidAidlInterface");
               break;
            } catch (Exception e) {
               failedSource = (NubiaOaidProvider)bindRequest.target;
               failedSource.status = 2;
               failedSource.error = e;
               callback.finish();
               return;
            }
         case 4:
            try {
               ((NubiaOaidProvider)bindRequest.target).object = new IdentifierReader(new RewardListener(3, bindRequest, callback));
               Intent intent = new Intent();
               intent.setComponent(new ComponentName("com.coolpad.deviceidsupport", "com.coolpad.deviceidsupport.DeviceIdService"));
               ((IdentifierReader)((NubiaOaidProvider)bindRequest.target).object).bindService((Context)bindRequest.payload, intent, "com.coolpad.deviceidsupport.IDeviceIdManager");
               break;
            } catch (Exception e) {
               failedSource = (NubiaOaidProvider)bindRequest.target;
               failedSource.status = 2;
               failedSource.error = e;
               callback.finish();
               return;
            }
         case 6:
            try {
               ((NubiaOaidProvider)bindRequest.target).object = new IdentifierReader(new RewardListener(5, bindRequest, callback));
               Intent intent = new Intent("android.service.action.msa");
               intent.setPackage("com.android.creator");
               ((IdentifierReader)((NubiaOaidProvider)bindRequest.target).object).bindService((Context)bindRequest.payload, intent, "com.android.creator.IdsSupplier");
               break;
            } catch (Exception e) {
               failedSource = (NubiaOaidProvider)bindRequest.target;
               failedSource.status = 2;
               failedSource.error = e;
               callback.finish();
               return;
            }
         case 8:
            try {
               ((HuaweiOppoProvider)bindRequest.target).service = new IdentifierReader(new RewardListener(7, bindRequest, callback));
               Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
               intent.setPackage(((HuaweiOppoProvider)bindRequest.target).servicePackage);
               ((HuaweiOppoProvider)bindRequest.target).service.bindService((Context)bindRequest.payload, intent, "com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
               break;
            } catch (Exception e) {
               failedSource = (HuaweiOppoProvider)bindRequest.target;
               failedSource.status = 2;
               failedSource.error = e;
               callback.finish();
               return;
            }
         // This branch first starts one service and then binds to a second one in the same
         // package, passing the caller's package name in both intents.
         case 10:
            try {
               NubiaOaidProvider msaProvider = (NubiaOaidProvider)bindRequest.target;
               Context context = (Context)bindRequest.payload;
               Intent startIntent = new Intent("com.bun.msa.action.start.service");
               startIntent.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaKlService");
               startIntent.putExtra("com.bun.msa.param.pkgname", context.getPackageName());
               // Below API 26 the service is started directly. From 26 on, the start goes through
               // startForegroundService, because background startService calls are restricted there.
               if(Build.VERSION.SDK_INT < 26) {
                  context.startService(startIntent);
               } else {
                  context.startForegroundService(startIntent);
               }

               msaProvider.object = new IdentifierReader(new RewardListener(9, bindRequest, callback));
               Intent bindIntent = new Intent("com.bun.msa.action.bindto.service");
               bindIntent.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaIdService");
               bindIntent.putExtra("com.bun.msa.param.pkgname", context.getPackageName());
               ((IdentifierReader)msaProvider.object).bindService(context, bindIntent, "com.bun.lib.MsaIdInterface");
               break;
            } catch (Exception e) {
               failedSource = (NubiaOaidProvider)bindRequest.target;
               failedSource.status = 2;
               failedSource.error = e;
               callback.finish();
               return;
            }
         case 12:
            try {
               ((HuaweiOppoProvider)bindRequest.target).service = new IdentifierReader(new RewardListener(11, bindRequest, callback));
               HuaweiOppoProvider oppoProvider = (HuaweiOppoProvider)bindRequest.target;
               // The component is chosen by the provider's servicePackage; each match binds and
               // returns, while an unmatched package reaches break with the reader created but no
               // bind attempted and finish not called.
               if("com.oplus.stdid".equals(oppoProvider.servicePackage)) {
                  Intent intent = new Intent();
                  intent.setAction("action.com.oplus.stdid.ID_SERVICE");
                  intent.setComponent(new ComponentName("com.oplus.stdid", "com.oplus.stdid.IdentifyService"));
                  oppoProvider.service.bindService((Context)bindRequest.payload, intent, "com.oplus.stdid.IStdID");
                  return;
               } else if("com.coloros.mcs".equals(oppoProvider.servicePackage)) {
                  Intent intent = new Intent();
                  intent.setAction("action.com.oplus.stdid.ID_SERVICE");
                  intent.setComponent(new ComponentName("com.coloros.mcs", "com.oplus.stdid.IdentifyService"));
                  oppoProvider.service.bindService((Context)bindRequest.payload, intent, "com.oplus.stdid.IStdID");
                  return;
               } else if("com.heytap.openid".equals(oppoProvider.servicePackage)) {
                  Intent intent = new Intent();
                  intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                  intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
                  oppoProvider.service.bindService((Context)bindRequest.payload, intent, "com.heytap.openid.IOpenID");
                  return;
               }
               break;
            } catch (Exception e) {
               failedSource = (HuaweiOppoProvider)bindRequest.target;
               failedSource.status = 2;
               failedSource.error = e;
               callback.finish();
               return;
            }
         case 14:
            try {
               ((NubiaOaidProvider)bindRequest.target).object = new IdentifierReader(new RewardListener(13, bindRequest, callback));
               Intent intent = new Intent();
               intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
               ((IdentifierReader)((NubiaOaidProvider)bindRequest.target).object).bindService((Context)bindRequest.payload, intent, "com.samsung.android.deviceidservice.IDeviceIdService");
               break;
            } catch (Exception e) {
               failedSource = (NubiaOaidProvider)bindRequest.target;
               failedSource.status = 2;
               failedSource.error = e;
               callback.finish();
               return;
            }
         // Any request type other than the even values listed above lands here.
         default:
            try {
               ((NubiaOaidProvider)bindRequest.target).object = new IdentifierReader(new RewardListener(15, bindRequest, callback));
               Intent intent = new Intent();
               intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
               ((IdentifierReader)((NubiaOaidProvider)bindRequest.target).object).bindService((Context)bindRequest.payload, intent, "com.zui.deviceidservice.IDeviceidInterface");
            } catch (Exception e) {
               failedSource = (NubiaOaidProvider)bindRequest.target;
               failedSource.status = 2;
               failedSource.error = e;
               callback.finish();
               return;
            }
         }
         break;
      case 5:
         HonorAdIdProvider honorProvider = (HonorAdIdProvider)target;
         OaidResultCallback honorCallback = (OaidResultCallback)argument;
         // Every outcome is posted to the provider's handler, so the callback runs on that
         // handler's thread rather than on the thread running this task.
         Handler honorHandler = honorProvider.handler;

         try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(honorProvider.context);
            // In this branch the relay code is 2 for every error, whether null info, limited
            // tracking or an exception, and 1 for a returned id.
            if(info == null) {
               IdentifierException error = new IdentifierException("Advertising identifier info is null");
               honorHandler.post(new ResultRelay(honorProvider, honorCallback, error, 2));
               return;
            }

            if(info.isLimit) {
               IdentifierException error = new IdentifierException("User has disabled advertising identifier");
               honorHandler.post(new ResultRelay(honorProvider, honorCallback, error, 2));
               return;
            }

            String id = info.id;
            honorHandler.post(new ResultRelay(honorProvider, honorCallback, id, 1));
         } catch (Exception e) {
            IdentifierException error = new IdentifierException(e);
            honorHandler.post(new ResultRelay(honorProvider, honorCallback, error, 2));
         }
         break;
      default:
         HuaweiAdIdProvider huaweiProvider = (HuaweiAdIdProvider)target;
         OaidResultCallback huaweiCallback = (OaidResultCallback)argument;
         Handler huaweiHandler = huaweiProvider.handler;

         try {
            com.huawei.hms.ads.identifier.AdvertisingIdClient.Info info = com.huawei.hms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(huaweiProvider.context);
            // This branch reports errors with code 4 and success with code 3, keeping them
            // distinct from the codes used in case 5.
            if(info == null) {
               IdentifierException error = new IdentifierException("Advertising identifier info is null");
               huaweiHandler.post(new ResultRelay(huaweiProvider, huaweiCallback, error, 4));
               return;
            }

            if(info.isLimitAdTrackingEnabled()) {
               IdentifierException error = new IdentifierException("User has disabled advertising identifier");
               huaweiHandler.post(new ResultRelay(huaweiProvider, huaweiCallback, error, 4));
               return;
            }

            String id = info.getId();
            huaweiHandler.post(new ResultRelay(huaweiProvider, huaweiCallback, id, 3));
         } catch (IOException e) {
            IdentifierException error = new IdentifierException(e);
            huaweiHandler.post(new ResultRelay(huaweiProvider, huaweiCallback, error, 4));
         }
      }

   }

   /**
    * Builds a type 2 task with a new f object as its argument, which receives the computed offset
    * when run() executes.
    */
   public IdFetchTask(cn.gravity.android.utils.d timeSync) {
      this.taskType = 2;
      this.target = timeSync;
      this.argument = new f();
   }

   /**
    * Same fields as the first constructor, but argument comes before target and the type comes
    * last.
    */
   public IdFetchTask(Object argument, Object target, int type) {
      this.taskType = type;
      this.argument = argument;
      this.target = target;
   }
}

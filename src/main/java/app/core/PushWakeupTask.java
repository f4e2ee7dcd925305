package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

/**
 * Runnable that, when MiPushClient.ᐧ is false for the context and the stored push state is 1,
 * starts the exported, enabled PushMessageHandler service of every other installed app with the
 * WAKEUP action.
 */
public final class PushWakeupTask
  implements Runnable
{
  final Context context;
  
  public PushWakeupTask(Context context)
  {
    this.context = context;
  }
  
  @Override
  public void run()
  {
    if ((!MiPushClient.ᐧ(this.context)) && (1 == SettingsManager.getInstance(this.context).getPushState()))
    {
      // Any failure ends the whole scan silently, so the remaining apps are not woken.
      try
      {
        // Flag 4 is GET_SERVICES; without it packageInfo.services stays null and nothing matches.
        List<PackageInfo> installedPackages = this.context.getPackageManager().getInstalledPackages(4);
        if (installedPackages != null)
        {
          for (PackageInfo packageInfo : installedPackages)
          {
            ServiceInfo[] services = packageInfo.services;
            if (services != null)
            {
              for (ServiceInfo serviceInfo : services)
              {
                // Wake exported MiPush handlers of other apps after a random delay
                if ((serviceInfo.exported) && (serviceInfo.enabled) && ("com.xiaomi.mipush.sdk.PushMessageHandler".equals(serviceInfo.name)) && (!this.context.getPackageName().equals(serviceInfo.packageName)))
                {
                  try
                  {
                    // Each match blocks 60 to 359 seconds: the random sum is truncated to whole
                    // seconds before scaling to ms. Run this off the main thread. An interrupt is
                    // swallowed and the wakeup still proceeds.
                    Thread.sleep((long)(Math.random() * 300.0D + 60.0D) * 1000L);
                  }
                  catch (InterruptedException e) {}
                  Intent intent = new Intent();
                  intent.setClassName(serviceInfo.packageName, serviceInfo.name);
                  intent.setAction("com.xiaomi.mipush.sdk.WAKEUP");
                  this.context.startService(intent);
                }
              }
            }
          }
        }
      }
      catch (Throwable e) {}
    }
  }
}

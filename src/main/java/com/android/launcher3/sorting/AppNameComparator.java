/*
 * Orders launcher items, either activity ResolveInfo entries or widget provider infos, for
 * alphabetical lists. compare puts items of the current user before those of other profiles, and
 * within the same group compares trimmed labels with a locale-aware Collator. Labels are loaded
 * through toKey and loadLabel once per key and kept in labelCache until clearCache empties it.
 */
package com.android.launcher3.sorting;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.android.launcher3.LauncherAppWidgetProviderInfo;
import com.android.launcher3.StringUtils;
import com.android.launcher3.compat.IconCache;
import com.android.launcher3.compat.UserHandle;
import com.android.launcher3.util.AppInfoKey;

import java.text.Collator;
import java.util.Comparator;
import java.util.HashMap;

public class AppNameComparator implements Comparator {
   private final IconCache iconCache;
   private final Collator collator;
   /**
    * Raw map from the AppInfoKey built by toKey to the label String. Entries are removed only by
    * clearCache, so a label read once persists until then.
    */
   private final HashMap labelCache;
   private final UserHandle userHandle;
   private final PackageManager packageManager;
   
   public AppNameComparator(Context context) {
      this.iconCache = IconCache.getInstance(context);
      this.packageManager = context.getPackageManager();
      this.labelCache = new HashMap();
      // Collator for the default locale at construction time, so a locale change needs a new
      // comparator.
      this.collator = Collator.getInstance();
      this.userHandle = UserHandle.myUserHandle();
   }

   public void clearCache() {
      this.labelCache.clear();
   }

   @Override
   public final int compare(Object first, Object second) {
      AppInfoKey firstKey = this.toKey(first);
      AppInfoKey secondKey = this.toKey(second);
      // toKey always gives ResolveInfo items the current user, so only widget infos can reach the
      // other-profile branches.
      boolean firstIsCurrentUser = this.userHandle.equals(firstKey.user);
      boolean secondIsCurrentUser = this.userHandle.equals(secondKey.user);
      
      // Items of the current user come before those of other profiles
      if (firstIsCurrentUser && !secondIsCurrentUser) {
         return -1;
      } else if (!firstIsCurrentUser && secondIsCurrentUser) {
         return 1;
      } else {
         String firstLabel = (String) this.labelCache.get(firstKey);
         String secondLabel = (String) this.labelCache.get(secondKey);
         if (firstLabel == null) {
            firstLabel = this.loadLabel(first);
            this.labelCache.put(firstKey, firstLabel);
         }

         if (secondLabel == null) {
            secondLabel = this.loadLabel(second);
            this.labelCache.put(secondKey, secondLabel);
         }

         // Example: labels "Camera" and "Browser" give a positive result, sorting Browser first,
         // and equal labels give 0.
         return this.collator.compare(firstLabel, secondLabel);
      }
   }

   private AppInfoKey toKey(Object object) {
      if(object instanceof LauncherAppWidgetProviderInfo)
         return new AppInfoKey(((LauncherAppWidgetProviderInfo)object).provider, 
               this.iconCache.getUser((LauncherAppWidgetProviderInfo)object));
      
      // Any object that is not a widget provider info is cast to ResolveInfo, so other types throw
      // ClassCastException.
      return new AppInfoKey(new ComponentName(
            ((ResolveInfo)object).activityInfo.packageName, ((ResolveInfo)object).activityInfo.name),
            UserHandle.myUserHandle());
   }

   private String loadLabel(Object object) {
	   return object instanceof LauncherAppWidgetProviderInfo ? 
			   StringUtils.trim((CharSequence)this.iconCache.loadLabel((LauncherAppWidgetProviderInfo)object))
			   : StringUtils.trim(((ResolveInfo)object).loadLabel(packageManager));
   }
}

// Stand-in (stubs/) for AndroidX's UserManagerCompat: whether the user's storage is unlocked.
package androidx.core.os;

import android.content.Context;
import android.os.UserManager;

public final class UserManagerCompat {

  private UserManagerCompat() {}

  public static boolean isUserUnlocked(Context context) {
    // There is no API level check, unlike the library, which returns true below API 24.
    return context.getSystemService(UserManager.class).isUserUnlocked();
  }
}

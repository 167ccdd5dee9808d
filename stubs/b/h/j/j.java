// Stand-in (stubs/) for AndroidX's UserManagerCompat: whether the user's storage is unlocked.
package b.h.j;

import android.content.Context;
import android.os.UserManager;

public final class j {

  private j() {}

  public static boolean a(Context context) {
    return context.getSystemService(UserManager.class).isUserUnlocked();
  }
}

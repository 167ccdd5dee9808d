// Stand-in (stubs/) for FirebaseApp: only its persistence key, which names the app's stored data.
package com.google.firebase;

public class FirebaseApp {

  private final String persistenceKey;

  /**
   * Firebase derives this key from the app's name and options; here the caller supplies it.
   */
  public FirebaseApp(String persistenceKey) {
    this.persistenceKey = persistenceKey;
  }

  public String getPersistenceKey() {
    return persistenceKey;
  }
}

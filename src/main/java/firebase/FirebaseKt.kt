/*
 * Exposes the default FirebaseApp as a property on the Firebase object.
 */
package firebase

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp

val Firebase.firebaseInstance: FirebaseApp
  get() = FirebaseApp.getInstance()

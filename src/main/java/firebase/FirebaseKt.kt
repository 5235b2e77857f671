package firebase

import firebase.a_2
import yj.f_2

val a_2.firebaseInstance: f_2
  get() = f_2.getInstance()
